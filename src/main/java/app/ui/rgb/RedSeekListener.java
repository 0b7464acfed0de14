/*
 * Turns the red seek bar's progress into an offset 100 below it and shows that offset. It stores
 * the offset in slot 0 of the parent's shared rgbValues and rebuilds the preview filter from all
 * three slots, so each channel change keeps the other two.
 */
package app.ui.rgb;

import android.widget.SeekBar;

import app.util.ImageUtils;

public class RedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final RgbView parent;

    public RedSeekListener(RgbView parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress 175 shows and stores 75; progress 0 gives -100.
        parent.binding.redValueText.setText(i-100 + "");
        parent.rgbValues[0] = i - 100;
        parent.binding.previewImage.
                setColorFilter(ImageUtils.rgbFilter(parent.rgbValues[0],
                        parent.rgbValues[1], parent.rgbValues[2]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
