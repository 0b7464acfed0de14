// Stand-in for the colour wheel picker library's slider base (library not served): a bar with a
// gradient and a handle; dragging sets a value from 0 to 1 on the wheel.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public abstract class AbsCustomSlider extends View {
    public ColorPickerView picker;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private boolean showBorder;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbsCustomSlider(Context context) {
        super(context);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /** Colour at the left and right ends of the bar. */
    protected abstract int startColor();

    protected abstract int endColor();

    /** This slider's value of color. */
    protected abstract float valueOf(int color);

    /** Hands a new value to the wheel. */
    protected abstract void apply(float value);

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f;
        float left = half;
        float right = getWidth() - half;
        if (right <= left) return;
        barPaint.setShader(new LinearGradient(left, 0, right, 0, startColor(), endColor(), Shader.TileMode.CLAMP));
        canvas.drawRect(left, half / 2, right, half * 1.5f, barPaint);
        if (showBorder) {
            handlePaint.setColor(Color.GRAY);
            canvas.drawRect(left, half / 2, right, half * 1.5f, handlePaint);
        }
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(left + value * (right - left), half, half * 0.6f, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float half = getHeight() / 2f;
            float width = getWidth() - 2 * half;
            value = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (event.getX() - half) / width));
            if (picker != null) apply(value);
            invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
