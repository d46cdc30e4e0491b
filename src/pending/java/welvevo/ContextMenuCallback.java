/*
 * Two-argument action that forwards its arguments to RecordFragment.showContextMenu and returns
 * UnitValue.INSTANCE. Type 0 passes the first argument as a RecordShowType and any other type
 * passes it as a RecordShowPack, so a mismatched argument throws ClassCastException.
 */
package welvevo;

import android.view.ContextMenu;

import callbacks.BinaryAction;

import app.config.RecordShowPack;
import app.config.RecordShowType;

import o9.UnitValue;

public final class ContextMenuCallback implements BinaryAction {

    public final int type;
    public final RecordFragment fragment;

    public ContextMenuCallback(RecordFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (type) {
            case 0:
                fragment.showContextMenu((RecordShowType) p1, (ContextMenu) p2);
                break;
            default:
                fragment.showContextMenu((RecordShowPack) p1, (ContextMenu) p2);
                break;
        }
        return UnitValue.INSTANCE;
    }

}
