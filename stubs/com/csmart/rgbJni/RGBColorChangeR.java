// Stand-in for the native recolour library com.csmart.rgbJni (not served): recolours a picture to
// one colour while each pixel keeps its brightness (HSV value), as the Splash tool's swatches use it.
package com.csmart.rgbJni;

import android.graphics.Bitmap;

public class RGBColorChangeR {

    /**
     * Writes src recoloured to (r, g, b) into dst and returns dst: each pixel takes the colour's hue
     * and saturation and keeps its own alpha and brightness (the largest of its channels).
     */
    public static Bitmap a(Bitmap src, Bitmap dst, int r, int g, int b) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int max = Math.max(r, Math.max(g, b));
        for (int n = 0; n < pixels.length; n++) {
            int p = pixels[n];
            int value = Math.max((p >> 16) & 0xff, Math.max((p >> 8) & 0xff, p & 0xff));
            // black has no hue: it leaves a grey of the same brightness
            int nr = max == 0 ? value : r * value / max;
            int ng = max == 0 ? value : g * value / max;
            int nb = max == 0 ? value : b * value / max;
            pixels[n] = (p & 0xff000000) | (nr << 16) | (ng << 8) | nb;
        }
        dst.setPixels(pixels, 0, width, 0, 0, width, height);
        return dst;
    }
}
