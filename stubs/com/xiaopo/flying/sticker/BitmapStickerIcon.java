// Stand-in for the sticker library's corner icon (not served): a drawable drawn at one corner of
// the current sticker (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom); iconEvent is its event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon extends DrawableSticker {

    public static final float RADIUS = 30f;

    public final int corner;
    public StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        super(drawable);
        this.corner = corner;
    }

    public void draw(Canvas canvas, float x, float y) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }
}
