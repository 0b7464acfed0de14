package app.editor.vignette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The picture with a vignette over the rect it fills: an oval fitted to the rect, clear inside
 * and tinted towards the edges, dark for a positive intensity and light for a negative one. The
 * feather (0..1) widens the soft band from the oval's border towards its centre. While
 * drawOverlay is set, the oval's border is drawn as a guide.
 */
public class VignetteView extends ImageViewTouch {

    public final RectF rect = new RectF();
    /**
     * Writing these fields directly does not redraw. The setters below call invalidate().
     */
    public int vignetteIntensity;          // -100..100
    public float vignetteFeather = 0.5f;   // 0..1, as the feather bar starts
    public boolean drawOverlay = true;

    private final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VignetteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setColor(0xAAFFFFFF);
        overlayPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setRect(RectF rect) {
        this.rect.set(rect);
        invalidate();
    }

    public void setVignetteIntensity(int intensity) {
        vignetteIntensity = intensity;
        invalidate();
    }

    public void setVignetteFeather(float feather) {
        vignetteFeather = feather;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty rect draws neither tint nor guide. It also keeps the height / width division
        // below from dividing by a zero width.
        if (rect.isEmpty())
            return;
        // Zero intensity leaves the picture untinted, and only the guide is drawn.
        if (vignetteIntensity != 0) {
            // |intensity| 50 gives 12750 / 100f = 127.5, which rounds to 128. ±100 gives 255.
            int alpha = Math.round(Math.abs(vignetteIntensity) * 255 / 100f);
            int color = vignetteIntensity > 0 ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
            // Capped below 1 so the inner stop stays before the outer stop at 1. Feather 0 gives
            // 0.999, an almost hard edge. Feather 1 gives 0, fading from the centre. Feather 0.5
            // keeps the inner half of the radius clear.
            float inner = Math.min(1 - vignetteFeather, 0.999f);
            float radius = rect.width() / 2;
            // Both inner stops are the colour with its alpha cleared, so the tint fades in from
            // transparent. CLAMP keeps the full colour in the rect's corners outside the oval.
            RadialGradient gradient = new RadialGradient(rect.centerX(), rect.centerY(), radius,
                    new int[]{color & 0x00FFFFFF, color & 0x00FFFFFF, color}, new float[]{0, inner, 1}, Shader.TileMode.CLAMP);
            // the circle is squeezed into the rect's oval
            Matrix matrix = new Matrix();
            // A 400×200 rect has radius 200, and y is scaled by 0.5 about the centre.
            matrix.setScale(1, rect.height() / rect.width(), rect.centerX(), rect.centerY());
            gradient.setLocalMatrix(matrix);
            vignettePaint.setShader(gradient);
            canvas.drawRect(rect, vignettePaint);
        }
        if (drawOverlay)
            canvas.drawOval(rect, overlayPaint);
    }
}
