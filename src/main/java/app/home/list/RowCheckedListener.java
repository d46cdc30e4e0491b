package app.home.list;

import android.widget.CompoundButton;

import app.config3.AppConfig;

import me.galriZo.R;

/**
 * A Home row's enable switch: a change the user makes goes to the adapter's extra action with the
 * row's config. This is kind 2 of app.dialog.handlers.CheckedChangeListener, which also serves
 * the extension and config lists and waits under src/pending with them.
 */
public final class RowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ItemViewHolder holder;
    public final ItemAdapter adapter;

    public RowCheckedListener(ItemViewHolder holder, ItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Binding sets the switch too; only a press is the user's change.
        if (button.isPressed()) {
            AppConfig appConfig = (AppConfig) holder.itemView.getTag(R.id.item_home_position);
            adapter.extraAction.invoke(appConfig, checked);
        }
    }
}
