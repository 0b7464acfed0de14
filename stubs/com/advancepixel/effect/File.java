// Stand-in for the native sharpening library's File.applySharpness (not served from any registry):
// an unsharp mask that pushes each pixel away from its blurred copy.
package com.advancepixel.effect;

public class File {

    /**
     * Each colour channel becomes clear + (clear - blur), clamped to 0..255; alpha is kept from the
     * clear pixel. Both arrays hold one ARGB pixel per entry, in the same order.
     */
    public static int[] applySharpness(int[] blurPixels, int[] clearPixels) {
        int[] pixels = new int[clearPixels.length];
        for (int i = 0; i < clearPixels.length; i++) {
            int clear = clearPixels[i];
            int blur = blurPixels[i];
            int pixel = clear & 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int c = (clear >> shift) & 0xff;
                int value = c + (c - ((blur >> shift) & 0xff));
                pixel |= Math.max(0, Math.min(255, value)) << shift;
            }
            pixels[i] = pixel;
        }
        return pixels;
    }
}
