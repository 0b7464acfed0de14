/*
 * Drives four editor tools end to end and checks each committed colour against values worked out
 * by hand, then tests two helpers directly. open builds a fresh EditorPage over an 8 by 6
 * one-colour picture, selects a tool by its menu title and returns the container's first child,
 * cast to whatever type the caller assigns. After a tool's apply or confirm button,
 * committedCentre reads the middle pixel of page.currentBitmap. assertColor allows one step per
 * channel, which absorbs rounding in the float maths.
 */
package editor.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.advancepixel.effect.File;
import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.editor.adjust.AdjustView;
import app.util.ImageUtils;
import editor.tools.balance.WhiteBalanceView;
import editor.tools.details.SeekToolFragment;
import editor.tools.draw.ColorCurves;
import editor.tools.filter.FilterController;

/**
 * White Balance, Tune, Details and Filter, each opened through EditorPage.selectTool on a small
 * one-colour picture, driven by its own controls and applied; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ColourToolsTest {

    private EditorPage page;

    /**
     * Because of erasure, the unchecked cast only fails at the caller's assignment, so a wrong
     * title shows up as a ClassCastException at the call site; idle lets the tool finish laying
     * out its lists.
     */
    private <T> T open(String title, int color) {
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ImageUtils.editorImage = picture;
        page = Robolectric.buildActivity(EditorPage.class).setup().get();
        page.selectTool(title);
        idle();
        @SuppressWarnings("unchecked")
        T view = (T) page.binding.toolContainer.getChildAt(0);
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for rows that are not
     * laid out, which would throw here.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * For the 8 by 6 picture this reads pixel (4, 3) of the committed bitmap.
     */
    private int committedCentre() {
        Bitmap result = page.currentBitmap;
        return result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
    }

    /**
     * The message names the failing pixel in hex; alpha is not compared.
     */
    private static void assertColor(int expected, int actual) {
        assertEquals("red of " + Integer.toHexString(actual), Color.red(expected), Color.red(actual), 1);
        assertEquals("green of " + Integer.toHexString(actual), Color.green(expected), Color.green(actual), 1);
        assertEquals("blue of " + Integer.toHexString(actual), Color.blue(expected), Color.blue(actual), 1);
    }

    @Test
    public void whiteBalanceWarmestScalesChannelsByTheLevelsAtIndex110() {
        WhiteBalanceView view = open("White\nBalance", Color.rgb(200, 200, 200));
        // Progress 200 is the top of the bar and shows as 100, so the value is progress minus 100.
        view.binding.warmthSeekBar.setProgress(200);
        assertEquals("100", view.binding.warmthValueText.getText().toString());
        view.binding.applyButton.performClick();

        // Index 110 (4000 K over 6500 K) is 255/207/169: 200, 200*207/255 = 162, 200*169/255 = 133.
        assertColor(Color.rgb(200, 162, 133), committedCentre());
        assertEquals(8, page.currentBitmap.getWidth());
        assertEquals(0, page.binding.toolContainer.getChildCount());
    }

    @Test
    public void tuneBrightnessAddsHalfItsValueAndEachRowKeepsItsValue() {
        AdjustView view = open("Tune", Color.rgb(100, 80, 60));
        // Row 0 is brightness; moving to row 1 and back checks that each row keeps its own
        // progress, with 100 as the untouched middle.
        clickRow(view.binding.adjustList, 0);
        view.binding.adjustSeekBar.setProgress(150);
        clickRow(view.binding.adjustList, 1);
        assertEquals(100, view.binding.adjustSeekBar.getProgress());
        clickRow(view.binding.adjustList, 0);
        assertEquals(150, view.binding.adjustSeekBar.getProgress());
        assertEquals("50", view.binding.seekValueText.getText().toString());
        view.binding.applyButton.performClick();

        // Brightness 50 adds 50 / 2 = 25 to every channel.
        assertColor(Color.rgb(125, 105, 85), committedCentre());
    }

    @Test
    public void tuneStagesRunBrightnessContrastExposureWarmthSaturation() {
        AdjustView view = open("Tune", Color.rgb(40, 40, 40));
        // Rows 0 to 4 in list order: progress 150 sets brightness 50, the two 200s set contrast
        // and exposure to 100, and the two 0s set warmth and saturation to -100.
        int[] progress = {150, 200, 200, 0, 0};
        for (int row = 0; row < progress.length; row++) {
            clickRow(view.binding.adjustList, row);
            view.binding.adjustSeekBar.setProgress(progress[row]);
        }
        view.binding.applyButton.performClick();

        // (40 + 25) * 1.5 * 2 = 195; warmth -100 is index 10 (210/224/255): 160.6, 171.3, 195;
        // saturation -100 then greys it: 0.213 * 160.6 + 0.715 * 171.3 + 0.072 * 195 = 171.
        // Any other order gives another value, or a tinted grey if warmth came last.
        assertColor(Color.rgb(171, 171, 171), committedCentre());
    }

    @Test
    public void tuneSharpnessBlendsFromThePictureAsItWasOnEachMove() {
        AdjustView view = open("Tune", Color.rgb(100, 100, 100));
        view.brightBitmap.eraseColor(Color.rgb(200, 40, 100));  // the host's blur leaves it as the source
        clickRow(view.binding.adjustList, 5);  // the last row, scrolled into view
        assertEquals(5, view.selectedIndex);
        // Each move must blend from the picture as it was, so ending at 100 leaves the source
        // unchanged instead of keeping the blend from the move to 200.
        view.binding.adjustSeekBar.setProgress(200);
        view.binding.adjustSeekBar.setProgress(100);  // back to 0: no blend is left
        view.binding.applyButton.performClick();
        assertColor(Color.rgb(100, 100, 100), committedCentre());
    }

    @Test
    public void detailsBarLaysTheSharpenedPictureOverTheSource() {
        SeekToolFragment view = open("Details", Color.rgb(100, 100, 100));
        // The sharpened copy exists as soon as the tool opens, at the picture's full 8 pixel
        // width.
        assertEquals(8, view.sharpenedBitmap.getWidth());
        // The host's blur is a no-op, so the sharpened copy equals the source here; a known
        // picture in its place makes the bar's blend visible.
        view.sharpenedBitmap.eraseColor(Color.rgb(200, 40, 100));
        // Progress 50 out of 100 becomes alpha 127, as the worked values below show.
        view.binding.seekBar.setProgress(50);
        assertEquals("50", view.binding.seekSizeView.getText().toString());
        view.binding.confirmButton.performClick();

        // Alpha 50 * 255 / 100 = 127: 100 + (200 - 100) * 127 / 255 = 150, 100 - 60 * 0.498 = 70.
        assertColor(Color.rgb(150, 70, 100), committedCentre());
    }

    @Test
    public void filterRowShowsItsFilterAndTheBarSetsItsStrength() {
        FilterController view = open("Filter", Color.rgb(200, 100, 50));
        // Row 0 is traced below as a mono filter; selecting it resets the strength to 100 before
        // the bar sets it to 50.
        assertEquals("Filter", view.binding.titleText.getText().toString());
        clickRow(view.binding.filterList, 0);
        assertEquals("100", view.binding.seekSizeText.getText().toString());
        view.binding.filterSeekBar.setProgress(50);
        view.binding.primaryIcon.performClick();

        // Mono gives 0.213 * 200 + 0.715 * 100 + 0.072 * 50 = 117.7, laid over at alpha 127:
        // 200 - 82.3 * 0.498 = 159, 100 + 17.7 * 0.498 = 109, 50 + 67.7 * 0.498 = 84.
        assertColor(Color.rgb(159, 109, 84), committedCentre());
    }

    @Test
    public void warmthIndexIsHalfOfValuePlus100PlusTenAndNeutralAtZero() {
        WhiteBalanceView view = open("White\nBalance", Color.rgb(200, 200, 200));
        // Value -99 gives 1 / 2 + 10 = 10, the coolest index (210/224/255).
        view.binding.warmthSeekBar.setProgress(1);
        // exportBitmap returns the previewed result without committing it, so both settings can be
        // checked on one open tool.
        assertColor(Color.rgb(165, 176, 200), view.exportBitmap().getPixel(4, 3));
        // Value 0 gives index 60, 255 on every channel: the picture is unchanged.
        view.binding.warmthSeekBar.setProgress(100);
        assertColor(Color.rgb(200, 200, 200), view.exportBitmap().getPixel(4, 3));
    }

    @Test
    public void clampKeepsValuesWithinPlusMinusLimit() {
        // clamp(v, limit) keeps v within -limit to limit: 150 becomes 100, -0.7 becomes -0.5, and
        // 37 is kept.
        assertEquals(100f, ColorCurves.clamp(150, 100), 0f);
        assertEquals(-0.5f, ColorCurves.clamp(-0.7f, 0.5f), 0f);
        assertEquals(37f, ColorCurves.clamp(37, 100), 0f);
    }

    @Test
    public void applySharpnessPushesEachChannelAwayFromTheBlurAndKeepsAlpha() {
        // Each channel becomes clear + (clear - blur), clamped to 0 to 255, while alpha is taken
        // from the clear pixel, here 128 rather than the blur's 255.
        int clear = Color.argb(128, 100, 250, 10);
        int blur = Color.argb(255, 120, 200, 50);
        // 100 + (100 - 120) = 80; 250 + 50 = 300 clamps to 255; 10 - 40 = -30 clamps to 0.
        assertArrayEquals(new int[]{Color.argb(128, 80, 255, 0)},
                File.applySharpness(new int[]{blur}, new int[]{clear}));
    }
}
