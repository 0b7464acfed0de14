// Stand-in for the colour wheel picker library's wheel renderer (library not served): draws the
// wheel as rings of dots, hue round the circle and saturation outwards; the flower kind grows its
// outer dots.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ColorWheelRenderer {
    public final boolean flower;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer(boolean flower) {
        this.flower = flower;
    }

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
        int rings = Math.max(2, density);
        float step = radius / rings;
        float[] hsv = new float[3];
        for (int ring = 0; ring < rings; ring++) {
            float saturation = ring / (float) (rings - 1);
            float distance = saturation * (radius - step / 2);
            int count = ring == 0 ? 1 : 6 * ring;
            float dot = step / 2 * (flower ? 0.5f + saturation : 0.9f);
            for (int n = 0; n < count; n++) {
                double angle = 2 * Math.PI * n / count;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = saturation;
                hsv[2] = lightness;
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
                canvas.drawCircle(cx + distance * (float) Math.cos(angle), cy + distance * (float) Math.sin(angle), dot, paint);
            }
        }
    }
}
