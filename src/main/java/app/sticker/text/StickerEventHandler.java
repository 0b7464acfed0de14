package app.sticker.text;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

import d.f.a.a.g;
import d.f.a.a.h;

/**
 * Handler for the edit icon. It forwards the touched sticker to the view's operation listener.
 */
public class StickerEventHandler implements h {
    @Override
    public void a(StickerView stickerView, MotionEvent motionEvent) {
        // The view's operation listener must be a StickerTextEditListener, as TextEditorView sets
        // it, or the cast throws ClassCastException.
        StickerView.a onStickerOperationListener = stickerView.getOnStickerOperationListener();
        g currentSticker = stickerView.getCurrentSticker();
        ((StickerTextEditListener) onStickerOperationListener).a(currentSticker);
    }

    @Override
    public void b(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void c(StickerView stickerView, MotionEvent motionEvent) {

    }
}
