// Stand-in for the sticker library's zoom icon event (not served): dragging the icon scales and
// turns the current sticker about its centre.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.zoomAndRotateCurrentSticker(motionEvent);
    }

    /**
     * Does nothing here; the library's version tells the listener the zoom finished.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
    }
}
