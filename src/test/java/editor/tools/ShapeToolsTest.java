package editor.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.editor.crop.CropView;

@RunWith(RobolectricTestRunner.class)
public class ShapeToolsTest {

    private EditorPage page;

    private <T extends View> T open(String title, Bitmap picture) {
        d.c.b.a.b.l.d_2.i_2 = picture;
        page = Robolectric.buildActivity(EditorPage.class).setup().get();
        page.selectTool(title);
        idle();
        return (T) page.binding.toolContainer.getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void crop() {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        CropView crop = open("Crop", picture);
        System.out.println("CROP " + crop.viewWidth + "x" + crop.viewHeight + " parent " + crop.binding.parentLayout.getWidth() + "x" + crop.binding.parentLayout.getHeight()
            + " bmp " + crop.cropBitmap.getWidth() + " rect " + crop.binding.cropImageView.cropOverlayView.cropRect);
    }
}
