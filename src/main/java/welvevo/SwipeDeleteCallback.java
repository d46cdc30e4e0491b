/*
 * Swipe-to-delete for the record list: rows swipe only to the right and can't be dragged. As a row
 * moves, onChildDraw paints a light gray strip over the uncovered area, the activity's delete icon
 * and a text tip. Once the swipe completes, onSwiped launches a DeleteRecordsBlock for the row's
 * record id in the record ViewModel's scope on the IO dispatcher.
 */
package welvevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.galriZo.R;
import me.galriZo.feature.record.ui.RecordActivity;

import records.RecordViewHolder;
import tc.DeleteRecordsBlock;
import tc.RecordViewModel;

public final class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    /**
     * Reused on every draw, so measuring the tip allocates nothing per frame.
     */
    public final Paint.FontMetrics fontMetrics;
    public final ColorDrawable background;
    public final String tip;
    public final Paint textPaint;

    public final RecordActivity activity;

    public SwipeDeleteCallback(RecordActivity activity) {
        this.fontMetrics = new Paint.FontMetrics();
        this.background = new ColorDrawable(Color.LTGRAY);

        this.activity = activity;

        this.tip = activity.getString(R.string.record_item_swipe_delete_tip);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        this.textPaint = textPaint;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // no drag, swipe to the right
        return 2056;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        Number recordId = ((RecordViewHolder) holder).recordId;
        // A holder with no record id is ignored and nothing is deleted.
        if (recordId != null) {
            int id = recordId.intValue();
            RecordViewModel recordViewModel = activity.getRecordViewModel();
            // The deletion is tied to the ViewModel's scope rather than to the activity's
            // lifecycle.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(recordViewModel),
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, new DeleteRecordsBlock(
                            recordViewModel, id)
            );
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The base call applies the swipe offset to the item view before the decorations are
        // drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View view = viewHolder.itemView;
        Lazy deleteIcon = activity.deleteIcon;
        // The icon gets the same gap horizontally as vertically. For a row height of 120 and an
        // icon of 48, padding is 36, so the icon spans left+36 to left+84 and top+36 to top+84.
        int padding = (view.getHeight() - ((Drawable) deleteIcon.getValue()).getIntrinsicHeight()) / 2;
        int top = view.getTop();
        int bottom = view.getBottom();
        int w = 0;
        int iconTop = (view.getTop() + (view.getHeight() - ((Drawable) deleteIcon.getValue()).getIntrinsicHeight()) / 2);
        int iconBottom = iconTop + ((Drawable) deleteIcon.getValue()).getIntrinsicHeight();

        // When dX is zero or negative, both drawables get empty bounds so nothing shows, and w
        // stays 0 so the text is skipped.
        if (dX > 0) {
            // 右滑
            background.setBounds(view.getLeft(), top, view.getLeft() + (int) dX, bottom);
            int iconLeft = view.getLeft() + padding;
            w = iconLeft + ((Drawable) deleteIcon.getValue()).getIntrinsicWidth();
            ((Drawable) deleteIcon.getValue()).setBounds(iconLeft, iconTop, w, iconBottom);
        } else {
            // 未滑动
            background.setBounds(0, 0, 0, 0);
            ((Drawable) deleteIcon.getValue()).setBounds(0, 0, 0, 0);
        }
        background.draw(c);
        ((Drawable) deleteIcon.getValue()).draw(c);

        if (w != 0) {
            float textSize = view.getHeight() / 3F;
            textPaint.setTextSize(textSize);

            textPaint.getFontMetrics(fontMetrics);
            // margin is 1.5 times the gap between the ascent-to-descent height and the
            // top-to-bottom height; the text size is a third of the row, 40 for a height of 120.
            float margin = (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom + fontMetrics.top) * 1.5F;

            float centerY = (float) view.getTop() + view.getHeight() / 2;
            centerY = (fontMetrics.descent - fontMetrics.ascent) / 2 + centerY + margin;

            // The tip starts at w, the icon's right edge.
            c.drawText(tip, w, centerY, textPaint);
        }
    }
}
