/*
 * Mirrors the feather seek bar into its label and the vignette view: the label shows the raw
 * progress, and the view gets progress divided by 100, so 35 becomes 0.35.
 */
package app.editor.vignette;

import android.widget.SeekBar;

public class VignetteFeatherListener implements SeekBar.OnSeekBarChangeListener {

    public final VignetteEditor editor;

    public VignetteFeatherListener(VignetteEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.binding.featherValueView.setText("" + progress);
        editor.binding.vignetteView.setVignetteFeather(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
