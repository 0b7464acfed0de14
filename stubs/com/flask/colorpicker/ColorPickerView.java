// Stand-in for the colour wheel picker library's wheel view (library not served): a square wheel
// where hue runs round the circle and saturation outwards; a touch picks the colour there, the
// lightness and alpha sliders set the rest, and the hex box and preview row follow the choice.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.zalmera.photoenhancer.R;

import java.util.ArrayList;

public class ColorPickerView extends View {

    /** Wheel kinds. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    public final ArrayList<OnColorSelectedListener> listeners = new ArrayList<>();   // told the colour when the finger lifts
    public Integer[] initialColors = {null};   // the dialog's colours
    public int colorSelection;                 // index in initialColors of the colour being chosen
    public LinearLayout colorPreview;          // preview row, if any

    private ColorWheelRenderer renderer = new ColorWheelRenderer(false);
    private int density = 10;
    private final float[] hsv = {0f, 0f, 1f};
    private float alpha = 1f;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private boolean updatingEdit;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    /** The hex box shows the colour and a typed colour is taken. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.setVisibility(VISIBLE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingEdit) return;
                try {
                    setColor(Color.parseColor(s.toString()), false);
                    changed(false);
                } catch (IllegalArgumentException ignored) {
                    // not a whole colour yet
                }
            }
        });
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), hsv);
    }

    /** Shows color on the wheel; with updateControls the sliders, hex box and preview follow. */
    public void setColor(int color, boolean updateControls) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        if (updateControls) changed(true);
        invalidate();
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed(true);
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        changed(true);
    }

    /** A preview swatch becomes the colour being chosen. */
    public void selectPreview(int index) {
        if (initialColors == null || index >= initialColors.length || initialColors[index] == null) return;
        colorSelection = index;
        setColor(initialColors[index], true);
        if (colorPreview != null) {
            for (int n = 0; n < colorPreview.getChildCount(); n++) {
                colorPreview.getChildAt(n).setBackgroundColor(n == index ? Color.WHITE : Color.TRANSPARENT);
            }
        }
    }

    private void changed(boolean updateEdit) {
        int color = getSelectedColor();
        if (initialColors != null && colorSelection < initialColors.length) initialColors[colorSelection] = color;
        if (lightnessSlider != null) lightnessSlider.setColor(color);
        if (alphaSlider != null) alphaSlider.setColor(color);
        if (colorEdit != null && updateEdit) {
            updatingEdit = true;
            colorEdit.setText(Utils.getHexString(color, alphaSlider != null));
            updatingEdit = false;
        }
        if (colorPreview != null && colorSelection < colorPreview.getChildCount()) {
            ImageView preview = colorPreview.getChildAt(colorSelection).findViewById(R.id.image_preview);
            if (preview != null) preview.setImageDrawable(new ColorDrawable(color));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0 ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - borderPaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        if (radius <= 0) return;
        renderer.draw(canvas, cx, cy, radius, density, hsv[2], alpha);
        if (showBorder) {
            borderPaint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, radius, borderPaint);
        }
        // the mark on the chosen colour
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * radius;
        borderPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + distance * (float) Math.cos(angle), cy + distance * (float) Math.sin(angle),
                radius / Math.max(2, density) / 2, borderPaint);
    }

    /**
     * Hue and saturation come straight from the touch point in this stub, so any point inside the
     * wheel can be picked. The library instead snaps a touch to the nearest drawn dot, and it also
     * calls colour-changed listeners while the finger moves; no such listeners exist here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));
                hsv[0] = degrees < 0 ? degrees + 360f : degrees;
                hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
                int color = getSelectedColor();
                for (OnColorSelectedListener listener : listeners) listener.onColorSelected(color);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
