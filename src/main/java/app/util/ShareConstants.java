package app.util;

import android.graphics.Bitmap;

/**
 * The picture the save screen saves and shares; the editor page sets it before starting
 * SaveActivity.
 */
public class ShareConstants {
    /**
     * Static, so it keeps the last picture until replaced and is null before the first set.
     */
    public static Bitmap image;
}
