/*
 * Turns seek bar moves into a live preview. Each change stores the signed value in the panel's
 * selected slot, rebuilds one color matrix from the five color slots and sets it as the preview's
 * filter. For slot 5 it also blends the panel's bright or dark bitmap over a copy of the result
 * bitmap. The panel's selectedIndex must be set before the bar moves.
 */
package app.editor.adjust;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

import editor.tools.draw.ColorCurves;

public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AdjustView panel;

    public AdjustSeekListener(AdjustView panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 100, so 70 becomes -30 and 100 becomes 0.
        int value = progress - 100;
        panel.binding.seekValueText.setText(value + "");
        panel.adjustValues[panel.selectedIndex] = value;
        int adj_val = panel.adjustValues[0];
        int con_val = panel.adjustValues[1];
        int exp_val = panel.adjustValues[2];
        int tmp_val = panel.adjustValues[3];
        int sat_val = panel.adjustValues[4];
        // The matrix is rebuilt from every slot on each move so that earlier adjustments stay in
        // effect, and each postConcat applies after the steps before it.
        ColorMatrix cm_brightness = new ColorMatrix();
        // Integer halving comes first, so 41 becomes 20; after the clamp, the result is the offset
        // added to each RGB channel on the 0–255 scale.
        float brightness = ColorCurves.clamp(adj_val / 2, 100);
        if (brightness != 0.0f) {
            cm_brightness.postConcat(new ColorMatrix(new float[]{
                    1, 0, 0, 0, brightness,
                    0, 1, 0, 0, brightness,
                    0, 0, 1, 0, brightness,
                    0, 0, 0, 1, 0}));
        }
        // A value of 50 gives 0.25 here, which scales each channel by 1.25.
        float contrast = ColorCurves.clamp(con_val / 200.0f, 0.5f);
        if (contrast != 0.0f) {
            ColorMatrix cm_contrast = new ColorMatrix();
            cm_contrast.setScale(1.0f + contrast, 1.0f + contrast, 1.0f + contrast, 1);

            cm_brightness.postConcat(cm_contrast);
        }

        float exposureValue = ColorCurves.clamp(exp_val / 100.0f, 1);
        if (exposureValue != 0.0f) {
            // Exposure doubles per unit, so 0.5 gives a factor of about 1.41.
            float exposure = (float) Math.pow(2, exposureValue);
            cm_brightness.postConcat(new ColorMatrix(new float[]{
                    exposure, 0, 0, 0, 0,
                    0, exposure, 0, 0, 0,
                    0, 0, exposure, 0, 0,
                    0, 0, 0, 1, 0}));
        }

        // Warmth -100 gives level index 10, 0 gives 60 and 100 gives 110; each channel is scaled
        // by its level over 255, even at warmth 0.
        int col_val = 100 + tmp_val;
        int warmthIndex = (col_val / 2) + 10;
        if (warmthIndex >= 0 || warmthIndex < ColorCurves.redLevels.length) {
            cm_brightness.postConcat(new ColorMatrix(new float[]{
                    ((float) ColorCurves.redLevels[warmthIndex]) / 255.0f, 0, 0, 0, 0,
                    0, ((float) ColorCurves.greenLevels[warmthIndex]) / 255.0f, 0, 0, 0,
                    0, 0, ((float) ColorCurves.blueLevels[warmthIndex]) / 255.0f, 0, 0,
                    0, 0, 0, 1, 0}));
        }

        float val = ColorCurves.clamp(sat_val / 100.0f, 1);
        if (val != 0.0f) {
            ColorMatrix cm_saturation = new ColorMatrix();
            // setSaturation treats 1 as unchanged and 0 as gray, hence the shift by 1.
            cm_saturation.setSaturation(1.0f + val);
            cm_brightness.postConcat(cm_saturation);
        }

        ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm_brightness);

        panel.binding.previewImage.setColorFilter(cmcf);

        if (panel.selectedIndex == 5) {
            if (panel.brightBitmap != null) {
                // Blend the bright or dark variant onto the result bitmap depending on the sign
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                // Each move blends onto a fresh copy of resultBitmap, so it replaces the earlier
                // ones and value 0 shows the picture as it was.
                Bitmap blended = panel.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas comboImage = new Canvas(blended);
                if (value >= 0) {
                    // Opacity grows with the distance from 0, so 40 gives alpha 102 on the bright
                    // image.
                    paint.setAlpha((int) (value * 2.55f));
                    comboImage.drawBitmap(panel.brightBitmap, 0f, 0f, paint);
                } else {
                    // The sign is dropped for the dark image, so -100 gives alpha 255.
                    paint.setAlpha((int) (value * -1 * 2.55f));
                    comboImage.drawBitmap(panel.darkBitmap, 0f, 0f, paint);
                }
                panel.binding.previewImage.setImageBitmap(blended);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
