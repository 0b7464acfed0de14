package editor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmera.editor.EditorPage;

/**
 * Closes the sheet and the open tool without committing it, so the page keeps its picture.
 */
public class DiscardClickListener implements View.OnClickListener {

    public final EditorPage page;

    public final BottomSheetDialog dialog;

    public DiscardClickListener(EditorPage page, BottomSheetDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Removing the tool's views drops its uncommitted edits; nothing reaches the page's
        // callback, so its picture stays as it was.
        page.binding.toolContainer.removeAllViews();
        page.binding.toolContainer.setVisibility(View.INVISIBLE);
    }
}
