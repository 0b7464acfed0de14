/*
 * Checks the Splash tool's brush on a 100x100 gradient picture, which the tool shows in grey. A
 * stroke along a row brings the colour back, and the dark and light buttons switch the brush
 * between grey and colour. Colour swatches or the wheel dialog recolour what the brush reveals.
 * Strokes are given in picture pixels and mapped to view coordinates through the splash view's
 * viewMatrix. Results are read from page.currentBitmap after the confirm button and compared per
 * channel within 3.
 */
package app.ui.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalmera.editor.EditorPage;
import com.zalmera.editor.tools.splash.custom.SplashView;

import app.ui.progress.anim.SpinnerView;

import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Splash tool opened through EditorPage.selectTool("Splash") on a 100x100 picture whose pixel
 * (x, y) is rgb(2x, 2y, 100).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashToolTest {

    private EditorPage page;
    private SplashEditor tool;
    private SplashView splashView;

    @Before
    public void openTool() {
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                picture.setPixel(x, y, original(x, y));
            }
        }
        app.util.ImageUtils.editorImage = picture;
        // visible() attaches the window so the views are laid out and have a size before strokes
        // are mapped.
        page = Robolectric.buildActivity(EditorPage.class).setup().visible().get();
        page.selectTool("Splash");
        // Runs the main-looper tasks due within 100 ms so the tool is in the container when it is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        tool = (SplashEditor) page.binding.toolContainer.getChildAt(0);
        splashView = tool.binding.splashView;
    }

    /**
     * Channels stay in range, since 2 * 99 = 198; for example, original(50, 20) is rgb(100, 40,
     * 100).
     */
    private static int original(int x, int y) {
        return Color.rgb(2 * x, 2 * y, 100);
    }

    /** One finger along the row y of the picture, from x0 to x1 in steps of 5 picture pixels. */
    private void stroke(int x0, int x1, int y) {
        // stroke(10, 90, 20) sends DOWN at x 10, MOVE at 15 to 90, and UP at 90. If x1 - x0 is not
        // a multiple of 5, the last point is the last step below x1, so stroke(10, 42, y) ends at
        // 40. Event times grow with x.
        long down = SystemClock.uptimeMillis();
        for (int x = x0; x <= x1; x += 5) {
            float[] point = {x, y};
            // Converts the picture point to view coordinates in place.
            splashView.viewMatrix.mapPoints(point);
            int action = x == x0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            splashView.dispatchTouchEvent(MotionEvent.obtain(down, down + x, action, point[0], point[1], 0));
            if (x + 5 > x1) {
                splashView.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_UP, point[0], point[1], 0));
            }
        }
    }

    private void clickSwatch(int position) {
        tool.binding.colorList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the swatch's ColorChangeTask: its background step, then its onPostExecute. */
    private void finishColorChange() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so once this no-op has run the
        // earlier background step is done. Idling then runs the result step posted to the main
        // looper.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get();
        shadowOf(getMainLooper()).idle();
    }

    private Bitmap apply() {
        tool.binding.confirmButton.performClick();
        return page.currentBitmap;
    }

    /**
     * Alpha is not compared, and the message shows both colours in hex.
     */
    private static void assertPixel(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertEquals(message, Color.red(expected), Color.red(actual), 3);
        assertEquals(message, Color.green(expected), Color.green(actual), 3);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 3);
    }

    /** The grey the tool shows: the luminance of the colour in every channel. */
    private static int grey(int color) {
        // For example, original(80, 60) = rgb(160, 120, 100) gives 34.08 + 85.8 + 7.2 = 127.08,
        // which rounds to grey 127.
        int value = Math.round(0.213f * Color.red(color) + 0.715f * Color.green(color) + 0.072f * Color.blue(color));
        return Color.rgb(value, value, value);
    }

    @Test
    public void strokeBringsTheColourBackAndApplyCommitsIt() {
        stroke(10, 90, 20);
        // Laying the view out at half width between the stroke and apply must not lose the stroke.
        splashView.layout(0, 0, splashView.getWidth() / 2, splashView.getHeight()); // a resize keeps the stroke
        Bitmap result = apply();

        // The result keeps the picture's own size, not the view's.
        assertEquals(100, result.getWidth());
        assertPixel(original(50, 20), result.getPixel(50, 20));
        assertPixel(original(80, 20), result.getPixel(80, 20));
        // Pixels off the stroke stay grey.
        assertPixel(grey(original(80, 60)), result.getPixel(80, 60));
        assertPixel(grey(original(20, 90)), result.getPixel(20, 90));
        // Applying closes the tool, so the container is emptied and hidden.
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.toolContainer.getVisibility());
    }

    @Test
    public void darkButtonBrushesGreyBackAndLightButtonColour() {
        stroke(10, 90, 20);
        // Dark brushes grey back over x 10 to 40 of the first stroke, so (20, 20) turns grey while
        // (80, 20) keeps its colour. Light then colours row 80 again.
        tool.binding.darkButton.performClick();
        stroke(10, 40, 20);
        tool.binding.lightButton.performClick();
        stroke(10, 90, 80);
        Bitmap result = apply();

        assertPixel(grey(original(20, 20)), result.getPixel(20, 20));
        assertPixel(original(80, 20), result.getPixel(80, 20));
        assertPixel(original(30, 80), result.getPixel(30, 80));
    }

    @Test
    public void swatchRecoloursTheBrushKeepingBrightnessWhileTheRingShows() throws Exception {
        clickSwatch(1); // #FF0000
        ProgressBar ring = (ProgressBar) tool.binding.progressView.getChildAt(0);
        SpinnerView spinner = (SpinnerView) ring.getIndeterminateDrawable();
        assertEquals(View.VISIBLE, tool.binding.progressView.getVisibility());
        // The spinner is checked only after one draw of the ring into an offscreen bitmap.
        ring.draw(new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(spinner.isRunning());
        finishColorChange();
        assertEquals(View.INVISIBLE, tool.binding.progressView.getVisibility());
        assertFalse(spinner.isRunning());
        // The red swatch becomes the adapter's selection once the task is done.
        assertEquals(1, ((app.ui.splash.color.ColorAdapter) tool.binding.colorList.getAdapter()).selectedIndex);

        stroke(10, 90, 80);
        Bitmap result = apply();
        // rgb(100, 160, 100) has brightness 160: red at that brightness
        assertPixel(Color.rgb(160, 0, 0), result.getPixel(50, 80));
        // Here original(90, 80) = rgb(180, 160, 100), whose largest channel, 180, becomes the red
        // value.
        assertPixel(Color.rgb(180, 0, 0), result.getPixel(90, 80));
        // Rows away from the stroke stay grey after the recolour.
        assertPixel(grey(original(50, 20)), result.getPixel(50, 20));
    }

    @Test
    public void swatchZeroOpensTheColourWheelAndChooseRecolours() throws Exception {
        // Swatch 0 opens the wheel dialog instead of recolouring.
        clickSwatch(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Select Hair Color", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Choose", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // the wheel entry is no selection and starts no recolour
        assertEquals(-1, ((app.ui.splash.color.ColorAdapter) tool.binding.colorList.getAdapter()).selectedIndex);
        assertEquals(View.INVISIBLE, tool.binding.progressView.getVisibility());

        // a touch at the wheel's right edge picks red; Choose recolours as the red swatch does
        shadowOf(getMainLooper()).idle();
        // The wheel is found by type anywhere in the dialog's view tree. The touch is placed using
        // its width and height, so it must already be laid out.
        com.flask.colorpicker.ColorPickerView wheel = app.sticker.TextToolTest.find(dialog.getWindow().getDecorView(), com.flask.colorpicker.ColorPickerView.class);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth(), wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth(), wheel.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finishColorChange();
        // The colour chosen from the wheel must act like the red swatch, giving 160 at (50, 80).
        stroke(10, 90, 80);
        assertPixel(Color.rgb(160, 0, 0), apply().getPixel(50, 80));
    }
}
