/*
 * Confirms a rename of a SignItem: when invoked, its argument is ignored, the item's name is
 * replaced with the dialog's edit text, and the fragment is asked to redraw the row at the stored
 * position.
 */
package app.dialog.handlers;

import kotlin.jvm.functions.Function1;
import me.galriZo.feature.extension.ui.GuiseSignVBFragment;
import kotlin.Unit;
import app.config.SignItem;
import app.extension.ui.EditTextHost;

public final class GuiseSignConfirmAction implements Function1 {

    public final SignItem signItem;
    public final EditTextHost editHost;
    public final GuiseSignVBFragment fragment;
    public final int position;

    public GuiseSignConfirmAction(SignItem signItem, EditTextHost editHost, GuiseSignVBFragment fragment, int position) {
        this.signItem = signItem;
        this.editHost = editHost;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object value) {
        // String.valueOf turns a null text into the string "null", and the text is stored
        // untrimmed.
        String text = String.valueOf(editHost.getEditText().getText());
        signItem.setName(text);
        fragment.refreshItem(Integer.valueOf(position));
        return Unit.INSTANCE;
    }
}
