/*
 * Shows app configs as swipeable rows and sends each gesture on a row to one of the callbacks
 * passed in. onCreateViewHolder attaches the listeners once per holder. Each listener reads the
 * current config from the row tag, and onBindViewHolder updates that tag, so the listeners stay
 * correct as holders are recycled. ItemDiffCallback handles list diffing.
 */
package app.home.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.dialog.handlers.CheckedChangeListener;

import app.config.AppConfigItem;
import kotlin.jvm.functions.Function2;
import pluginlist.AppItemTouchAction;
import app.util.AppUtils;
import widget.SwipeItemView;

import java.util.Objects;

import me.galriZo.R;

public final class ItemAdapter extends ListAdapter<AppConfigItem, RecyclerView.ViewHolder> {

    /**
     * Receives the bound config and the ContextMenu when a row's context menu is created.
     */
    public final Function2 menuAction;
    /**
     * Receives the config and an int code: 0 for a row tap, 2 for the edit button, 5 for the share
     * button and 4 for the delete button.
     */
    public final Function2 clickAction;
    public final Function2 extraAction;
    public final AppItemTouchAction touchAction;

    public ItemAdapter(
            Function2 menuAction,
            Function2 clickAction,
            Function2 extraAction,
            AppItemTouchAction touchAction
    ) {
        super(ItemDiffCallback.INSTANCE);
        this.menuAction = menuAction;
        this.clickAction = clickAction;
        this.extraAction = extraAction;
        this.touchAction = touchAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var swipeItemView = new SwipeItemView(parent.getContext());
        final var itemViewHolder = new ItemViewHolder(swipeItemView);
        var container = swipeItemView.getContainer();
        // Listeners hold the holder rather than a position, and they look up the config only when
        // the event fires.
        container.setOnClickListener(new ItemClickListener(itemViewHolder, this, 0));
        container.setOnCreateContextMenuListener(new ContextMenuHandler(itemViewHolder, 0, this));
        swipeItemView.getEditConfig().setOnClickListener(new ConfigClickListener(itemViewHolder, this, swipeItemView, 0));
        swipeItemView.getShareConfig().setOnClickListener(new ConfigClickListener(itemViewHolder, this, swipeItemView, 1));
        swipeItemView.getDeleteConfig().setOnClickListener(new ItemClickListener(itemViewHolder, this, 1));
        itemViewHolder.switchView.setOnCheckedChangeListener(new CheckedChangeListener(itemViewHolder, 2, this));
        itemViewHolder.dragImage.setOnTouchListener(new HolderTouchListener(this, itemViewHolder));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var itemViewHolder = (ItemViewHolder) holder;
        var dragImage = itemViewHolder.dragImage;
        var icon = itemViewHolder.icon;
        var switchView = itemViewHolder.switchView;
        var itemInfoHolder = (AppConfigItem) getItem(position);

        var itemView = (SwipeItemView) holder.itemView;
        // Every listener in this list reads the config from item_home_position, so this tag must
        // be set on each bind.
        itemView.setTag(R.id.item_home_position, itemInfoHolder.config);
        var config = itemInfoHolder.config;
        var appName = itemViewHolder.appName;
        appName.setText(config.getAppName());
        AppUtils.enableMarquee(appName);

        var desc = itemViewHolder.desc;
        // A null description becomes "" through Objects.toString. Its length is then 0, so the
        // package name is shown instead. An empty description falls back the same way.
        var descString = Objects.toString(config.getDescription(), "");
        desc.setText(descString.toString().length() == 0 ? config.getPackageName() : config.getDescription());
        AppUtils.enableMarquee(desc);
        switchView.setChecked(config.getEnable());
        Glide.with(icon).load(config.getPackageName()).into(icon);
        // Edit mode hides the switch, shows the drag handle and turns swiping off. Otherwise the
        // reverse applies, so each bind resets all three states for a recycled row.
        if (itemInfoHolder.editMode) {
            switchView.setVisibility(View.GONE);
            dragImage.setVisibility(View.VISIBLE);
            itemView.setSwipeEnable(false);
        } else {
            switchView.setVisibility(View.VISIBLE);
            dragImage.setVisibility(View.GONE);
            itemView.setSwipeEnable(true);
        }
    }
}
