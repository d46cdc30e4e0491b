/*
 * A multitype view delegate for five row layouts chosen by viewType. 0 is a switch row, 1 a text
 * row that leads to a sub-item, 2 and 3 restore rows for cloud and local backups, and any other
 * value a text input. onBindView casts view and data to the pair that matches the same viewType.
 * Each listener it attaches holds this binder, so click paths can reach action.
 */
package app.dialog.handlers;

import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import app.extension.ui.TextItemView;
import app.extension.ui.SwitchItemView2;
import app.pluginlist.UrlTextWatcher;
import app.ui.TextInputRow;
import backups.RestoreItemView;
import clicks.ClickHandler;
import me.galriZo.R;
import restore.RestoreCloudItem;
import restore.RestoreItem;

public final class RowBinder extends ViewDelegate<Object, View> {
  /**
   * For type 0, ClickAction casts this to ToggleCallback, so a switch-row binder must be given
   * one.
   */
  public final kotlin.Function action;
  public final int viewType;

  @Override
  public final View onCreateView(Context context) {
    switch (this.viewType) {
      case 0:
        return new SwitchItemView2(context);
      case 1:
        return new TextItemView(context);
      // Types 2 and 3 share RestoreItemView. They differ in data class (RestoreCloudItem or
      // RestoreItem), icon (cloud or storage) and ClickHandler kind (16 or 17).
      case 2:
        return new RestoreItemView(context);
      case 3:
        return new RestoreItemView(context);
      default:
        return new TextInputRow(context);
    }
  }
  public RowBinder(kotlin.Function action, int viewType) {
    super();
    this.viewType = viewType;
    this.action = action;
  }

  @Override
  public final void onBindView(View view, Object data) {
    int i = this.viewType;
    switch (i) {
      case 0:
        SwitchItemView2 switchItemView = (SwitchItemView2) view;
        ExtensionItem separateItem = (ExtensionItem) data;
        switchItemView.getTitle().setText(separateItem.title);
        switchItemView.getDesc().setText(separateItem.desc);
        switchItemView.getSwitch().setChecked(separateItem.checked);
        // The whole row takes the click and flips the switch through ClickAction kind 0, which
        // also updates separateItem.checked.
        switchItemView
            .setOnClickListener(
                new ClickAction(switchItemView, this, separateItem, 0));
        break;
      case 1:
        TextItemView nextItemView = (TextItemView) view;
        ExtensionSubNextItem c = (ExtensionSubNextItem) data;
        nextItemView.getTitle().setText(c.title);
        nextItemView.getDesc().setText(c.desc);
        // ClickHandler kind 8 gets the ExtensionSubNextItem, so the handler knows which sub-item
        // was opened.
        nextItemView.setOnClickListener(
            new ClickHandler(this, 8, c));
        break;
      case 2:
        RestoreItemView restoreItemView = (RestoreItemView) view;
        RestoreCloudItem backupItem = (RestoreCloudItem) data;
        restoreItemView.getDesc().setText(backupItem.name);
        restoreItemView.getTime().setText(backupItem.time);
        restoreItemView.getIcon().setImageResource(R.drawable.ic_cloud_done_24);
        restoreItemView.setOnClickListener(
            new ClickHandler(this, 16, backupItem));
        break;
      case 3:
        RestoreItemView restoreItemView2 = (RestoreItemView) view;
        RestoreItem backupItem2 = (RestoreItem) data;
        restoreItemView2.getDesc().setText(backupItem2.name);
        restoreItemView2.getTime().setText(backupItem2.time);
        restoreItemView2.getIcon().setImageResource(R.drawable.ic_storage_24);
        restoreItemView2.setOnClickListener(
            new ClickHandler(this, 17, backupItem2));
        break;
      default:
        TextInputRow textInputRow = (TextInputRow) view;
        String str = (String) data;
        textInputRow.getTextInputLayout().setHelperText(str);
        // The string is both the helper text and the value handed to UrlTextWatcher kind 1.
        textInputRow.getEditText().addTextChangedListener(new UrlTextWatcher(this, 1, str));
    }
  }
}
