// Stand-in for the sticker library's DrawableSticker (not served): a drawable drawn through the
// sticker's matrix at its intrinsic size.
package d.f.a.a;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class c_2 extends g {

    public Drawable drawable;

    public c_2(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable g() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
