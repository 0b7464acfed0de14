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

import androidx.appcompat.app.AlertController;

import com.xiaopo.flying.sticker.StickerView;

import com.zalmera.photoenhancer.R;
import d.f.a.a.g;
import d.f.a.a.j;

/**
 * Opens the "Edit Text" dialog for a text sticker and writes the result back through
 * SaveTextListener.
 */
public class StickerTextEditListener implements StickerView.a {

    public final TextEditorView editor;

    public StickerTextEditListener(TextEditorView editor) {
        this.editor = editor;
    }

    public void a(g sticker) {
        // Makes the tapped sticker current before the dialog opens, so the OK handler edits this
        // same sticker.
        editor.currentSticker = sticker;
        // The sticker must be a j text sticker, or the cast throws ClassCastException.
        String currentText = ((j) editor.currentSticker).q;
        c.b.k.g.a builder = new c.b.k.g.a(editor.context);
        // Same dialog setup as TextEditorView.showAddTextDialog. Keep the two in step.
        builder.a.m = false;
        LinearLayout container = new LinearLayout(editor.context);
        container.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(editor.context);
        input.setTextColor(Color.BLACK);
        container.addView(input);
        // Pre-fills the field with the sticker's current text.
        input.setText(currentText);
        Spanned title = Html.fromHtml("<font color='#2196F3'>Edit Text</font>");
        AlertController.b_2 params = builder.a;
        params.f = title;
        params.t = container;
        params.s = 0;
        params.u = false;
        ToggleKeyboardListener toggleKeyboardListener = new ToggleKeyboardListener(editor);
        params.k = "CANCEL";
        params.l = toggleKeyboardListener;
        SaveTextListener saveTextListener = new SaveTextListener(editor, input);
        params.i = "OK";
        params.j = saveTextListener;
        // Focuses the field and toggles the keyboard before the dialog is shown. The dialog
        // buttons toggle it again when pressed.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(2, 0);
        Dialog dialog = builder.a();
        dialog.show();
        // The background is set after show(), because the dialog window must exist by then.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(editor.getResources().getColor(R.color.editor_backgroundColor)));
    }
}
