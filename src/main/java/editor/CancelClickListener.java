package editor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmera.editor.EditorPage;

/**
 * Closes only the sheet; the open tool stays as it was.
 */
public class CancelClickListener implements View.OnClickListener {

    public final EditorPage page;

    public final BottomSheetDialog dialog;

    public CancelClickListener(EditorPage page, BottomSheetDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the sheet is dismissed; toolContainer keeps its views and visibility, so the open
        // tool is left untouched.
        dialog.dismiss();
    }
}
