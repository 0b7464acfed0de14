/*
 * Mirrors the intensity seek bar into its label and the vignette view after subtracting 100 from
 * the progress, so zero sits at progress 100: progress 0 gives -100 and progress 150 gives 50.
 */
package app.editor.vignette;

import android.widget.SeekBar;

public class VignetteIntensityListener implements SeekBar.OnSeekBarChangeListener {

    public final VignetteEditor editor;

    public VignetteIntensityListener(VignetteEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int relativeProgress = progress - 100;
        editor.binding.intensityValueView.setText("" + relativeProgress);
        editor.binding.vignetteView.setVignetteIntensity(relativeProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
