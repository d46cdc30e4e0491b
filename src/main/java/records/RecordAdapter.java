/*
 * Binds paged records to rows and sends row gestures back to the caller. onCreateViewHolder builds
 * each row once and attaches listeners that hold the holder and this adapter. onBindViewHolder
 * then stores the current entity in the row's tag under item_record_position, and those listeners
 * read that tag when clicked, so a recycled row reports the record it now shows. DIFF lets paging
 * match rows by id and redraw a row only when its content differs. The icon is either loaded by
 * package name through Glide or drawn as a short text label for the record type.
 */
package records;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.pkg.TextDrawableCache;
import app.report.RecordType;
import app.report.SmallRecordEntity;
import app.util.AppUtils;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import me.galriZo.R;

import widgets.RecordItemLayout;

/**
 * Paged adapter for records; clicks report the entity bound to the row.
 */
public final class RecordAdapter extends PagingDataAdapter<SmallRecordEntity, RecyclerView.ViewHolder> {

    // Rows are the same record when their ids match; their content when all fields match.
    public static final DiffUtil.ItemCallback<SmallRecordEntity> DIFF = new DiffUtil.ItemCallback<SmallRecordEntity>() {
        @Override
        public boolean areItemsTheSame(SmallRecordEntity oldItem, SmallRecordEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(SmallRecordEntity oldItem, SmallRecordEntity newItem) {
            // Relies on the entity's equals; a row is rebound only when this reports a difference.
            return oldItem.equals(newItem);
        }
    };

    /**
     * Each callback receives the row's SmallRecordEntity, read from the tag by the row's
     * listeners: click, long press, delete and mark.
     */
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onDelete;
    public final Function1 onMark;
    /**
     * True shows the app icon loaded by package name; false shows a text label for the record
     * type.
     */
    public final boolean showIcons;

    public RecordAdapter(boolean showIcons,
                         Function1 onItemClick,
                         Function1 onItemLongClick,
                         Function1 onDelete,
                         Function1 onMark) {
        super(DIFF);

        this.showIcons = showIcons;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onDelete = onDelete;
        this.onMark = onMark;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        RecordViewHolder holder = (RecordViewHolder) baseViewHolder;
        View itemView = holder.itemView;
        AppCompatImageView icon = holder.icon;

        SmallRecordEntity entity = getItem(i);
        // getItem gives null for placeholders not yet loaded; such a row is left untouched, so its
        // tag and views keep whatever the last bind set.
        if (entity == null) return;

        boolean marked = entity.isMark();
        boolean read = entity.isRead();

        // The listeners read this tag, so it has to be set on every bind with an entity, or clicks
        // would report the row's previous record.
        itemView.setTag(R.id.item_record_position, entity);

        Context context = itemView.getContext();
        holder.recordId = entity.getId();
        holder.title.setText(entity.getPackageName());
        holder.desc.setText(entity.getTime());
        holder.tip.setText(
                context.getString(read
                ? R.string.record_item_status_read
                : R.string.record_item_status_unread
        ));
        // Marked takes precedence over read: a marked record gets bg_record_mark whether read or
        // not, an unmarked read one gets bg_record_read, and an unmarked unread one gets
        // bg_record.
        holder.container.setBackgroundResource(
                marked ? R.drawable.bg_record_mark
                : read ? R.drawable.bg_record_read
                : R.drawable.bg_record
        );

        if (showIcons) {
            Glide.with(icon)
                    .load(entity.getPackageName())
                    .into(icon);
        } else {
            RecordType type = entity.getType();
            String label;
            // Maps the type's ordinal to a short label, and ordinals 0, 5, 7 and 10 use the
            // constant's own name. Cases cover ordinals 0 to 21, so adding or reordering
            // RecordType constants shifts the labels, and an ordinal above 21 throws
            // IllegalStateException.
            switch (type.ordinal()) {
                case 3:
                    label = "P&R";
                    break;
                case 7:
                    label = type.name();
                    break;
                case 9:
                    label = "Clip";
                    break;
                case 15:
                    label = "Popup";
                    break;
                case 1:
                    label = "Param";
                    break;
                case 16:
                    label = "Toast";
                    break;
                case 4:
                    label = "Field";
                    break;
                case 0:
                    label = type.name();
                    break;
                case 21:
                    label = "Intent";
                    break;
                case 8:
                    label = "Click";
                    break;
                case 2:
                    label = "Return";
                    break;
                case 11:
                    label = "File";
                    break;
                case 12:
                    label = "Sign";
                    break;
                case 17:
                    label = "Web";
                    break;
                case 18:
                    label = "HMAC";
                    break;
                case 19:
                    label = "MAC";
                    break;
                case 5:
                case 10:
                    label = type.name();
                    break;
                case 20:
                    label = "Cipher";
                    break;
                case 14:
                    label = "Dialog";
                    break;
                case 13:
                    label = "JSON";
                    break;
                case 6:
                    label = "App";
                    break;
                default:
                    throw new IllegalStateException();
            }

            HashMap cache = TextDrawableCache.CACHE;
            // The label drawable is 40dp converted to pixels and is fetched from TextDrawableCache
            // by label and size.
            float sizePx = AppUtils.dpToPx(40.0f);
            Drawable drawable = TextDrawableCache.get(label, sizePx);
            icon.setImageDrawable(drawable);
        }

        // The mark button offers to cancel the mark on a marked record and to mark an unmarked
        // one.
        holder.mark.setText(context.getString(
                marked ? R.string.cancel_mark : R.string.mark
        ));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are built in code, so the parent gives only the context; the view type is ignored
        // because every row uses this layout.
        RecordItemLayout layout = new RecordItemLayout(viewGroup.getContext());

        RecordViewHolder holder = new RecordViewHolder(layout);

        // Listeners are attached once per holder, not on each bind. Click kinds are 0 for the
        // item, 1 for mark and 2 for delete, and long-press kind 0 reports to onItemLongClick.
        layout.getContainer().setOnClickListener(
                new RecordClickListener(holder, this, 0)
        );
        layout.getContainer().setOnLongClickListener(
                new MultiLongClickListener(holder, 0, this)
        );
        layout.getMark().setOnClickListener(
                new RecordClickListener(holder, this, 1)
        );
        layout.getDelete().setOnClickListener(
                new RecordClickListener(holder, this, 2)
        );

        return holder;
    }
}
