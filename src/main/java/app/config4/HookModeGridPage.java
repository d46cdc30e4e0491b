package app.config4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TaskDispatcher;

import app.dialog.handlers.DialogActionHandler;

import app.result.LazyValue;

import app.ui.support.BaseViewFragment;

import app.util.AppUtils;

/**
 * One page of hook mode choices shown as a grid; the adapter is built only on first use.
 */
public final class HookModeGridPage extends BaseViewFragment {
    public final LazyValue adapter;
    public final int mode;
    public final String[] titles;

    public HookModeGridPage(int i, String[] strArr, DialogActionHandler dialogActionHandler) {
        this.mode = i;
        this.titles = strArr;
        this.adapter = new LazyValue(new TaskDispatcher(this, 12, dialogActionHandler));
    }

    @Override
    public final View createView() {
        boolean recyclerFlag = RecyclerView.ۦۚۖ;
        Context context = getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        // 5dp side and 20dp bottom padding; with clipping off below, items scroll into the padding
        // rather than being cut off.
        recyclerView.setPadding((int) AppUtils.dpToPx((float) 5), 0, (int) AppUtils.dpToPx((float) 5), (int) AppUtils.dpToPx((float) 20));
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        // 10dp gap above the grid.
        marginLayoutParams.setMargins(0, (int) AppUtils.dpToPx((float) 10), 0, 0);
        recyclerView.setLayoutParams(marginLayoutParams);
        recyclerView.setClipToPadding(false);
        Object layoutManagerField = GridLayoutManager.ۦۘۥ;
        getContext();
        recyclerView.setLayoutManager(new GridLayoutManager());
        return recyclerView;
    }

    @Override
    public final void bindViews() {
        LazyValue lazyValue = this.adapter;
        ((HookModeAdapter) lazyValue.getValue()).names = this.titles;
        View view = this.view;
        ((RecyclerView) view).setAdapter((HookModeAdapter) lazyValue.getValue());
    }
}
