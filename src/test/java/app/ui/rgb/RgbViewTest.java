/*
 * Opens the RGB tool on a solid 8x6 picture, moves channel bars, applies, and reads the committed
 * centre pixel. The bars read as offsets from 100: progress 150 shows 50, 0 shows -100, and 200
 * adds 100.
 */
package app.ui.rgb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class RgbViewTest {

    private EditorPage page;

    private RgbView open(int color) {
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ImageUtils.editorImage = picture;
        page = Robolectric.buildActivity(EditorPage.class).setup().get();
        page.selectTool("RGB");
        // Runs the main-looper tasks due within the next 100 ms before the tool is read from the
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (RgbView) page.binding.toolContainer.getChildAt(0);
    }

    /**
     * Clicks apply and returns the committed picture's centre pixel, which is (4, 3) on this
     * picture.
     */
    private int applied(RgbView view) {
        view.binding.applyButton.performClick();
        Bitmap result = page.currentBitmap;
        return result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
    }

    @Test
    public void redPlusFiftyRaisesTheCommittedRedByFifty() {
        RgbView view = open(Color.rgb(100, 80, 60));
        view.binding.redSeekBar.setProgress(150);
        assertEquals("50", view.binding.redValueText.getText().toString());

        // A's matrix adds the offset to its own channel only: 100 + 50 = 150.
        assertEquals(Color.rgb(150, 80, 60), applied(view));
        // One apply leaves the page history at two entries.
        assertEquals(2, page.history.size());
    }

    @Test
    public void offsetsClampAtTheChannelLimits() {
        RgbView view = open(Color.rgb(100, 80, 220));
        // Bars at 0 and 200 give offsets of -100 and +100.
        view.binding.greenSeekBar.setProgress(0);
        view.binding.blueSeekBar.setProgress(200);
        assertEquals("-100", view.binding.greenValueText.getText().toString());

        // 80 - 100 clamps to 0 and 220 + 100 to 255; red keeps its value.
        assertEquals(Color.rgb(100, 0, 255), applied(view));
    }
}
