/*
 * Acts as the sticker view's operation listener for the text editor. onStickerEdit records the
 * sticker as current and opens a dialog prefilled with its text. Its OK button goes to
 * SaveTextListener and its CANCEL button to ToggleKeyboardListener. onStickerSelected keeps the
 * editor's currentSticker in step with the sticker view.
 */
package app.sticker.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.xiaopo.flying.sticker.StickerView;

import com.zalmera.photoenhancer.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

public class StickerTextEditListener implements StickerView.OnStickerOperationListener {

    public final TextEditorView editor;

    public StickerTextEditListener(TextEditorView editor) {
        this.editor = editor;
    }

    public void onStickerEdit(Sticker sticker) {
        editor.currentSticker = sticker;
        // The sticker must be a text sticker, or the cast throws ClassCastException.
        String currentText = ((TextSticker) editor.currentSticker).text;
        AlertDialog.Builder builder = new AlertDialog.Builder(editor.context);
        // Not cancelable, so only the two buttons close the dialog, and both toggle the keyboard
        // that is opened below.
        builder.setCancelable(false);
        LinearLayout container = new LinearLayout(editor.context);
        container.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(editor.context);
        input.setTextColor(Color.BLACK);
        container.addView(input);
        // Prefills the field with the sticker's current text so the user edits it rather than
        // retyping it.
        input.setText(currentText);
        Spanned title = Html.fromHtml("<font color='#2196F3'>Edit Text</font>");
        builder.setTitle(title);
        builder.setView(container);
        ToggleKeyboardListener toggleKeyboardListener = new ToggleKeyboardListener(editor);
        builder.setNegativeButton("CANCEL", toggleKeyboardListener);
        SaveTextListener saveTextListener = new SaveTextListener(editor, input);
        builder.setPositiveButton("OK", saveTextListener);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggled on before the dialog is shown, then toggled off again by either button's
        // listener.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        Dialog dialog = builder.create();
        dialog.show();
        // The window background is replaced after show, with the editor's background color
        // resource.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(editor.getResources().getColor(R.color.editor_backgroundColor)));
    }

    /** The sticker view reports the sticker just added or touched (null once it is deleted). */
    public void onStickerSelected(Sticker sticker) {
        editor.currentSticker = sticker;
    }
}
