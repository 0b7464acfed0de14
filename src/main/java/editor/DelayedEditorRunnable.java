package editor;

import android.view.View;

import com.zalmera.editor.EditorPage;

/**
 * Shows the editor's tool container once the tool that was added to it has had time to lay out.
 */
public class DelayedEditorRunnable implements Runnable {

    public final EditorPage page;

    public DelayedEditorRunnable(EditorPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Visibility is set here rather than when the tool is added, so the container appears
        // after the tool has laid out.
        page.binding.toolContainer.setVisibility(View.VISIBLE);
    }
}
