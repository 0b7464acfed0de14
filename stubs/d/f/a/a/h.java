// Stand-in for the sticker library's icon event (not served): what a corner icon does when it is
// touched down (a), moved (b) and released (c).
package d.f.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface h {
    void a(StickerView stickerView, MotionEvent motionEvent);

    void b(StickerView stickerView, MotionEvent motionEvent);

    void c(StickerView stickerView, MotionEvent motionEvent);
}
