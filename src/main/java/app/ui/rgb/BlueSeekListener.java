/*
 * Turns the blue seek bar's progress into an offset 100 below it and shows that offset. It stores
 * the offset in slot 2 of the parent's shared rgbValues and reapplies the preview filter built
 * from all three slots.
 */
package app.ui.rgb;

import android.widget.SeekBar;

import app.util.ImageUtils;

public class BlueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final RgbView parent;

    public BlueSeekListener(RgbView parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress 150 shows and stores 50; progress 0 gives -100.
        parent.binding.blueValueText.setText(i-100 + "");
        parent.rgbValues[2] = i-100;
        parent.binding.previewImage.
                setColorFilter(ImageUtils.rgbFilter(parent.rgbValues[0], parent.rgbValues[1], parent.rgbValues[2]));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
