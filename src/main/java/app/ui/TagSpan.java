/*
 * Replaces a text range with a pill. getSize reports the text width plus padding on both sides, so
 * the layout reserves room for it. draw paints a rounded box over the line's full top-to-bottom
 * height, then draws the text on the baseline. The padding, a third of the text size, is both the
 * side inset and the corner radius.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a small tag: a rounded box in the background colour with the text in the
 * text colour.
 */
public final class TagSpan extends ReplacementSpan {
    public final int backgroundColor;
    public final int textColor;

    public TagSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    private float padding(Paint paint) {
        // With 36 px text the padding is 12, so the tag is 24 px wider than its text.
        return paint.getTextSize() / 3;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), padding(paint), padding(paint), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        paint.setColor(color);
    }
}
