// Stand-in for the colour wheel picker library's alpha slider (library not served): clear to the
// opaque colour.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

public class AlphaSlider extends AbsCustomSlider {

    public AlphaSlider(Context context) {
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
