/*
 * Shows an image whose working layer starts as a grayscale copy, and lets the user brush colour
 * back in with a blurred stroke shaded from a bitmap, with pinch zoom and pan. viewMatrix maps
 * bitmap pixels to the view, and each touch is inverted through it so the path stays in bitmap
 * coordinates. While a finger moves, onDraw renders the live path through a scratch bitmap. On
 * lift the path is painted into grayscaleLayer, which getFinalBitmap composites over the source.
 * sourceBitmap must be set before the first layout.
 */
package com.zalmera.editor.tools.splash.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ProgressBar;

public class SplashView extends View {

    public Context context;
    public Paint bitmapPaint;
    public Path path;

    public Paint strokePaint;
    public Bitmap sourceBitmap;
    public Paint eraserPaint;
    /**
     * Width in dp set on both paints: baseStrokeWidth divided by zoomLevel.
     */
    public float strokeWidth = 25f;
    public float baseStrokeWidth = 25f;
    public float baseScale = 1f;
    public float scale = 1f;
    public Matrix viewMatrix = new Matrix();
    public float offsetX = 0f;
    public float offsetY = 0f;
    /**
     * Supplies the brush's pixels in bitmap coordinates: the source by default, or the bitmap
     * passed to setMultiColorMode.
     */
    public BitmapShader shader;
    public boolean zoomMode;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public float zoomLevel = 1.0f;
    public float minZoom = 0.5f; // Set the minimum allowed zoom level
    public float maxZoom = 10f; // Set the maximum allowed zoom level

    /**
     * isPressed asks onDraw for a fresh scratch bitmap; isDrawing asks it to render the live path
     * through that bitmap. A move sets isDrawing and clears isPressed.
     */
    public boolean isDrawing = false;
    public boolean isPressed = false;

    /**
     * grayscaleBitmap is the desaturated source, rebuilt on each size change. grayscaleLayer is
     * the working layer that committed strokes go into.
     */
    public Bitmap grayscaleBitmap;
    public Bitmap grayscaleLayer;
    public Bitmap scratchBitmap;

    /**
     * Optional. When set, it is shown from press to lift.
     */
    public ProgressBar progressBar;
    public Canvas layerCanvas;
    public Canvas scratchCanvas;


    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.scaleDetector = new ScaleGestureDetector(context, new SplashScaleListener());
        this.gestureDetector = new GestureDetector(context, new SplashGestureListener());
        this.path = new Path();
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        int blurRadius = 5;
        // Both paints blur their edges with a radius of 5 pixels, so painted areas fade into the
        // gray.
        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC replaces the target pixels with the shaded stroke instead of blending. This paint
        // draws only the live preview.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        eraserPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        // A mutable ARGB_8888 copy of the source is drawn into grayscaleBitmap through a filter
        // with saturation 0.
        Bitmap origCopy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        grayscaleBitmap = Bitmap.createBitmap(origCopy.getWidth(), origCopy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f); // 0 = grayscale, 1 = original
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        canvas.drawBitmap(origCopy, 0, 0, paint); // Use origCopy here, not sourceBitmap


        // The brush and the working grayscale layer are set up once, so a later size change keeps
        // the chosen brush and the edits made earlier.
        if (grayscaleLayer == null) {
            // CLAMP repeats edge pixels beyond the bitmap. This block runs only while
            // grayscaleLayer is null, so it replaces a shader that setMultiColorMode set before
            // the first layout.
            shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            eraserPaint.setShader(shader);
            strokePaint.setShader(shader);

            // The working grayscale layer starts as a full copy.
            grayscaleLayer = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(grayscaleLayer);

            // A null paint makes this a plain copy.
            layerCanvas.drawBitmap(grayscaleBitmap, 0, 0, null);
        }

        // Calculate the ratio to scale the image to fit the view
        float scaleX = (float) sourceBitmap.getWidth() / getWidth();
        float scaleY = (float) sourceBitmap.getHeight() / getHeight();
        // Fit scale: a 1200x1600 bitmap in a 600x600 view gives ratios 2 and about 2.67, so scale
        // is 0.375 and the height fills the view.
        scale = baseScale = 1 / Math.max(scaleX, scaleY);
        float correctedOffsetX = offsetX / scale;
        float correctedOffsetY = offsetY / scale;

        // Left and Right
        if ((sourceBitmap.getWidth() * scale) > getWidth()) {
            // Clamp the offset so neither image edge moves inside the view, then convert it to
            // bitmap units.
            if (offsetX < -(sourceBitmap.getWidth() * scale - getWidth())) {
                offsetX = -(sourceBitmap.getWidth() * scale - getWidth());
                correctedOffsetX = offsetX / scale;
            }
            if (offsetX > 0) {
                offsetX = 0;
                correctedOffsetX = offsetX / scale;
            }
        } else {
            // In the example above the width is 450 view pixels, so (600 - 450) / 2 / 0.375 = 200
            // bitmap units, which becomes a 75 pixel left margin.
            correctedOffsetX = ((float) getWidth() - (sourceBitmap.getWidth() * scale)) / 2.0f / scale;
        }

        // Top and Bottom
        if ((sourceBitmap.getHeight() * scale) > getHeight()) {
            if (offsetY < -(sourceBitmap.getHeight() * scale - getHeight())) {
                offsetY = -(sourceBitmap.getHeight() * scale - getHeight());
                correctedOffsetY = offsetY / scale;
            }
            if (offsetY > 0) {
                offsetY = 0;
                correctedOffsetY = offsetY / scale;
            }
        } else {
            correctedOffsetY = ((float) getHeight() - (sourceBitmap.getHeight() * scale)) / 2.0f / scale;
        }

