/*
 * Routes a checkbox's checked-state change to one of four adapter callbacks, chosen by the integer
 * kind fixed at construction. holder and owner are untyped and cast per kind, so the kind must
 * match the pair passed in or the cast throws a ClassCastException on the first change. Kind 0 and
 * the default branch forward every change, including ones set from code, while kinds 1 and 2 act
 * only on changes the user makes by pressing the button.
 */
package app.dialog.handlers;

import android.widget.CompoundButton;

import app.config.ui.ConfigAdapter;
import app.config.ui.ConfigViewHolder;
import app.home.list.ItemAdapter;
import app.home.list.ItemViewHolder;
import me.galriZo.R;
import app.config3.AppConfig;
import app.extension.ui.PaddedCardView;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object holder;
    public final Object owner;

    public CheckedChangeListener(Object holder, int kind, Object owner) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {

        switch (kind) {

            case 0: {
                PaddedCardView cardView = (PaddedCardView)holder;
                GuiseSignAdapter adapter = (GuiseSignAdapter)owner;
                // The position comes from the tag GuiseSignAdapter.onBindViewHolder sets on the
                // card, so it is read at event time and follows rebinding of recycled views.
                Integer position = (Integer)cardView.getTag(R.id.item_guise_sign_position);
                DispatchLambda callback = adapter.dispatch;
                callback.invoke(position, checked);
                return;
            }
            case 1: {
                ItemBinder binder = (ItemBinder)holder;
                ExtensionSubItem item = (ExtensionSubItem)owner;
                // isPressed() is false for setChecked calls made from code, such as during
                // binding, so those changes never reach the callback.
                if (button.isPressed()) {
                    ((ToggleCallback)binder.action).invoke(item.tag, checked);
                    // The stored flag is updated after the callback, so the item keeps the state
                    // the user chose the next time it is bound.
                    item.checked = checked;
                }
                return;
            }
            case 2: {
                ItemViewHolder itemHolder = (ItemViewHolder)holder;
                ItemAdapter adapter = (ItemAdapter)owner;
                if (button.isPressed()) {
                    // Unlike the other kinds, this tag holds the row's AppConfig itself rather
                    // than a position.
                    AppConfig appConfig = (AppConfig)itemHolder.itemView.getTag(R.id.item_home_position);
                    adapter.extraAction.invoke(appConfig, checked);
                }
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, so a wrong kind shows up as a cast
            // failure instead of being ignored.
            default: {
                ConfigViewHolder configHolder = (ConfigViewHolder)holder;
                ConfigAdapter adapter = (ConfigAdapter)owner;
                Integer position = (Integer)configHolder.itemView.getTag(R.id.item_position);
                adapter.secondaryMenu.invoke(position, checked);
                return;
            }
        }
    }
}
