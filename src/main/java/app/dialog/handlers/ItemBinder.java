/*
 * A multitype view delegate with two layouts chosen by viewType. Type 0 builds SwitchItemView rows
 * from ExtensionSubItem data; any other type builds SettingItemView rows from CollectionEntity
 * data. Each bind attaches new listeners that hold this binder and the bound item, so clicks can
 * reach the action and callback fields through them. The same viewType must be used for both
 * creating and binding, or the casts in onBindView fail.
 */
package app.dialog.handlers;

import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import app.config3.CollectionEntity;
import app.extension.ui.SwitchItemView;
import app.ui.SettingItemView;
import kotlin.jvm.functions.Function1;
import clicks.ClickHandler;
import records.MultiLongClickListener;
import me.galriZo.R;

public final class ItemBinder extends ViewDelegate<Object, View> {
  public final kotlin.Function action;
  public final Function1 callback;
  /**
   * 0 selects switch rows; every other value selects collection rows.
   */
  public final int viewType;

  @Override
  public final View onCreateView(Context context) {
    switch (this.viewType) {
      case 0:
        return new SwitchItemView(context);
      default:
        return new SettingItemView(context);
    }
  }
  public ItemBinder(kotlin.Function action, Function1 callback, int viewType) {
    super();
    this.viewType = viewType;
    this.action = action;
    this.callback = callback;
  }

  @Override
  public final void onBindView(View view, Object data) {
    int i = this.viewType;
    switch (i) {
      case 0:
        final SwitchItemView switchItemView = (SwitchItemView) view;
        final ExtensionSubItem extensionItem = (ExtensionSubItem) data;

        switchItemView.getContainerView().getTitle().setText(extensionItem.title);
        switchItemView.getContainerView().getDesc().setText(extensionItem.desc);
        // The checked state comes from the item on every bind, because a recycled view still shows
        // the previous item's state.
        switchItemView.getSwitch().setChecked(extensionItem.checked);
        switchItemView
            .getSwitch()
            .setOnCheckedChangeListener(
                new CheckedChangeListener(this, 1, extensionItem));
        // The click listener is on the container, not on the switch, and uses ClickHandler kind 7.
        switchItemView
            .getContainerView()
            .setOnClickListener(
                new ClickHandler(this, 7, extensionItem));
        break;
      default:
        SettingItemView v = (SettingItemView) view;
        CollectionEntity e = (CollectionEntity) data;
        v.getTitle().setText(e.getName());
        v.getDesc().setText(e.getConfig());
        // Every collection row shows the same filled favourite icon; only the title (name) and
        // description (config) change.
        v.getIcon().setImageResource(R.drawable.ic_favorite_filled_24);
        v.setOnClickListener(
            new ClickHandler(this, 23, e));
        // Long press goes to MultiLongClickListener kind 2 with the same entity as the click.
        v.setOnLongClickListener(
            new MultiLongClickListener(this, 2, e));
    }
  }
}
