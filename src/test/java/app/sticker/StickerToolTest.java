/*
 * Drives the Sticker tool on a real EditorPage under Robolectric. Each test loads a 120x90 dark
 * grey picture, opens the tool and taps the first sticker row, so a sticker is placed and current.
 * Gestures go through TextToolTest's touch, idle and clickRow helpers. Results are read from the
 * sticker's center and corners, or from how many exactly PINK pixels reach page.currentBitmap
 * after leftIconView commits the tool.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.StickerView;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sticker.picker.StickerPickerView;
import app.sticker.picker.adapter.StickerAdapter;
import com.xiaopo.flying.sticker.Sticker;

@RunWith(RobolectricTestRunner.class)
public class StickerToolTest {

    /**
     * The match is exact, so pinkPixels counts only pixels of exactly this colour.
     */
    static final int PINK = Color.rgb(242, 24, 140);

    private EditorPage page;

    private StickerPickerView openSticker() {
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 40, 40));
        app.util.ImageUtils.editorImage = picture;
        page = Robolectric.buildActivity(EditorPage.class).setup().get();
        page.selectTool("Sticker");
        TextToolTest.idle();
        // The open tool is the first child of the page's tool container.
        StickerPickerView tool = (StickerPickerView) page.binding.toolContainer.getChildAt(0);
        TextToolTest.clickRow(tool.binding.stickerList, 0);
        return tool;
    }

    /**
     * Uses the length between the first two points of corners() as the sticker's size; corners at
     * (0, 0) and (80, 0) give 80.
     */
    private static float size(Sticker sticker) {
        float[] c = sticker.corners();
        return (float) Math.hypot(c[2] - c[0], c[3] - c[1]);
    }

    private int pinkPixels() {
        int n = 0;
        for (int y = 0; y < page.currentBitmap.getHeight(); y++) {
            for (int x = 0; x < page.currentBitmap.getWidth(); x++) {
                if (page.currentBitmap.getPixel(x, y) == PINK) n++;
            }
        }
        return n;
    }

    @Test
    public void placesMovesScalesAndCommitsASticker() {
        StickerPickerView tool = openSticker();
        StickerView canvas = tool.binding.stickerCanvas;
        Sticker sticker = canvas.getCurrentSticker();
        assertNotNull(sticker);

        float[] from = sticker.center();
        // A drag from the center by (30, 10) should move the center by the same amount, within
        // half a pixel.
        TextToolTest.touch(canvas, MotionEvent.ACTION_DOWN, from[0], from[1]);
        TextToolTest.touch(canvas, MotionEvent.ACTION_MOVE, from[0] + 30, from[1] + 10);
        TextToolTest.touch(canvas, MotionEvent.ACTION_UP, from[0] + 30, from[1] + 10);
        float[] to = sticker.center();
        assertEquals(from[0] + 30, to[0], 0.5f);
        assertEquals(from[1] + 10, to[1], 0.5f);

        float before = size(sticker);
        float[] c = sticker.corners();
        // Drags the corner at c[6], c[7] outward along the line from the center by half its
        // distance. A corner 40 px from the center then ends 60 px away, so the size should grow
        // 1.5 times, within 1 px.
        TextToolTest.touch(canvas, MotionEvent.ACTION_DOWN, c[6], c[7]);
        TextToolTest.touch(canvas, MotionEvent.ACTION_MOVE, c[6] + (c[6] - to[0]) / 2, c[7] + (c[7] - to[1]) / 2);
        TextToolTest.touch(canvas, MotionEvent.ACTION_UP, c[6] + (c[6] - to[0]) / 2, c[7] + (c[7] - to[1]) / 2);
        assertEquals(before * 1.5f, size(sticker), 1f);

        // Committing closes the tool and draws the sticker into the picture, which must then hold
        // more than 100 PINK pixels.
        tool.binding.leftIconView.performClick();
        TextToolTest.idle();
        assertNull(page.binding.toolContainer.getChildAt(0));
        assertTrue(pinkPixels() > 100);
    }

    @Test
    public void aStickerScrolledIntoViewPlacesItself() {
        StickerPickerView tool = openSticker();
        RecyclerView list = tool.binding.stickerList;
        // Row 40 has a view holder only after scrolling and idling; before that, clickRow would
        // find none.
        list.scrollToPosition(40);
        TextToolTest.idle();
        TextToolTest.clickRow(list, 40);
        // The placed drawable must come from the resource at index 40 of altStickerResIds.
        int placed = shadowOf(tool.binding.stickerCanvas.getCurrentSticker().getDrawable()).getCreatedFromResId();
        assertEquals(((StickerAdapter) list.getAdapter()).altStickerResIds[40], placed);
    }

    @Test
    public void deleteIconRemovesTheSticker() {
        StickerPickerView tool = openSticker();
        StickerView canvas = tool.binding.stickerCanvas;
        float[] c = canvas.getCurrentSticker().corners();
        // A tap on the first corner removes the current sticker, so a commit afterwards leaves no
        // PINK pixel.
        TextToolTest.touch(canvas, MotionEvent.ACTION_DOWN, c[0], c[1]);
        TextToolTest.touch(canvas, MotionEvent.ACTION_UP, c[0], c[1]);
        assertNull(canvas.getCurrentSticker());
        tool.binding.leftIconView.performClick();
        assertEquals(0, pinkPixels());
    }
}
