package editor.tools.draw;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The Draw tool's view. Its static part holds the colour level tables that the Tune tool's warmth
 * step reads: index 10..110, neutral (255 on every channel) at 60.
 */
public class ColorCurves extends FrameLayout {

    /**
     * Per-channel levels of a white point from 9000 K (index 10, cool) to 4000 K (index 110, warm),
     * 50 K a step, each divided by the 6500 K white at index 60.
     */
    public static final int[] redLevels = new int[121];

    public static final int[] greenLevels = new int[121];

    public static final int[] blueLevels = new int[121];

    static {
        float[] neutral = kelvinToRgb(6500);
        for (int index = 0; index < redLevels.length; index++) {
            float[] rgb = kelvinToRgb(6500 - (index - 60) * 50);
            redLevels[index] = Math.round(clamp(255 * rgb[0] / neutral[0] - 127.5f, 127.5f) + 127.5f);
            greenLevels[index] = Math.round(clamp(255 * rgb[1] / neutral[1] - 127.5f, 127.5f) + 127.5f);
            blueLevels[index] = Math.round(clamp(255 * rgb[2] / neutral[2] - 127.5f, 127.5f) + 127.5f);
        }
    }

    /**
     * The colour of a black body at the given temperature, each channel 0..255, after the usual
     * curve fit of the blackbody table.
     */
    private static float[] kelvinToRgb(float kelvin) {
        float t = kelvin / 100f;
        float red = t <= 66 ? 255 : (float) (329.698727446 * Math.pow(t - 60, -0.1332047592));
        float green = t <= 66 ? (float) (99.4708025861 * Math.log(t) - 161.1195681661)
                : (float) (288.1221695283 * Math.pow(t - 60, -0.0755148492));
        float blue = t >= 66 ? 255 : t <= 19 ? 0 : (float) (138.5177312231 * Math.log(t - 10) - 305.0447927307);
        return new float[]{red, green, blue};
    }

    /**
     * Keeps value within -limit..limit.
     */
    public static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }

    public ColorCurves(Context context) {
        super(context);
    }
}
