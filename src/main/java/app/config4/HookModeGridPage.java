package app.config4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.support.BaseViewFragment;

import app.util.AppUtils;

/**
 * One page of hook mode choices shown as a grid; the adapter is built only on first use.
 */
public final class HookModeGridPage extends BaseViewFragment {
    public final Lazy adapter;
    public final int mode;
    public final String[] titles;

    public HookModeGridPage(int mode, String[] titles, Function1<Integer, Unit> dialogActionHandler) {
        this.mode = mode;
        this.titles = titles;
        // A picked mode goes to the handler and closes the page.
        this.adapter = LazyKt.lazy(() -> new HookModeAdapter(mode, position -> {
            dialogActionHandler.invoke((Integer) position);
            dismiss();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public final View createView() {
        Context context = getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        // 5dp side and 20dp bottom padding; with clipping off below, items scroll into the padding
        // rather than being cut off.
        recyclerView.setPadding((int) AppUtils.dpToPx(5F), 0, (int) AppUtils.dpToPx(5F), (int) AppUtils.dpToPx(20F));
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 10dp gap above the grid.
        marginLayoutParams.setMargins(0, (int) AppUtils.dpToPx(10F), 0, 0);
        recyclerView.setLayoutParams(marginLayoutParams);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return recyclerView;
    }

    @Override
    public final void bindViews() {
        ((HookModeAdapter) this.adapter.getValue()).names = this.titles;
        ((RecyclerView) this.view).setAdapter((HookModeAdapter) this.adapter.getValue());
    }
}
