// Stand-in for the sticker library's TextSticker (not served): text laid out inside an area of a
// bubble drawable and shrunk from the largest size until it fits; resizeText() lays it out again.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends DrawableSticker {

    public final Context context;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float maxTextSizePixels;
    public final float minTextSize;
    public final Rect textRect = new Rect();
    public StaticLayout layout;

    public TextSticker(Context context, Drawable drawable) {
        super(drawable);
        this.context = context;
        textRect.set(0, 0, getWidth(), getHeight());
        minTextSize = convertSpToPx(6);
        maxTextSizePixels = convertSpToPx(32);
        textPaint.setTextSize(maxTextSizePixels);
    }

    /** Converts sp to pixels. */
    public float convertSpToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Sets the bubble drawable and the area of it the text is laid out in. */
    public TextSticker setDrawable(Drawable drawable, Rect textArea) {
        this.drawable = drawable;
        textRect.set(textArea);
        return this;
    }

    /** Lays the text out again: the largest size from maxTextSizePixels down that fits the text area. */
    public TextSticker resizeText() {
        int width = textRect.width();
        if (text == null || text.isEmpty() || width <= 0 || textRect.height() <= 0 || maxTextSizePixels <= 0) {
            layout = null;
            return this;
        }
        float size = maxTextSizePixels;
        textPaint.setTextSize(size);
        layout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, true);
        // A text still too tall at the smallest size is left whole here; the library cuts it with
        // an ellipsis.
        while (layout.getHeight() > textRect.height() && size > minTextSize) {
            size = Math.max(size - 2, minTextSize);
            textPaint.setTextSize(size);
            layout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, true);
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (layout == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(textRect.left, textRect.top + (textRect.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
