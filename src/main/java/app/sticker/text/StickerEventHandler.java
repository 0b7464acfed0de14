/*
 * Handles the edit icon on a sticker. Pressing the icon fetches the sticker view's operation
 * listener, casts it to StickerTextEditListener and opens its edit dialog for the current sticker.
 * Move and release do nothing.
 */
package app.sticker.text;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;

public class StickerEventHandler implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
        StickerView.OnStickerOperationListener onStickerOperationListener = stickerView.getOnStickerOperationListener();
        Sticker currentSticker = stickerView.getCurrentSticker();
        ((StickerTextEditListener) onStickerOperationListener).onStickerEdit(currentSticker);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {

    }
}
