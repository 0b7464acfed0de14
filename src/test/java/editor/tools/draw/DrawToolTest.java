/*
 * Opens the Draw tool before each test on an 80x80 gradient and drives its DrawView with built
 * touch events. One-finger strokes are given in picture coordinates and mapped through the view's
 * viewMatrix. Two-finger pinches and pans are assembled from pointer properties and coordinates,
 * with downTime ordering their events. Colour rows, size buttons and the erase and apply buttons
 * are pressed through the tool's binding. After apply the tests compare page.currentBitmap pixels
 * with the formula in original.
 */
package editor.tools.draw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.draw.view.DrawView;

import editor.binding.ToolColorBinding;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Draw tool opened through EditorPage.selectTool("Draw") on an 80x80 picture whose pixel
 * (x, y) is rgb(3x, 3y, 100).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawToolTest {

    private EditorPage page;
    private ColorCurves tool;
    private DrawView drawView;
    /**
     * Event time of the two-finger events; touch adds 10 ms before each one, counting up from 0 in
     * each test's new instance.
     */
    private long downTime;

    @Before
    public void openTool() {
        Bitmap picture = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 80; x++) {
                picture.setPixel(x, y, original(x, y));
            }
        }
        app.util.ImageUtils.editorImage = picture;
        page = Robolectric.buildActivity(EditorPage.class).setup().visible().get();
        page.selectTool("Draw");
        layout();
        tool = (ColorCurves) page.binding.toolContainer.getChildAt(0);
        drawView = tool.binding.drawView;
    }

    private static int original(int x, int y) {
        // For x and y in 0..79 every channel stays within 0..237; (40, 10), for example, is
        // rgb(120, 30, 100).
        return Color.rgb(3 * x, 3 * y, 100);
    }

    private void layout() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ToolColorBinding colorRow(int position) {
        View row = tool.binding.optionsList.findViewHolderForAdapterPosition(position).itemView;
        return (ToolColorBinding) row.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    /** The five size buttons in slot order 1..5. */
    private ImageView[] sizeButtons() {
        // Index i holds the button for size i + 1, whose brush is 5 * (i + 1) dp wide.
        return new ImageView[]{tool.binding.redoButton, tool.binding.colorButton, tool.binding.eraserButton,
                tool.binding.brushButton, tool.binding.saveButton};
    }

    /** One finger along the row y of the picture, from x0 to x1 in steps of 5 picture pixels. */
    private void stroke(int x0, int x1, int y) {
        long down = SystemClock.uptimeMillis();
        for (int x = x0; x <= x1; x += 5) {
            float[] point = {x, y};
            // Mapping through viewMatrix turns a picture point into view coordinates, so a stroke
            // lands on the same picture pixels after any zoom or pan.
            drawView.viewMatrix.mapPoints(point);
            int action = x == x0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            drawView.dispatchTouchEvent(MotionEvent.obtain(down, down + x, action, point[0], point[1], 0));
            // The up goes at the last point reached: stroke(10, 70, y) sends points 10, 15, ...,
            // 70 and lifts at 70, because 75 > 70.
            if (x + 5 > x1) {
                drawView.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_UP, point[0], point[1], 0));
            }
        }
    }

    /** Sends a two-finger event; the second finger is the pointer with index 1. */
    private void touch(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        downTime += 10;
        // Down time is 0 and the event time is the downTime field. After the coords come meta
        // state and button state 0, x and y precision 1, then device, edge flags, source and
        // flags, all 0.
        MotionEvent event = MotionEvent.obtain(0, downTime, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        drawView.dispatchTouchEvent(event);
    }

    /** Puts two fingers span pixels apart, moves them to endSpan in 5% steps and lifts them. */
    private void pinch(float span, float endSpan) {
        float cx = drawView.getWidth() / 2f, cy = drawView.getHeight() / 2f;
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx - span / 2, cy, 0));
        // OR-ing 1 << ACTION_POINTER_INDEX_SHIFT into the action marks pointer index 1 as the
        // finger going down; index 0 is already down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - span / 2, cy, cx + span / 2, cy);
        boolean out = endSpan > span;
        // Each move scales the span by 5% and may overshoot endSpan by less than a step: 220 to
        // 3000 takes 54 moves, ending near 3067, and 3000 to 200 takes 53, ending near 198.
        while (out ? span < endSpan : span > endSpan) {
            float step = out ? 1.05f : 0.95f;
            span *= step;
            touch(MotionEvent.ACTION_MOVE, cx - span / 2, cy, cx + span / 2, cy);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - span / 2, cy, cx + span / 2, cy);
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, downTime + 10, MotionEvent.ACTION_UP, cx - span / 2, cy, 0));
    }

    @Test
    public void strokeInChosenColourAndSizeIsCommitted() {
        colorRow(2).getRoot().performClick(); // #FF0000
        layout();
        assertEquals(View.VISIBLE, colorRow(2).ivDrawColorSelected.getVisibility());
        assertEquals(View.INVISIBLE, colorRow(0).ivDrawColorSelected.getVisibility());

        // Size 2, a 10 dp brush.
        sizeButtons()[1].performClick();
        stroke(10, 70, 40);
        drawView.layout(0, 0, drawView.getWidth() / 2, drawView.getHeight()); // a resize keeps the strokes
        tool.binding.undoButton.performClick(); // apply

        Bitmap result = page.currentBitmap;
        assertEquals(80, result.getWidth());
        // Row 40 is red along the stroke, while rows 10 and 70, 30 picture pixels away, keep their
        // source colours.
        assertEquals(Color.RED, result.getPixel(40, 40));
        assertEquals(Color.RED, result.getPixel(20, 40));
        assertEquals(original(40, 10), result.getPixel(40, 10));
        assertEquals(original(40, 70), result.getPixel(40, 70));
        assertEquals(0, page.binding.toolContainer.getChildCount());
    }

    @Test
    public void eachSizeButtonSetsItsBrushWidth() {
        ImageView[] buttons = sizeButtons();
        for (int size = 1; size <= 5; size++) {
            buttons[size - 1].performClick();
            // For example, size 3 gives 15 dp in pixels, on both the stroke paint and the preview
            // paint.
            assertEquals(drawView.dpToPx(5 * size, page), drawView.strokePaint.getStrokeWidth(), 0);
            assertEquals(drawView.dpToPx(5 * size, page), drawView.previewPaint.getStrokeWidth(), 0);
        }
    }

    @Test
    public void eraseBringsBackTheOriginalPixels() {
        colorRow(1).getRoot().performClick(); // #000000
        stroke(10, 70, 40);
        tool.binding.stickerButton.performClick(); // erase
        assertEquals(View.VISIBLE, tool.binding.bottomLayout.getVisibility());
        sizeButtons()[4].performClick();
        stroke(10, 70, 40);
        tool.binding.undoButton.performClick();

        for (int x = 10; x <= 70; x += 10) {
            // Every 10th pixel along the erased row equals the source, so erasing restores the
            // picture under the black rather than painting over it.
            assertEquals(original(x, 40), page.currentBitmap.getPixel(x, 40));
        }
    }

    @Test
    public void pinchZoomStaysWithinBoundsAndKeepsTheBrushSizeOnScreen() {
        pinch(220, 3000);
        assertTrue(drawView.zoomLevel > 4 && drawView.zoomLevel <= drawView.maxZoom);
        // The stroke width in picture units is the base width divided by the zoom, so at zoom 5 a
        // base of 20 becomes 4 and still draws 20 px wide on screen.
        assertEquals(drawView.baseStrokeWidth / drawView.zoomLevel, drawView.strokeWidth, 1e-4);
        assertTrue(!drawView.zoomMode);

        pinch(3000, 200);
        assertTrue(drawView.zoomLevel > drawView.minZoom && drawView.zoomLevel < 0.6f);
    }

    @Test
    public void twoFingerPanMovesThePictureAndStrokesFollowIt() {
        float cx = drawView.getWidth() / 2f, cy = drawView.getHeight() / 2f;
        float[] before = new float[9];
        drawView.viewMatrix.getValues(before);
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx - 100, cy, 0));
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy);
        // Both fingers keep their 200 px span and move down together in 5 px steps, for 40 px in
        // all.
        for (int dy = 5; dy <= 40; dy += 5) {
            touch(MotionEvent.ACTION_MOVE, cx - 100, cy + dy, cx + 100, cy + dy);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy + 40, cx + 100, cy + 40);
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, downTime + 10, MotionEvent.ACTION_UP, cx - 100, cy + 40, 0));

        float[] after = new float[9];
        drawView.viewMatrix.getValues(after);
        assertEquals(before[Matrix.MTRANS_Y] + 40, after[Matrix.MTRANS_Y], 0.5f);
        assertEquals(before[Matrix.MTRANS_X], after[Matrix.MTRANS_X], 0.5f);

        colorRow(2).getRoot().performClick();
        stroke(10, 70, 40);
        tool.binding.undoButton.performClick();
        // The stroke, mapped through the moved matrix, still lands on picture row 40.
        assertEquals(Color.RED, page.currentBitmap.getPixel(40, 40));
        assertEquals(original(40, 10), page.currentBitmap.getPixel(40, 10));
    }
}
