package records;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.u6e6u6d8u6d8;

import app.async.CommandBuilder;
import app.pkg.TextDrawableCache;
import app.report.RecordType;
import app.report.SmallRecordEntity;
import app.util.AppUtils;
import listeners.ListenerList;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import tasks.WorkerTasks;

import me.galriZo.R;

import checks.Assertions;

import state.HookState;

import actions.RecordAction;

import events.AdapterObserver;
import events.EventPayload;
import events.EventSource;
import events.Page;

import widgets.RecordItemLayout;

import sensor.hook.HookDispatcher;

import updates.ItemsProvider;

import threadlocal.ThreadLocals;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import app.dialog.handlers.RecyclerDataObserver;

/**
 * Paged adapter for records; rows read items from the current page or, without one, from the
 * fallback source, and clicks report the entity bound to the row.
 */
public final class RecordAdapter extends BaseAdapter {

    public final RecordAction onItemClick;
    public final RecordAction onItemLongClick;
    public final RecordAction onDelete;
    public final RecordAction onMark;
    public final boolean showIcons;
    public final EventSource eventSource;
    public boolean loading;

    public RecordAdapter(boolean showIcons,
                         RecordAction onItemClick,
                         RecordAction onItemLongClick,
                         RecordAction onDelete,
                         RecordAction onMark) {
        super();

        eventSource = new EventSource(
                new ItemsProvider(this),
                ThreadLocals.DEFAULT,
                WorkerTasks.DEFAULT_SOURCE
        );

        // State 3 is the only state from which requestLoad starts a load.
        state = 3;
        loader.load();

        registerBinder(new RecyclerDataObserver(2, this));

        AdapterObserver pagingListener = new AdapterObserver(this);

        AtomicReference refRef = eventSource.hookRef;
        // The dispatcher is attached only once; a set reference means a listener is already
        // registered and must not be added twice.
        if (refRef.get() == null) {
            HookDispatcher dispatcher = eventSource.hookDispatcher;
            refRef.set(dispatcher);
            u6e6u6d8u6d8 stateHolder = eventSource.fallback.stateHolder;
            ((CopyOnWriteArrayList) ((ListenerList) stateHolder.ۦۖۥ).listeners).add(dispatcher);
            // Replays an already present payload immediately so the dispatcher does not wait for
            // the next change.
            Object current = ((HookState) stateHolder.ۦۖۚ).get();
            if (current != null) {
                dispatcher.invoke((EventPayload) current);
            }
        }

        eventSource.observers.add(pagingListener);

        this.showIcons = showIcons;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onDelete = onDelete;
        this.onMark = onMark;
    }

    /**
     * Starts a load only when idle and not already loading, so repeated calls during scrolling
     * trigger one load.
     */
    public static final void requestLoad(RecordAdapter recordAdapter) {
        if (recordAdapter.state == 3 && !recordAdapter.loading) {
            recordAdapter.loading = true;
            recordAdapter.state = 1;
            recordAdapter.loader.load();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        RecordViewHolder holder = (RecordViewHolder) baseViewHolder;
        View itemView = holder.itemView;
        AppCompatImageView icon = holder.icon;

        EventSource source = eventSource;
        HookState gate = source.state;
        Object item;
        try {
            // mark the source as busy while the item is read
            for (; ; ) {
                Object prev = gate.get();
                ((Boolean) prev).getClass();
                if (gate.compareAndSet(prev, Boolean.TRUE)) break;
            }
            source.index = i;
            Page page = (Page) source.pageRef.get();
            if (page != null) {
                item = null;
                // Positions are global; the page covers only count items starting at offset, e.g.
                // offset 20 and count 10 hold positions 20 to 29. Outside that slice the item
                // stays null and the row is left unbound.
                if (i >= 0 && i < page.size()) {
                    int localIdx = i - page.offset;
                    if (localIdx >= 0 && localIdx < page.count) {
                        item = page.get(localIdx);
                    }
                } else {
                    Assertions.require(CommandBuilder.format(i, "Index: ", ", Size: "), page.size());
                }
            } else {
                item = source.fallback.get(i);
            }
        } finally {
            // Always clears the flag, even if the read threw, so the source is not left marked
            // busy.
            for (; ; ) {
                Object prev = gate.get();
                ((Boolean) prev).getClass();
                if (gate.compareAndSet(prev, Boolean.FALSE)) break;
            }
        }

        SmallRecordEntity entity = (SmallRecordEntity) item;
        // A row whose item is not loaded yet keeps its previous content.
        if (entity == null) return;

        boolean marked = entity.marked;
        boolean read = entity.read;

        itemView.setTag(R.id.item_record_position, entity);

        Context context = itemView.getContext();
        holder.recordId = entity.id;
        holder.title.setText(entity.title);
        holder.desc.setText(entity.desc);
        holder.tip.setText(
                context.getString(read
                ? R.string.record_item_status_read
                : R.string.record_item_status_unread
        ));
        // A mark takes precedence over read state for the background.
        holder.container.setBackgroundResource(
                marked ? R.drawable.bg_record_mark
                : read ? R.drawable.bg_record_read
                : R.drawable.bg_record
        );

        if (showIcons) {
            Glide.with(icon)
                    .load(entity.imagePath)
                    .into(icon);
        } else {
            RecordType type = entity.type;
            String label;
            // Labels depend on enum ordinals, so reordering RecordType silently changes them; an
            // ordinal outside 0 to 21 fails the assertion and leaves the icon as it was.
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
                    Assertions.fail();
                    return;
            }

            HashMap cache = TextDrawableCache.cache;
            // Text icons are 40 dp square, matching the tile size used by the cache lookup.
            int sizePx = AppUtils.dpToPx(40.0f);
            Drawable drawable = TextDrawableCache.get(label, sizePx);
            icon.setImageDrawable(drawable);
        }

        holder.mark.setText(context.getString(
                marked ? R.string.cancel_mark : R.string.mark
        ));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecordItemLayout layout = new RecordItemLayout(viewGroup.getContext());

        RecordViewHolder holder = new RecordViewHolder(layout);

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

    @Override
    public final long getItemId(int i) {
        // Every row reports the same id, so items have no stable identity across updates.
        return -1L;
    }

    @Override
    public final int getItemCount() {
        EventSource source = eventSource;
        Page page = (Page) source.pageRef.get();
        if (page != null) {
            return page.size();
        }
        return source.fallback.presenter.size();
    }
}
