// Stand-in for the colour wheel picker library's alpha slider (library not served): clear to the
// opaque colour.
package d.b.a.m;

import android.content.Context;
import android.graphics.Color;

public class b_2 extends a {

    public b_2(Context context) {
        super(context);
    }

    @Override
    protected int startColor() {
        return color & 0x00ffffff;
    }

    @Override
    protected int endColor() {
        return color | 0xff000000;
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void apply(float value) {
        picker.setAlphaValue(value);
    }
}
