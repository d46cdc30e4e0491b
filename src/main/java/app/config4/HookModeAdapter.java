package app.config4;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickDispatcher;
import app.ui.ContextMenuItemView;

import app.util.AppUtils;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import me.galriZo.R;


/**
 * Lists hook mode names and marks the one matching currentMode.
 */
public final class HookModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int currentMode;
    public final Function1 dispatcher;
    public String[] names;

    public HookModeAdapter(int currentMode, Function1 actionDispatcher) {
        this.currentMode = currentMode;
        this.dispatcher = actionDispatcher;
        // Starts empty so getItemCount is 0 until names are set.
        this.names = new String[0];
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        HookModeViewHolder hookModeViewHolder = (HookModeViewHolder) baseViewHolder;
        View view = hookModeViewHolder.itemView;
        // The position is kept on the view so the shared click listener can tell which mode was
        // chosen.
        view.setTag(R.id.item_hook_mode, position);
        hookModeViewHolder.title.setText(this.names[position]);
        ContextMenuItemView contextMenuItemView = (ContextMenuItemView) view;
        int[] modes = contextMenuItemView.getContext().getResources().getIntArray(R.array.config_hook_mode_item_value);
        // Highlight the entry of the currently selected hook mode
        if (ArraysKt.indexOf(modes, this.currentMode) == position) {
            // Views are reused, yet the highlight is never reset, so a recycled cell may keep it.
            contextMenuItemView.setStrokeWidth((int) AppUtils.dpToPx(1F));
            contextMenuItemView.getTitle().setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ContextMenuItemView contextMenuItemView = new ContextMenuItemView(viewGroup.getContext());
        contextMenuItemView.setOnClickListener(new ClickDispatcher(13, this));
        return new HookModeViewHolder(contextMenuItemView);
    }

    @Override
    public final int getItemCount() {
        return this.names.length;
    }
}
