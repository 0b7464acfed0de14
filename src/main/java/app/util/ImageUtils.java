package app.util;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Holds the picture the editor page opens, and builds the RGB tool's colour filter.
 */
public class ImageUtils {

    /**
     * Holds one picture at a time. Setting it replaces the previous one for every reader.
     */
    public static Bitmap editorImage;

    /**
     * Adds each offset (-100..100) to its own channel; alpha and the other channels stay as they
     * are, and the result is clamped to 0..255.
     */
    public static ColorFilter rgbFilter(int r, int g, int b) {
        // r = 40 on a red of 230 gives 270, which is clamped to 255. r = -100 on a red of 50 gives
        // 0.
        ColorMatrix matrix = new ColorMatrix(new float[] {
                1, 0, 0, 0, r,
                0, 1, 0, 0, g,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(matrix);
    }
}
