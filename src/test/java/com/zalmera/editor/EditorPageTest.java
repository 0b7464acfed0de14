/*
 * Exercises the editor activity under Robolectric. Each test places a small one-colour bitmap in
 * the static ImageUtils.editorImage and builds the page through start, then drives the tool menu,
 * the tool callback, back handling or the save icon. Assertions read state straight from the
 * page's binding and from its currentBitmap and history fields. start must run first in every
 * test, because the page reads the static picture during setup and the controller field is only
 * set there.
 */
package com.zalmera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmera.photoenhancer.R;
import com.zalmera.photoenhancer.view.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.rgb.RgbView;
import app.util.ShareConstants;
import app.util.ImageUtils;
import editor.menu.ToolAdapter;

@RunWith(RobolectricTestRunner.class)
public class EditorPageTest {

    /**
     * Kept so a test can replay lifecycle steps, such as pause and resume, on the same page that
     * start returned.
     */
    private ActivityController<EditorPage> controller;

    /**
     * The picture must be set before building, because setup runs onCreate, which takes it from
     * the static field; an 8 by 6 size keeps pixel checks cheap.
     */
    private EditorPage start(int color) {
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ImageUtils.editorImage = picture;
        controller = Robolectric.buildActivity(EditorPage.class).setup();
        return controller.get();
    }

    /**
     * Advances the paused main looper by 100 ms so posted work, such as delayed view updates and
     * dialog dismissals, runs before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Casts the image view's drawable to BitmapDrawable, so a test fails with ClassCastException
     * if the page shows the picture any other way.
     */
    private static Bitmap shown(EditorPage page) {
        return ((BitmapDrawable) page.binding.imageView.getDrawable()).getBitmap();
    }

    @Test
    public void showsPictureListsThirteenToolsAndRowTapOpensTool() {
        EditorPage page = start(Color.RED);
        // assertSame rather than assertEquals: the page must show the very bitmap handed in, not a
        // copy of it.
        assertSame(ImageUtils.editorImage, shown(page));

        RecyclerView menu = page.binding.toolRecycler;
        ToolAdapter adapter = (ToolAdapter) menu.getAdapter();
        String[] expected = {"RGB", "Splash", "Fit", "Text", "Sticker", "Rotate", "White\nBalance",
                "Tune", "Details", "Filter", "Draw", "Crop", "Vignette"};
        assertEquals(13, adapter.getItemCount());
        // Each row is bound by hand through a fresh holder instead of being read from the laid-out
        // list, so rows off screen are checked too; position i must carry title expected[i] and
        // some icon.
        for (int i = 0; i < expected.length; i++) {
            ToolAdapter.ToolViewHolder holder = adapter.createViewHolder(menu, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(expected[i], holder.binding.titleView.getText().toString());
            assertNotNull(holder.binding.iconView.getDrawable());
        }

        // The banner's pause and resume leave the page as it was.
        controller.pause().resume();
        idle();
        // Row 0 is the RGB row, so the click must put an RgbView into the now visible tool
        // container and leave the activity running.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, page.binding.toolContainer.getVisibility());
        assertTrue(page.binding.toolContainer.getChildAt(0) instanceof RgbView);
        assertFalse(page.isFinishing());
    }

    @Test
    public void titlesAreIgnoredWhileTheMenuIsHidden() {
        EditorPage page = start(Color.RED);
        // With the menu gone, selectTool must do nothing: the container stays empty and INVISIBLE,
        // the state it has after setup.
        page.binding.toolRecycler.setVisibility(View.GONE);
        page.selectTool("RGB");
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.toolContainer.getVisibility());
    }

    @Test
    public void applyBitmapShowsPictureClosesToolAndGrowsHistory() {
        EditorPage page = start(Color.RED);
        // Held so the test can check by identity that the picture from before the commit becomes
        // history entry 0.
        Bitmap original = page.currentBitmap;
        page.selectTool("RGB");

        Bitmap edited = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.BLUE);
        // The binding's callback is what a tool calls on commit; calling it directly bypasses the
        // RGB tool's own buttons.
        page.binding.callback.applyBitmap(edited);

        assertEquals(Color.BLUE, shown(page).getPixel(3, 3));
        assertSame(page.currentBitmap, shown(page));
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.toolContainer.getVisibility());
        // The first commit seeds the history with the picture from before it.
        assertEquals(2, page.history.size());
        assertSame(original, page.history.get(0));
        assertSame(edited, page.history.get(1));
    }

    @Test
    public void backWithToolOpensSheetWhereCancelKeepsAndDiscardClosesTheTool() {
        EditorPage page = start(Color.GREEN);
        Bitmap before = page.currentBitmap;
        page.selectTool("RGB");

        // With a tool open, back shows a bottom sheet rather than the confirm dialog; cancel must
        // leave the tool in place, while discard must remove it and keep currentBitmap untouched.
        page.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        sheet.findViewById(R.id.ll_cancel).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1, page.binding.toolContainer.getChildCount());

        page.onBackPressed();
        // getLatestDialog now returns a second sheet, because each back press builds a new one.
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.ll_discard_change).performClick();
        assertFalse(second.isShowing());
        assertEquals(0, page.binding.toolContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.toolContainer.getVisibility());
        assertSame(before, page.currentBitmap);
        assertFalse(page.isFinishing());
    }

    @Test
    public void backWithoutToolAsksNoClosesYesFinishesCanceled() {
        EditorPage page = start(Color.GREEN);

        // No tool is open, so back asks for confirmation; the negative button only dismisses,
        // while the positive one finishes with RESULT_CANCELED.
        page.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to back?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dismissal is posted, so the looper is idled before isShowing is checked.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void saveIconOpensSaveScreenFor101AndResult999Finishes() {
        EditorPage page = start(Color.rgb(10, 20, 30));

        // The save icon hands the current picture to the save screen through ShareConstants.image;
        // pixel (2, 2) proves that picture carries the start colour.
        page.binding.toolIndicator.performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertEquals(Color.rgb(10, 20, 30), ShareConstants.image.getPixel(2, 2));

        // A 999 result from the save screen makes the editor finish and pass 999 on as its own
        // result.
        shadowOf(page).receiveResult(started.intent, 999, new Intent());
        assertTrue(page.isFinishing());
        assertEquals(999, shadowOf(page).getResultCode());
    }
}
