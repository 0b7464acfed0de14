/*
 * Positive-button handler of the edit-text dialog. It writes the typed text into the editor's
 * current sticker, resizes the text, redraws the sticker view and toggles the soft keyboard back
 * off.
 */
package app.sticker.text;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.xiaopo.flying.sticker.TextSticker;

public class SaveTextListener implements DialogInterface.OnClickListener {

    public final TextEditorView editor;
    public final EditText input;

    public SaveTextListener(TextEditorView editor, EditText input) {
        this.editor = editor;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newText = input.getText().toString();
        // currentSticker must be a TextSticker, and must be non-null, for this cast and assignment
        // to work.
        TextSticker sticker = (TextSticker) editor.currentSticker;
        sticker.text = newText;
        editor.currentSticker = sticker;
        ((TextSticker) editor.currentSticker).resizeText();
        editor.binding.stickerView.invalidate();
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dialog toggled the keyboard on before it opened, so toggling it again here closes
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
