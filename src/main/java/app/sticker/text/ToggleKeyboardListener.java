/*
 * Negative-button handler for the edit-text dialog. It toggles the soft keyboard that the dialog
 * toggled on when it opened, and leaves the sticker unchanged.
 */
package app.sticker.text;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

public class ToggleKeyboardListener implements DialogInterface.OnClickListener {

    public final TextEditorView editor;

    public ToggleKeyboardListener(TextEditorView editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }
}
