/*
 * Turns the green seek bar's progress into an offset 100 below it and shows that offset. It stores
 * the offset in slot 1 of the parent's shared rgbValues and reapplies the preview filter built
 * from all three slots.
 */
package app.ui.rgb;

import android.widget.SeekBar;

import app.util.ImageUtils;

public class GreenSeekListener implements SeekBar.OnSeekBarChangeListener{

    public final RgbView parent;

    public GreenSeekListener(RgbView parent) {
        this.parent = parent;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress 130 shows and stores 30; progress 0 gives -100.
        parent.binding.greenValueText.setText(i-100 + "");
        parent.rgbValues[1] = i-100;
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
