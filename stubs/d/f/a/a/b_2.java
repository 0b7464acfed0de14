// Stand-in for the sticker library's delete icon event (not served): releasing the icon removes
// the current sticker.
package d.f.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class b_2 implements h {
    @Override
    public void a(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void c(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }
}