        // Apply the corrected translation
        viewMatrix = new Matrix();
        // The translation comes before the scale, so the offsets above are in bitmap units.
        viewMatrix.postTranslate(correctedOffsetX, correctedOffsetY);
        viewMatrix.postScale(scale, scale);
        // The matrix is back at the fit scale, so the zoom level and the paints' width are too.
        zoomLevel = 1.0f;
        strokeWidth = baseStrokeWidth / zoomLevel;
        strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
        eraserPaint.setStrokeWidth(dpToPx(strokeWidth, context));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode){
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            // Only the final lift ends zoom mode. This branch does not redraw; the gesture
            // listeners invalidate as they move the matrix.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                zoomMode = false;
            }
        } else {
            // Invert the matrix so the touch lands in bitmap pixels, matching the path and
            // grayscaleLayer.
            Matrix inverse = new Matrix();
            viewMatrix.invert(inverse);

            float[] touch = {event.getX(), event.getY()};
            inverse.mapPoints(touch);
            int realX = (int) touch[0];
            int realY = (int) touch[1];

            // Both values hold this event's mapped point.
            float lastX = realX;
            float lastY = realY;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    synchronized (this) {
                        isDrawing = true;
                        isPressed = false;
                        // Each move adds a straight segment to this point, with no threshold or
                        // smoothing.
                        path.lineTo(lastX, lastY); // Add every point

                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    // Tells onDraw to allocate a blank scratch bitmap on the next frame.
                    isPressed = true;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    path.moveTo(lastX, lastY);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    // A second finger switches to zoom and pan and drops the partial stroke
                    // without painting it.
                    zoomMode = true;
                    isPressed = false;
                    isDrawing = false;
                    path.reset();
                    break;
                case MotionEvent.ACTION_UP:
                    isPressed = false;
                    isDrawing = false;
                    // Commits the stroke: strokePaint's shader paints its colours over the gray
                    // layer along the path, with blurred edges.
                    layerCanvas.drawPath(path, strokePaint);
                    path.reset();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    // Other actions return without a redraw.
                    return true;
            }
            invalidate();
        }
        return true;
    }

    public final int dpToPx(float dp, Context context){
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5, truncated to 38.
        return (int)((dp * density) + 0.5f);
    }

    /**
     * Draws the source first and the working layer over it, at full resolution, so the source
     * shows only where the layer is transparent. Returns null when no source is set.
     */
    public Bitmap getFinalBitmap() {
        Bitmap result = null;

        if (sourceBitmap != null) {
            // Create a new bitmap with the size of the source Bitmap
            result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            // Draw the source bitmap first
            canvas.drawBitmap(sourceBitmap, 0f, 0f, bitmapPaint);

            // Draw the grayscale layer on top of the source bitmap
            canvas.drawBitmap(grayscaleLayer, 0f, 0f, bitmapPaint);
        }

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.concat(viewMatrix);
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
            canvas.drawBitmap(grayscaleLayer, 0, 0, bitmapPaint);

            // A new, fully transparent scratch bitmap is made for each frame drawn while the press
            // has not yet moved.
            if (isPressed) {
                Bitmap temp = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // Create a new Canvas with this bitmap
                scratchBitmap = temp;
                scratchCanvas = new Canvas(scratchBitmap);
            } else if (isDrawing && (scratchCanvas != null)) {
                // Because the white fill is fully opaque, SRC_OUT (source times one minus
                // destination alpha) leaves every scratch pixel transparent, so the scratch then
                // holds only the live path.
                scratchCanvas.drawColor(Color.WHITE);

                // tempPaint is the same object as bitmapPaint, so its transfer mode must be
                // cleared before bitmapPaint draws anything else.
                Paint tempPaint = bitmapPaint;
                tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                scratchCanvas.drawBitmap(grayscaleLayer, 0, 0, tempPaint);

                tempPaint.setXfermode(null);
                // SRC writes the shaded, blurred path into the scratch, and the scratch is drawn
                // over the layer as the live preview.
                scratchCanvas.drawPath(path, eraserPaint);
                canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
            }
        }
    }

    public void setMultiColorMode(Bitmap customBitmap) {
        // Replaces the brush pixels on both paints with customBitmap, aligned at the source's
        // origin in bitmap coordinates. Strokes already committed keep their colours.
        strokePaint.setXfermode(null);
        shader = new BitmapShader(customBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        eraserPaint.setShader(shader);
        strokePaint.setShader(shader);
    }

    public void setZoomMode(boolean zoomMode){
        this.zoomMode = zoomMode;

    }

    public class SplashGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent eventDown, MotionEvent eventCurrent, float distanceX, float distanceY) {
            // Negating the scroll distances moves the image with the finger, shifted in view
            // pixels after the existing scale.
            viewMatrix.postTranslate(-distanceX, -distanceY);
            SplashView.this.invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    public class SplashScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newZoomLevel = zoomLevel * scaleDetector.getScaleFactor();
            // A step is accepted only if the zoom level stays above minZoom and at most maxZoom.
            // Example: level 9.5 times factor 1.1 is 10.45, so that step is skipped and the matrix
            // is unchanged.
            if (newZoomLevel > minZoom && newZoomLevel <= maxZoom) {
                zoomLevel = newZoomLevel;
                Matrix scaleMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                // Scale about the focus point so the spot under the fingers stays fixed;
                // postConcat applies this in view coordinates.
                scaleMatrix.postTranslate(-focusX, -focusY);
                scaleMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                scaleMatrix.postTranslate(focusX, focusY);
                viewMatrix.postConcat(scaleMatrix);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Widths are updated once, when the pinch ends, so later strokes use the final zoom
            // level.
            strokeWidth = baseStrokeWidth / zoomLevel;

            strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
            eraserPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        }
    }
}
