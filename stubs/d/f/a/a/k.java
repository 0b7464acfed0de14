// Stand-in for the sticker library's zoom icon event (not served): dragging the icon scales and
// turns the current sticker about its centre.
package d.f.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class k implements h {
    @Override
    public void a(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.zoomAndRotateCurrentSticker(motionEvent);
    }

    @Override
    public void c(StickerView stickerView, MotionEvent motionEvent) {
    }
}
