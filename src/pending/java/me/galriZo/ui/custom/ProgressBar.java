/*
 * Draws a progress bar on a popup-shaped background and paints a fixed text string over it, with
 * text size, colour and position taken from ProgressValues.
 */
package me.galriZo.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import littleWhiteDuck.ProgressValues;

import me.galriZo.R;

public final class ProgressBar extends android.widget.ProgressBar {
    public final Paint paint;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float textSize = ProgressValues.TEXT_SIZE;
        paint.setTextSize(textSize);
        paint.setColor(context.getResources().getColor(R.color.paint_color));

        // Adds six times the text size to the right padding; a text size of 10 adds 60 pixels.
        int paddingRightPx = (int) (getPaddingRight() + textSize * 6);
        this.setPadding(getPaddingLeft(), getPaddingTop(), paddingRightPx, getPaddingBottom());
        this.setBackgroundResource(R.drawable.popup_shape);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing after super.onDraw puts the text on top of the bar, at fixed coordinates.
        canvas.drawText("\u6b63\u5728\u4fdd\u5b58\u4e2d", ProgressValues.TEXT_X, ProgressValues.TEXT_Y, paint);
    }

}
