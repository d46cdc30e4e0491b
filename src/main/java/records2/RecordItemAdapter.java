/*
 * MultiType view delegate that fills a RecordPackView for one of two item types, chosen by the
 * kind given to the constructor. Kind 0 binds a RecordShowPack (an app package and its count), and
 * any other kind binds a RecordShowType (a record type label and its count). Every bind attaches
 * new click, delete and context menu listeners that send the item back through this adapter's
 * functions.
 */
package records2;

import android.content.Context;
import android.view.View;

import app.config.RecordShowPack;
import app.config.RecordShowType;
import app.home.list.ContextMenuHandler;
import app.pkg.PackageUtils;
import app.pkg.TextDrawableCache;
import app.util.AppUtils;

import com.drakeet.multitype.ViewDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;

import me.galriZo.R;

import recordviews.RecordPackView;
import widgets.RecordItemContainer;

public final class RecordItemAdapter extends ViewDelegate<Object, View> {
  /**
   * Called with the clicked item, a RecordShowPack or a RecordShowType depending on kind.
   */
  public final Function1 onClick;
  /**
   * Called with the item whose delete button was pressed.
   */
  public final Function1 onDelete;
  /**
   * Two-argument action kept on the adapter, which is passed to each ContextMenuHandler.
   */
  public final Function2 contextMenuAction;
  /**
   * Picks the item type: 0 means RecordShowPack, any other value means RecordShowType; an item of
   * the wrong type fails the cast with ClassCastException.
   */
  public final int kind;

  public RecordItemAdapter(
          Function1 onClick,
          Function1 onDelete,
          Function2 menuAction,
          int index
  ) {
    super();
    this.kind = index;
    this.onClick = onClick;
    this.onDelete = onDelete;
    this.contextMenuAction = menuAction;
  }

  @Override
  public final void onBindView(View view, Object item) {
    switch (this.kind) {
      case 0:
        RecordPackView packView = (RecordPackView) view;
        RecordShowPack pack = (RecordShowPack) item;

        RecordItemContainer container = packView.getContainer();
        String name = pack.getPackageName();
        // Package names starting with "error." get a fixed error title and a text icon instead of
        // a Glide load and an app label lookup, while the raw name still shows as the description.
        if (name.startsWith("error.")) {
          container.getTitle().setText(container.getContext().getString(R.string.record_type_error));

          container.getIcon().setImageDrawable(TextDrawableCache.get(
                  container.getContext().getString(R.string.common_error_short),
                  AppUtils.dpToPx(40.0F)
          ));
        } else {
          Glide.with(container.getIcon()).load(name).into(container.getIcon());
          container.getTitle().setText(PackageUtils.getAppLabel(name));
        }
        container.getDesc().setText(name);
        // The count is shown as plain decimal text, so 12 becomes "12".
        container.getTip().setText(String.valueOf(pack.getCount()));

        // Listeners are created again on every bind, so a recycled view always acts on the item it
        // currently shows.
        container.setOnClickListener(new RecordClickListener(this, pack, 0));
        container.setOnCreateContextMenuListener(new ContextMenuHandler(this, 1, pack));

        packView.getDelete().setOnClickListener(new RecordClickListener(this, pack, 1));
        return;
      default:
        RecordPackView typeView = (RecordPackView) view;
        RecordShowType type = (RecordShowType) item;

        RecordItemContainer typeContainer = typeView.getContainer();

        typeContainer.getTitle().setText(type.type.label);
        typeContainer.getTip().setText(String.valueOf(type.count));

        // short text drawn as the icon of the record type
        String icon;
        // Maps the enum ordinal to short icon text: ordinals 0, 5, 7 and 10 use the constant's own
        // name and the rest use fixed words. Reordering the enum constants changes which text
        // appears, and an ordinal above 21 throws IllegalStateException.
        switch (type.type.ordinal()) {
          case 0:
            icon = type.type.name();
            break;
          case 1:
            icon = "Param";
            break;
          case 2:
            icon = "Return";
            break;
          case 3:
            icon = "P&R";
            break;
          case 4:
            icon = "Field";
            break;
          case 5:
            icon = type.type.name();
            break;
          case 6:
            icon = "App";
            break;
          case 7:
            icon = type.type.name();
            break;
          case 8:
            icon = "Click";
            break;
          case 9:
            icon = "Clip";
            break;
          case 10:
            icon = type.type.name();
            break;
          case 11:
            icon = "File";
            break;
          case 12:
            icon = "Sign";
            break;
          case 13:
            icon = "JSON";
            break;
          case 14:
            icon = "Dialog";
            break;
          case 15:
            icon = "Popup";
            break;
          case 16:
            icon = "Toast";
            break;
          case 17:
            icon = "Web";
            break;
          case 18:
            icon = "HMAC";
            break;
          case 19:
            icon = "MAC";
            break;
          case 20:
            icon = "Cipher";
            break;
          case 21:
            icon = "Intent";
            break;
          default:
            throw new IllegalStateException();
        }

        // The text icon is drawn at 40dp in pixels through TextDrawableCache, the same size as the
        // error icon for packs.
        typeContainer.getIcon().setImageDrawable(TextDrawableCache.get(icon, AppUtils.dpToPx(40.0F)));

        // Type rows follow the same split as pack rows: kind 0 opens and kind 1 deletes, here
        // through TypeClickListener.
        typeContainer.setOnClickListener(new TypeClickListener(this, type, 0));
        typeContainer.setOnCreateContextMenuListener(new ContextMenuHandler(this, 2, type));

        typeView.getDelete().setOnClickListener(new TypeClickListener(this, type, 1));
        return;
    }
  }

  @Override
  public final View onCreateView(Context ctx) {
    // Both kinds create a RecordPackView, so the casts in onBindView hold for either kind.
    switch (this.kind) {
      case 0:
        return new RecordPackView(ctx);
      default:
        return new RecordPackView(ctx);
    }
  }
}
