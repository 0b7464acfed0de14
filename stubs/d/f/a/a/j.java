// Stand-in for the sticker library's TextSticker (not served): text laid out inside an area of a
// bubble drawable and shrunk from the largest size (r) until it fits; m() lays it out again.
package d.f.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class j extends c_2 {

    public final Context context;
    public final TextPaint m = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String q;
    public Layout.Alignment p = Layout.Alignment.ALIGN_CENTER;
    public float r;
    public final float minTextSize;
    public final Rect textRect = new Rect();
    public StaticLayout layout;

    public j(Context context, Drawable drawable) {
        super(drawable);
        this.context = context;
        textRect.set(0, 0, getWidth(), getHeight());
        minTextSize = k(6);
        r = k(32);
        m.setTextSize(r);
    }

    /** Converts sp to pixels. */
    public float k(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Sets the bubble drawable and the area of it the text is laid out in. */
    public j n(Drawable drawable, Rect textArea) {
        this.drawable = drawable;
        textRect.set(textArea);
        return this;
    }

    /** Lays the text out again: the largest size from r down that fits the text area. */
    public j m() {
        int width = textRect.width();
        if (q == null || q.isEmpty() || width <= 0 || textRect.height() <= 0 || r <= 0) {
            layout = null;
            return this;
        }
        float size = r;
        m.setTextSize(size);
        layout = new StaticLayout(q, m, width, p, 1f, 0f, true);
        while (layout.getHeight() > textRect.height() && size > minTextSize) {
            size = Math.max(size - 2, minTextSize);
            m.setTextSize(size);
            layout = new StaticLayout(q, m, width, p, 1f, 0f, true);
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
