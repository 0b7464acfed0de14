/*
 * Tests the Text tool on an EditorPage under Robolectric and holds static helpers shared with the
 * other tool tests. idle drains the main looper, type fills and confirms the latest dialog, find
 * searches a view tree, clickRow taps a laid-out list row and touch sends one MotionEvent. Each
 * test opens the tool on a 120x90 picture of PICTURE and adds text through the Add Text dialog
 * where needed. It then checks the current TextSticker, its drawable's alpha, the dialogs shown,
 * or the committed page.currentBitmap.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.EditorPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.editor.textstyle.BubbleAdapter;
import app.editor.textstyle.FontAdapter;
import app.sticker.text.TextEditorView;
import app.sticker.text.textstyle.ColorAdapter;
import com.xiaopo.flying.sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextToolTest {

    /**
     * After a commit, pixel (1, 1) must still have this colour.
     */
    static final int PICTURE = Color.rgb(40, 40, 40);

    private EditorPage page;

    private TextEditorView openText() {
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        app.util.ImageUtils.editorImage = picture;
        page = Robolectric.buildActivity(EditorPage.class).setup().get();
        page.selectTool("Text");
        idle();
        return (TextEditorView) page.binding.toolContainer.getChildAt(0);
    }

    static void idle() {
        // Runs every task queued on the main looper now, since clicks and dialogs post work that
        // the asserts depend on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest dialog and presses OK; returns the dialog. */
    static AlertDialog type(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        // null keeps whatever the field already holds, so OK confirms the existing text.
        if (text != null) {
            input.setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    static String title(AlertDialog dialog) {
        // Reads the title view by appcompat's alertTitle id.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * The search is depth-first and pre-order: the root itself is checked first, the first match
     * in child order wins, and null means no view of that type exists.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll and idle first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, and the event goes straight to the view's
        // dispatchTouchEvent.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void addsStyledTextAndCommitsIt() {
        TextEditorView tool = openText();
        tool.binding.addTextIcon.performClick();
        type("Hello");
        TextSticker sticker = (TextSticker) tool.currentSticker;
        assertEquals("Hello", sticker.text);
        assertEquals(View.VISIBLE, tool.binding.fontList.getVisibility());

        FontAdapter fonts = (FontAdapter) tool.binding.fontList.getAdapter();
        // Row 1, and then row 20 reached by scrolling, must each set the typeface stored at the
        // same index in the adapter.
        clickRow(tool.binding.fontList, 1);
        assertEquals(fonts.typefaces.get(1), sticker.textPaint.getTypeface());
        tool.binding.fontList.scrollToPosition(20);
        idle();
        clickRow(tool.binding.fontList, 20);  // a row scrolled into view sets its own font
        assertEquals(fonts.typefaces.get(20), sticker.textPaint.getTypeface());

        tool.binding.colorIcon.performClick();
        ColorAdapter colors = (ColorAdapter) tool.binding.colorList.getAdapter();
        // The colour list shows colors in reverse order, so the row for index i is length - 1 - i;
        // with 10 colours and red at index 2 that is row 7.
        int red = java.util.Arrays.asList(colors.colors).indexOf("#FF0000");
        clickRow(tool.binding.colorList, colors.colors.length - 1 - red);
        assertEquals(Color.RED, sticker.textPaint.getColor());

        tool.binding.bubbleIcon.performClick();
        clickRow(tool.binding.bubbleList, 2);
        tool.binding.opacityIcon.performClick();
        // Progress 40 shows 40 and gives alpha 102 = 40 * 255 / 100.
        tool.binding.bubbleOpacityBar.setProgress(40);
        assertEquals("40", tool.binding.bubbleOpacityValue.getText().toString());
        assertEquals(102, sticker.getDrawable().getAlpha());
        tool.binding.alignIcon.performClick();
        assertEquals(View.VISIBLE, tool.binding.alignLayout.getVisibility());
        // Left alignment maps to ALIGN_NORMAL.
        tool.binding.alignLeftIcon.performClick();
        assertEquals(Layout.Alignment.ALIGN_NORMAL, sticker.alignment);

        // Drags the text clear of the logo mark that the export puts in the middle.
        float[] from = sticker.center();
        touch(tool.binding.stickerView, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(tool.binding.stickerView, MotionEvent.ACTION_MOVE, from[0], from[1] - 60);
        touch(tool.binding.stickerView, MotionEvent.ACTION_UP, from[0], from[1] - 60);
        // The corners after the drag bound the area where text pixels are counted.
        float[] c = sticker.corners();
        tool.binding.saveIcon.performClick();
        idle();
        Bitmap out = page.currentBitmap;
        assertNull(page.binding.toolContainer.getChildAt(0));
        int textPixels = 0, logoPixels = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int p = out.getPixel(x, y);
                // This is an axis-aligned box around the sticker's four corners, and a pixel
                // counts as text only inside it.
                boolean inSticker = x >= Math.min(c[0], c[4]) && x <= Math.max(c[2], c[6]) && y >= Math.min(c[1], c[3]) && y <= Math.max(c[5], c[7]);
                // Strongly red pixels count as text, with tolerance so anti-aliased edges still
                // count.
                if (Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60 && inSticker) textPixels++;
                // The logo mark is counted over the whole picture by an exact colour match.
                if (p == Color.rgb(33, 150, 242)) logoPixels++;
            }
        }
        assertTrue("text colour in the sticker: " + textPixels, textPixels > 5);
        assertTrue("logo mark", logoPixels > 20);
        // A corner pixel away from both the text and the logo must be unchanged.
        assertEquals(PICTURE, out.getPixel(1, 1));
    }

    /**
     * With no current sticker, each of the six icons must open the Add Text dialog instead of its
     * panel.
     */
    @Test
    public void everyPanelOpensAddTextWhileNoStickerIsCurrent() {
        TextEditorView tool = openText();
        View[] icons = {tool.binding.selectionIcon, tool.binding.colorIcon, tool.binding.bubbleIcon,
                tool.binding.opacityIcon, tool.binding.alignIcon, tool.binding.alignCenterIcon};
        for (View icon : icons) {
            // The reset runs before each click so getLatestDialog returns the dialog from this
            // click.
            ShadowDialog.reset();
            icon.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertEquals("Add Text", title(dialog));
            dialog.dismiss();
        }
        // A bar change with no sticker also opens the dialog.
        tool.binding.textOpacityBar.setProgress(30);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();
        tool.binding.bubbleOpacityBar.setProgress(30);
        tool.binding.bubbleOpacityBar.setProgress(40);  // the same drag opens no second dialog
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void opacityChangesOnlyTheCurrentBubble() {
        TextEditorView tool = openText();
        tool.binding.addTextIcon.performClick();
        type("ONE");
        TextSticker one = (TextSticker) tool.currentSticker;
        // Progress 30 on ONE gives 30 * 255 / 100 = 76.5, truncated to 76.
        tool.binding.bubbleOpacityBar.setProgress(30);
        tool.binding.addTextIcon.performClick();
        type("TWO");
        // Adding TWO leaves ONE's alpha as it was and starts TWO at full 255.
        assertEquals(76, one.getDrawable().getAlpha());
        assertEquals(255, tool.currentSticker.getDrawable().getAlpha());
    }

    @Test
    public void blankTextBecomesThePlaceholder() {
        TextEditorView tool = openText();
        tool.binding.addTextIcon.performClick();
        // Text made only of spaces is replaced by the placeholder.
        type("   ");
        assertEquals("Double tap here", ((TextSticker) tool.currentSticker).text);
    }

    /**
     * Checks the sticker's text area before any bubble is chosen, then after bubble 3 is picked.
     */
    @Test
    public void bubbleBoundsSetTheTextArea() {
        TextEditorView tool = openText();
        tool.binding.addTextIcon.performClick();
        type("Hi");
        TextSticker sticker = (TextSticker) tool.currentSticker;
        assertEquals(new Rect(46, 83, 322, 221), sticker.textRect);
        tool.binding.bubbleIcon.performClick();
        BubbleAdapter bubbles = (BubbleAdapter) tool.binding.bubbleList.getAdapter();
        clickRow(tool.binding.bubbleList, 3);
        // Bubble bounds are stored as left:top:right:bottom and become the sticker's textRect when
        // that bubble is picked.
        assertEquals("11:10:367:104", bubbles.bubbleBounds[3]);
        assertEquals(new Rect(11, 10, 367, 104), sticker.textRect);
    }

    @Test
    public void stickerIconsEditAndDelete() {
        TextEditorView tool = openText();
        tool.binding.addTextIcon.performClick();
        type("Hello");
        TextSticker sticker = (TextSticker) tool.currentSticker;
        float[] c = sticker.corners();

        // A tap on corner c[4], c[5] opens the Edit Text dialog prefilled with the current text,
        // and confirming it replaces the text.
        touch(tool.binding.stickerView, MotionEvent.ACTION_DOWN, c[4], c[5]);
        touch(tool.binding.stickerView, MotionEvent.ACTION_UP, c[4], c[5]);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Edit Text", title(edit));
        assertEquals("Hello", find(edit.getWindow().getDecorView(), EditText.class).getText().toString());
        type("Bye");
        assertEquals("Bye", sticker.text);

        // A tap on corner c[0], c[1] deletes the sticker, clearing both the tool's current sticker
        // and the view's.
        touch(tool.binding.stickerView, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(tool.binding.stickerView, MotionEvent.ACTION_UP, c[0], c[1]);
        assertNull(tool.currentSticker);
        assertNull(tool.binding.stickerView.getCurrentSticker());
    }
}
