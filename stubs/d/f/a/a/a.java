// Stand-in for the sticker library's corner icon (not served): a drawable drawn at one corner of
// the current sticker (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom); p is its event.
package d.f.a.a;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class a extends c_2 {

    public static final float RADIUS = 30f;

    public final int corner;
    public h p;

    public a(Drawable drawable, int corner) {
        super(drawable);
        this.corner = corner;
    }

    public void draw(Canvas canvas, float x, float y) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }
}
