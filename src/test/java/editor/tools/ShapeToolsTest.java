/*
 * Drives the Rotate, Crop, Fit and Vignette tools end to end under Robolectric, on pictures built
 * in the test. Each open stores a picture in the static ImageUtils.editorImage, builds a fresh
 * EditorPage, selects a tool by its title and takes the tool's view as child 0 of the tool
 * container. Tests then press buttons, drag over the crop overlay or move seek bars. After apply
 * or confirm they read page.currentBitmap and check its size and pixels at chosen points. Idling
 * the paused main looper between steps lets queued work finish before each assertion.
 */
package editor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.crop.view.CropOverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.editor.crop.CropView;
import app.editor.vignette.VignetteEditor;
import app.ui.rotate.RotateView;
import editor.binding.BlurItemBinding;
import editor.tools.fit.FitView;

/**
 * Rotate, Crop, Fit and Vignette opened through EditorPage.selectTool on pictures made here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeToolsTest {

    private EditorPage page;

    /**
     * Sets the picture before the activity is built, then selects the tool and idles. Child 0 is
     * cast to whatever view type the caller assigns it to, so a tool of another type fails with
     * ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T open(String title, Bitmap picture) {
        app.util.ImageUtils.editorImage = picture;
        page = Robolectric.buildActivity(EditorPage.class).setup().get();
        page.selectTool(title);
        idle();
        return (T) page.binding.toolContainer.getChildAt(0);
    }

    /** Runs the layout, the tasks' results and the delayed runnable that shows the container. */
    private static void idle() {
        // Moving the looper clock 400 ms ahead also runs messages posted with a delay of up to 400
        // ms, not only those already due; a longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** 100x50: red, blue over green, yellow (quadrants). */
    private static Bitmap quadrants() {
        Bitmap picture = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // Rows 0..24 are the top half and columns 0..49 the left half, so (75, 10) is blue and
        // (10, 40) is green.
        for (int y = 0; y < 50; y++)
            for (int x = 0; x < 100; x++)
                picture.setPixel(x, y, y < 25 ? (x < 50 ? Color.RED : Color.BLUE) : (x < 50 ? Color.GREEN : Color.YELLOW));
        return picture;
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }

    /**
     * Each call opens a fresh page on a new quadrants picture, so turns and flips from an earlier
     * call do not carry over; letters are pressed in the order given.
     */
    private Bitmap rotate(String controls) {
        RotateView rotate = open("Rotate", quadrants());
        for (char c : controls.toCharArray()) {
            // Any letter other than L, R or H presses the vertical flip.
            View button = c == 'L' ? rotate.binding.rotateLeftButton : c == 'R' ? rotate.binding.rotateRightButton
                    : c == 'H' ? rotate.binding.flipHorizontalButton : rotate.binding.flipVerticalButton;
            button.performClick();
        }
        rotate.binding.applyButton.performClick();
        assertEquals(0, page.binding.toolContainer.getChildCount());
        return page.currentBitmap;
    }

    @Test
    public void rotateTurnsEitherWayAndCommitsTheTurnedPicture() {
        Bitmap right = rotate("R");
        assertEquals(50, right.getWidth());
        assertEquals(100, right.getHeight());
        // A clockwise turn of the 100x50 picture sends (x, y) to (49 - y, x). Green from the
        // bottom left lands in columns 0..24 of rows 0..49, so (12, 25) is green, and red lands in
        // columns 25..49, so (37, 25) is red.
        assertEquals(Color.GREEN, right.getPixel(12, 25));
        assertEquals(Color.RED, right.getPixel(37, 25));
        assertEquals(Color.YELLOW, right.getPixel(12, 75));
        assertEquals(Color.BLUE, right.getPixel(37, 75));

        Bitmap left = rotate("L");
        assertEquals(50, left.getWidth());
        // A counter-clockwise turn sends (x, y) to (y, 99 - x): blue from the top right fills
        // columns 0..24 of rows 0..49, and red from the top left fills rows 50..99.
        assertEquals(Color.BLUE, left.getPixel(12, 25));
        assertEquals(Color.RED, left.getPixel(12, 75));
    }

    @Test
    public void rotateFlipsHorizontallyAndVertically() {
        Bitmap flipped = rotate("H");
        assertEquals(100, flipped.getWidth());
        // The horizontal flip sends (x, y) to (99 - x, y), so (25, 12) shows the blue from (74,
        // 12); after the vertical flip (75, 12) shows the yellow from (75, 37).
        assertEquals(Color.BLUE, flipped.getPixel(25, 12));
        assertEquals(Color.YELLOW, rotate("V").getPixel(75, 12));
        // four quarter turns and two flips give the picture back
        assertEquals(Color.RED, rotate("RRLLHHVV").getPixel(25, 12));
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Ten moves 10 ms apart split the path evenly, so a drag from x 2 to 102 passes 12, 22,
        // ..., 102; all events share down time 0 and meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void cropWindowDraggedByAFingerCommitsItsPartOfThePicture() {
        Bitmap picture = solid(200, 100, Color.RED);
        for (int y = 0; y < 100; y++)
            for (int x = 100; x < 200; x++)
                picture.setPixel(x, y, Color.BLUE);
        CropView crop = open("Crop", picture);
        int width = crop.cropBitmap.getWidth(), height = crop.cropBitmap.getHeight();
        assertEquals(crop.binding.parentLayout.getWidth(), width);
        assertEquals(width, 2 * height);

        CropOverlayView window = crop.binding.cropImageView.cropOverlayView;
        // Both ends sit 2 px right of the named points, so the edge moves by exactly half the
        // width.
        drag(window, 2, height / 2f, width / 2f + 2, height / 2f);  // left edge to the middle
        // The window already spans the picture's whole height, and the result's height check below
        // shows that it kept that height.
        drag(window, width * 3 / 4f, height / 2f, width * 3 / 4f, height / 2f + 10);  // inside: can't leave the picture
        crop.binding.confirmButton.performClick();

        Bitmap result = page.currentBitmap;
        assertEquals(width / 2f, result.getWidth(), 1);
        assertEquals(height, result.getHeight());
        assertEquals(Color.BLUE, result.getPixel(2, 0));  // the scaled picture blends red into column 0
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() - 1, height - 1));
        assertEquals(0, page.binding.toolContainer.getChildCount());
    }

    @Test
    public void cropRatiosFreeSquareOwnAndFixed() {
        CropView crop = open("Crop", solid(200, 100, Color.RED));
        RecyclerView list = crop.binding.cropRatioList;
        CropOverlayView window = crop.binding.cropImageView.cropOverlayView;
        float[] expected = {2, 1, 2, 4 / 3f, 3 / 4f};  // free (whole picture), 1:1, own, 4:3, 3:4
        // Clicks run from the last ratio down to free, so row 0 is the selected row when its text
        // colour is checked after the loop.
        for (int i = expected.length - 1; i >= 0; i--) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
            RectF r = window.cropRect;
            assertEquals(expected[i], r.width() / r.height(), 0.01);
            // The 200x100 picture is 2:1 and no listed ratio exceeds 2, so each window takes the
            // picture's whole height; 4:3 gives a window 4h/3 wide, inside the 2h width.
            assertEquals(window.bitmapRect.height(), r.height(), 0.5);
        }
        assertEquals(page.getResources().getColor(com.zalmera.photoenhancer.R.color.editor_selection),
                ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView).getCurrentTextColor());

        // a fixed ratio holds while a corner is dragged
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        RectF square = new RectF(window.cropRect);
        drag(window, square.right - 2, square.bottom - 2, square.right - 40, square.bottom - 10);
        // The finger moves 38 px left and 8 px up. The width shrinks by the full 38 px, and the
        // height then matches the width rather than moving by 8 px.
        assertEquals(square.width() - 38, window.cropRect.width(), 0.5);
        assertEquals(window.cropRect.width(), window.cropRect.height(), 0.5);
        crop.binding.confirmButton.performClick();
        assertEquals(page.currentBitmap.getWidth(), page.currentBitmap.getHeight());
    }

    @Test
    public void layoutTasksShrinkALargePictureAndEnlargeASmallOneToTheArea() {
        CropView crop = open("Crop", solid(2000, 1000, Color.RED));
        RelativeLayout layout = crop.binding.parentLayout;
        // The 2000x1000 picture is shrunk to the tool's viewWidth, with its layout half that
        // height.
        assertEquals(crop.viewWidth, layout.getWidth());
        assertEquals(crop.viewWidth / 2, layout.getHeight());

        VignetteEditor vignette = open("Vignette", solid(50, 100, Color.RED));
        layout = vignette.binding.vignetteContainer;
        // The 50x100 picture runs the other way: the container takes the full containerHeight and
        // half of it as its width, and containerHeight above 100 shows that the picture was
        // enlarged.
        assertEquals(vignette.containerHeight, layout.getHeight());
        assertEquals(vignette.containerHeight / 2, layout.getWidth());
        assertTrue(vignette.containerHeight > 100);
    }

    @Test
    public void layoutTasksFinishingBeforeTheFirstDrawWaitForIt() throws Exception {
        page = Robolectric.buildActivity(EditorPage.class).setup().get();
        CropView crop = new CropView(page);
        crop.cropBitmap = solid(200, 100, Color.RED);
        // get() blocks until the task has a result; with the main looper paused, anything the task
        // posts there runs only at the idle below.
        crop.new CropLayoutTask(crop.binding.parentLayout, 200, 100).execute().get();
        VignetteEditor vignette = new VignetteEditor(page);
        vignette.sourceBitmap = solid(50, 100, Color.RED);
        vignette.new BitmapFitTask(vignette.binding.vignetteContainer, 50, 100).execute().get();
        idle();  // both results arrive while the tools are not yet drawn
        page.binding.toolContainer.addView(crop);
        page.binding.toolContainer.addView(vignette);
        idle();
        // Once the tools are attached, the 200x100 picture is scaled up to viewWidth, as when the
        // tool is opened through selectTool.
        assertEquals(crop.viewWidth, crop.cropBitmap.getWidth());
        assertEquals(crop.viewWidth / 2, crop.binding.parentLayout.getHeight());
        assertEquals(vignette.containerHeight / 2, vignette.binding.vignetteContainer.getWidth());
        assertTrue(vignette.containerHeight > 100);
    }

    private BlurItemBinding row(FitView fit, int position) {
        View item = fit.binding.backgroundList.findViewHolderForAdapterPosition(position).itemView;
        // Reads the row's binding from the tag that setRootTag stores on a bound root view.
        return (BlurItemBinding) item.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    @Test
    public void fitShowsThePictureWholeOverThePickedBackground() {
        FitView fit = open("Fit", solid(60, 40, Color.RED));
        assertEquals(editor.R.id.itemSelection, row(fit, 0).selectionView.getId());
        assertEquals(View.VISIBLE, row(fit, 0).selectionView.getVisibility());
        row(fit, 2).getRoot().performClick();  // black
        idle();
        assertEquals(View.VISIBLE, row(fit, 2).selectionView.getVisibility());
        assertEquals(View.INVISIBLE, row(fit, 0).selectionView.getVisibility());

        fit.binding.applyButton.performClick();
        Bitmap frame = page.currentBitmap;
        // The frame keeps the picture's 60x40 size. Black at (1, 1) and (58, 20), with red at (10,
        // 20) and (30, 20), shows the whole picture drawn smaller inside the frame over the black
        // background.
        assertEquals(60, frame.getWidth());
        assertEquals(40, frame.getHeight());
        assertEquals(Color.BLACK, frame.getPixel(1, 1));
        assertEquals(Color.BLACK, frame.getPixel(58, 20));
        assertEquals(Color.RED, frame.getPixel(30, 20));
        assertEquals(Color.RED, frame.getPixel(10, 20));
    }

    @Test
    public void vignetteDarkensTheEdgesAndCommitsWithoutGuides() {
        VignetteEditor vignette = open("Vignette", solid(800, 400, Color.GRAY));
        assertEquals(View.VISIBLE, page.binding.toolContainer.getVisibility());
        vignette.binding.intensitySeekBar.setProgress(200);
        vignette.binding.featherSeekBar.setProgress(0);
        // Intensity reads as progress minus 100: 200 gives 100, and in the next test 0 gives -100
        // and 100 gives 0.
        assertEquals("100", vignette.binding.intensityValueView.getText().toString());
        assertEquals("0", vignette.binding.featherValueView.getText().toString());
        int width = vignette.binding.vignetteContainer.getWidth();
        vignette.binding.applyButton.performClick();

        Bitmap result = page.currentBitmap;
        assertEquals(width, result.getWidth());
        assertEquals(width / 2, result.getHeight());
        // The result has the container's size, width by width / 2. At full intensity with no
        // feather both corners go fully black, while the centre and the point a quarter across at
        // mid height stay grey.
        assertEquals(Color.BLACK, result.getPixel(0, 0));
        assertEquals(Color.BLACK, result.getPixel(width - 1, width / 2 - 1));
        assertEquals(Color.GRAY, result.getPixel(width / 2, width / 4));
        assertEquals(Color.GRAY, result.getPixel(width / 4, width / 4));
    }

    @Test
    public void vignetteIntensitySignAndFeather() {
        VignetteEditor vignette = open("Vignette", solid(800, 400, Color.GRAY));
        int w = vignette.binding.vignetteContainer.getWidth(), h = w / 2;
        vignette.binding.intensitySeekBar.setProgress(0);  // -100: light edges
        vignette.binding.featherSeekBar.setProgress(0);
        assertEquals("-100", vignette.binding.intensityValueView.getText().toString());
        Bitmap light = vignette.exportBitmap();
        // At -100 the corner turns white, and the point an eighth across at mid height stays grey
        // while feather is 0.
        assertEquals(Color.WHITE, light.getPixel(0, 0));
        assertEquals(Color.GRAY, light.getPixel(w / 8, h / 2));

        vignette.binding.featherSeekBar.setProgress(100);  // soft: the tint reaches inwards
        int soft = vignette.exportBitmap().getPixel(w / 8, h / 2);
        // With full feather that same point is lightened without reaching white: its red channel
        // lies strictly between grey's and 255.
        assertTrue(Color.red(soft) > Color.red(Color.GRAY) && Color.red(soft) < 255);

        vignette.binding.intensitySeekBar.setProgress(100);  // 0: the picture as it was, no oval guide
        Bitmap plain = vignette.exportBitmap();
        // Samples every 7th column of every 3rd row; at intensity 0 each sampled pixel must still
        // be the untouched grey.
        for (int x = 0; x < w; x += 7)
            for (int y = 0; y < h; y += 3)
                assertEquals(Color.GRAY, plain.getPixel(x, y));
    }
}
