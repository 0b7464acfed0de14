/*
 * Hosts a sticker canvas for text bubbles, with font, color and bubble lists and two opacity bars.
 * The editor's currentSticker is the shared state: the sticker view's StickerTextEditListener sets
 * it, and the style setters, opacity listeners and SaveTextListener read it. When it is null,
 * every style action opens the add-text dialog instead. The OK button of that dialog builds a
 * TextSticker, adds it to stickers and the canvas, and then shows the font panel. exportBitmap
 * stamps the logo and snapshots the tool layout.
 */
package app.sticker.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import androidx.databinding.DataBindingUtil;

import com.zalmera.photoenhancer.R;
import editor.binding.EditorPanelBinding;
import app.editor.textstyle.BubbleAdapter;
import app.sticker.text.textstyle.ColorAdapter;
import app.editor.textstyle.FontAdapter;
import app.editor.textstyle.TextEditCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class TextEditorView extends FrameLayout implements TextEditCallback {

    public final Context context;

    /**
     * Stays null until the first OK in the add-text dialog. The cancel handler treats null and
     * empty the same way.
     */
    public ArrayList<Sticker> stickers;

    public Bitmap bitmap;

    /**
     * The text sticker that style changes apply to, or null when none is selected. Style changes
     * cast it to TextSticker.
     */
    public Sticker currentSticker = null;

    public EditorPanelBinding binding;

    public Activity activity;

    /**
     * Binding model for the layout. showSelection either opens the font panel for the current
     * sticker or asks for new text.
     */
    public class SelectionController {
        public Context context;
        public TextEditorView textEditor = TextEditorView.this;
        public SelectionController(Context context) {
            this.context = context;
        }

        public void showSelection() {
            if (TextEditorView.this.currentSticker != null) {
                // Resets every panel first, so only the font list and the sub-footer end up
                // visible.
                TextEditorView.hideEditorIcons(TextEditorView.this);
                TextEditorView.this.binding.subFooterLayout.setVisibility(VISIBLE);
                TextEditorView.this.binding.selectionIcon.setColorFilter(context.getResources().getColor(R.color.editor_selection), PorterDuff.Mode.SRC_IN);
                TextEditorView.this.binding.fontList.setVisibility(VISIBLE);
            } else {
                // With no sticker to style, selection starts the add-text flow instead.
                TextEditorView.this.showAddTextDialog();
            }
        }
    }

    public TextEditorView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_text, this, true);
        binding.setModel(new SelectionController(context));
        this.context = context;
        // Throws ClassCastException unless the view is built with an Activity context.
        this.activity = (Activity) context;
        binding.fontList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        binding.fontList.setAdapter(new FontAdapter(this.context, this));
        binding.colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.colorList.setAdapter(new ColorAdapter(this.context, this));
        binding.bubbleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.bubbleList.setAdapter(new BubbleAdapter(this.context, this));

        StickerView stickerView = binding.stickerView;
        // The delete, scale and edit icons each get an icon event. The numeric argument is passed
        // to BitmapStickerIcon unchanged.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.iconEvent = new ZoomIconEvent();
        BitmapStickerIcon editIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_edit_18dp), 2);
        // The edit icon's handler casts the view's operation listener to StickerTextEditListener,
        // which is set further down.
        editIcon.iconEvent = new StickerEventHandler();
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, editIcon));
        stickerView.locked = false;
        stickerView.invalidate();
        stickerView.constrained = true;
        stickerView.postInvalidate();
        // Routes edit-icon presses and selection changes to the listener that keeps currentSticker
        // up to date.
        stickerView.onStickerOperationListener = new StickerTextEditListener(this);

        // Both bars change only currentSticker. When it is null, they open the add-text dialog
        // once per touch.
        binding.textOpacityBar.setOnSeekBarChangeListener(new TextOpacityListener(this));
        binding.bubbleOpacityBar.setOnSeekBarChangeListener(new StickerOpacityListener(this));
    }

    public final void showAddTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // Not cancelable, so the keyboard toggled on below is always toggled again by one of the
        // two buttons.
        builder.setCancelable(false);
        LinearLayout container = new LinearLayout(this.context);
        container.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this.context);
        input.setTextColor(Color.BLACK);
        container.addView(input);
        Spanned title = Html.fromHtml("<font color='#2196F3'>Add Text</font>");
        builder.setTitle(title);
        builder.setView(container);
        android.content.DialogInterface.OnClickListener toggleKeyboardListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                ((InputMethodManager) TextEditorView.this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                ArrayList<Sticker> arrayList = TextEditorView.this.stickers;
                // When the user cancels and no sticker has ever been added, all style panels are
                // hidden, since there is nothing to style.
                if (arrayList == null || arrayList.size() == 0) {
                    hideEditorIcons(TextEditorView.this);
                }
            }

        };
        builder.setNegativeButton("CANCEL", toggleKeyboardListener);
        android.content.DialogInterface.OnClickListener saveTextListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Trims the input. Blank or whitespace-only text, for example "   ", becomes the
                // placeholder "Double tap here".
                String str = (input.getText().toString().trim() == "" || input.getText().toString().trim().equals("") || input.getText().toString().trim().equals(null)) ? "Double tap here" : input.getText().toString().trim();
                ((InputMethodManager) TextEditorView.this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                if (TextEditorView.this.stickers == null) {
                    TextEditorView.this.stickers = new ArrayList<>();
                }
                // mutate() gives this bubble its own drawable state, so an alpha later set by the
                // opacity bar does not spread to other drawables loaded from the same resource.
                Drawable bubble = ContextCompat.getDrawable(TextEditorView.this.context, R.drawable.e_callout_1).mutate();
                TextSticker sticker = new TextSticker(TextEditorView.this.context, bubble);
                // Parsed the same way setBubble parses its string: "46:83:322:221" becomes
                // Rect(46, 83, 322, 221) as left, top, right and bottom.
                String[] args = "46:83:322:221".split(":");
                sticker.setDrawable(bubble, new Rect(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
                sticker.text = str;
                sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                // Starts at 30sp converted to pixels, and stores that size as maxTextSizePixels
                // before resizeText runs.
                sticker.textPaint.setTextSize(sticker.convertSpToPx(30.0f));
                sticker.maxTextSizePixels = sticker.textPaint.getTextSize();
                sticker.resizeText();

                TextEditorView.this.stickers.add(sticker);
                // Adds the last list element, which is the sticker created just above.
                TextEditorView.this.binding.stickerView.addSticker(TextEditorView.this.stickers.get(TextEditorView.this.stickers.size() - 1));
                ((TextSticker) TextEditorView.this.currentSticker).resizeText();
                TextEditorView.this.binding.stickerView.invalidate();
                // With currentSticker now set, showSelection opens the font panel rather than this
                // dialog again.
                binding.model.showSelection();
            }
        };
        builder.setPositiveButton("OK", saveTextListener);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggled on here, and toggled off by whichever button closes the dialog.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.editor_backgroundColor)));
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * Puts the editor back in its idle state: all five style panels and the sub-footer become
     * invisible, and all five icons return to the normal icon color.
     */
    public static void hideEditorIcons(TextEditorView v) {
        v.binding.fontList.setVisibility(INVISIBLE);
        v.binding.colorList.setVisibility(INVISIBLE);
        v.binding.alignLayout.setVisibility(INVISIBLE);
        v.binding.opacityLayout.setVisibility(INVISIBLE);
        v.binding.bubbleList.setVisibility(INVISIBLE);
        v.binding.subFooterLayout.setVisibility(INVISIBLE);
        v.binding.selectionIcon.setColorFilter(v.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        v.binding.colorIcon.setColorFilter(v.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        v.binding.alignIcon.setColorFilter(v.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        v.binding.opacityIcon.setColorFilter(v.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
        v.binding.bubbleIcon.setColorFilter(v.context.getResources().getColor(R.color.editor_icon_textColor), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setTextColor(int color) {
        // The same null check appears in every style setter. A missing sticker turns the action
        // into an add-text prompt.
        if (currentSticker != null) {
            ((TextSticker) currentSticker).textPaint.setColor(color);
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    public static void openAddTextDialog(TextEditorView textEditorView) {
        textEditorView.showAddTextDialog();
    }

    private Bitmap getBitmap() {
        Drawable d = ContextCompat.getDrawable(context, R.drawable.logo);
        binding.stickerView.addSticker(new DrawableSticker(d));
        // Clears the selection before the capture, so no sticker is selected in the exported
        // image. The logo sticker stays on the canvas.
        binding.stickerView.clearSelection();
        binding.toolLayout.setDrawingCacheEnabled(true);
        binding.toolLayout.buildDrawingCache();
        // Copied into a mutable ARGB_8888 bitmap because disabling the cache on the next line
        // destroys the cached bitmap.
        Bitmap bm = binding.toolLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.toolLayout.setDrawingCacheEnabled(false);
        return bm;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (currentSticker != null) {
            ((TextSticker) currentSticker).textPaint.setTypeface(typeface);
            ((TextSticker) currentSticker).resizeText();
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    @Override
    public void setBubble(int id, String bubblePadding) {
        if (currentSticker != null) {
            // mutate() keeps this bubble's alpha and other state separate from other drawables of
            // the same resource.
            Drawable bubble = ContextCompat.getDrawable(context, id).mutate();
            // bubblePadding must hold four colon-separated integers. Fewer parts throw
            // ArrayIndexOutOfBoundsException, and a non-integer part throws NumberFormatException.
            String[] args = bubblePadding.split(":");
            ((TextSticker) currentSticker).setDrawable(bubble, new Rect(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
            ((TextSticker) currentSticker).resizeText();
            binding.stickerView.invalidate();
        } else {
            showAddTextDialog();
        }
    }

    public Bitmap exportBitmap() {
        return getBitmap();
    }
}
