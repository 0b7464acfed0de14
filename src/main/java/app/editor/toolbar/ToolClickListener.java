/*
 * Forwards a tool-button click to the toolListener held by the binding it was built with, passing
 * its tool number 1 to 5 as the action id. Any other number, or a missing toolListener, makes the
 * click do nothing.
 */
package app.editor.toolbar;

import android.view.View;

import editor.binding.DrawToolBaseBinding;
import editor.binding.DrawEditorBinding;

public final class ToolClickListener implements View.OnClickListener {
    public final ToolSelectionListener listener;
    public final int tool;

    /**
     * Declares no methods and only types the listener field.
     */
    public interface ToolSelectionListener {
    }

    public ToolClickListener(ToolSelectionListener listener, int tool) {
        this.listener = listener;
        this.tool = tool;
    }

    @Override
    public void onClick(View view) {
        // The listener passed in must be a DrawEditorBinding, or this cast throws
        // ClassCastException on every click.
        DrawToolBaseBinding binding = (DrawEditorBinding) this.listener;
        // Only a null listener reaches here, because the cast passes null through; throw null
        // raises NullPointerException.
        if (binding == null) {
            throw null;
        }
        // Each case passes its own number unchanged, so tools 1 to 5 map to actions 1 to 5.
        switch (tool) {
            case 1:
                if (binding.toolListener != null) {
                    binding.toolListener.onToolAction(view, 1);
                    return;
                }
                return;
            case 2:
                if (binding.toolListener != null) {
                    binding.toolListener.onToolAction(view, 2);
                    return;
                }
                return;
            case 3:
                if (binding.toolListener != null) {
                    binding.toolListener.onToolAction(view, 3);
                    return;
                }
                return;
            case 4:
                if (binding.toolListener != null) {
                    binding.toolListener.onToolAction(view, 4);
                    return;
                }
                return;
            case 5:
                if (binding.toolListener != null) {
                    binding.toolListener.onToolAction(view, 5);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
