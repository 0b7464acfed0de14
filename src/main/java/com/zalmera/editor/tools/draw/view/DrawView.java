/*
 * Lets the user paint freehand strokes over a bitmap that is shown fitted inside the view, with
 * two-finger pinch zoom and pan. viewMatrix maps bitmap pixels to view pixels. onDraw applies it,
 * touch handling inverts it so the in-progress path stays in bitmap coordinates, and the gesture
 * listeners change it. A finished stroke is drawn into strokeBitmap, a layer the size of the
 * source, and getFinalBitmap composites that layer over the source at full resolution.
 * sourceBitmap must be set before the first layout, because onSizeChanged builds every layer from
 * it.
 */
package com.zalmera.editor.tools.draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zalmera.photoenhancer.R;

public class DrawView extends View {

    public Context context;
    public Paint bitmapPaint;
    /**
     * Stroke being drawn, in bitmap coordinates. It is reset after each commit, on a second finger
     * and on cancel.
     */
    public Path path;
    public Paint strokePaint;
    /**
     * Last accepted touch point, in bitmap coordinates. It serves as the quad control point and as
     * the base for the 4 pixel movement threshold.
     */
    public float lastX, lastY;

    /**
     * Holds only committed strokes on a transparent background, at the source's pixel size. onDraw
     * and getFinalBitmap draw it over sourceBitmap.
     */
    public Bitmap strokeBitmap;
    public Canvas strokeCanvas;
    public Bitmap sourceBitmap;
    /**
     * Width in dp that is actually set on the paints: baseStrokeWidth divided by zoomLevel, so a
     * stroke keeps its on-screen width as the user zooms.
     */
    public float strokeWidth = 10f;
    public float baseStrokeWidth = 10f;
    /**
     * Fit scale from onSizeChanged. viewMatrix starts from it, and the zoom gestures multiply on
     * top of it.
     */
    public float baseScale = 1f;
    public float scale = 1f;
    /**
     * Pan offsets in view pixels. onSizeChanged clamps them and converts them to bitmap units
     * before it builds viewMatrix.
     */
    public float offsetX = 0f;
    public float offsetY = 0f;

    public Matrix viewMatrix = new Matrix();

    /**
     * While true, touches go only to the gesture detectors and no stroke is drawn. It is set by a
     * second finger or by setZoomMode, and cleared when the last finger lifts.
     */
    public boolean zoomMode;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Product of the scale factors accepted since the last onSizeChanged. minZoom and maxZoom
     * bound this value, not the matrix's total scale.
     */
    public float zoomLevel = 1.0f;
    public float minZoom = 0.5f; // Set the minimum allowed zoom level
    public float maxZoom = 5.0f; // Set the maximum allowed zoom level

    /**
     * Draws the in-progress path. Its shader samples shaderBitmap, so the preview takes the chosen
     * colour from that bitmap rather than from the paint colour.
     */
    public Paint previewPaint;
    public Bitmap shaderBitmap;
    public Canvas shaderCanvas;
    public Bitmap insetBitmap;
    public Bitmap expandedBitmap;
    public Paint fillPaint;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.scaleDetector = new ScaleGestureDetector(context, new DrawScaleListener());
        this.gestureDetector = new GestureDetector(context, new DrawGestureListener());
        this.path = new Path();
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        previewPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        previewPaint.setAntiAlias(true);
        previewPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setColor(Color.WHITE);
        previewPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        previewPaint.setStrokeCap(Paint.Cap.ROUND);
        previewPaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(getResources().getColor(R.color.editor_backgroundColor));
        fillPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        // sourceBitmap must be set before the first layout; it is read here with no null check.
        // The stroke layer is made once, at the bitmap's size, so a later size change keeps the
        // strokes drawn earlier.
        if (strokeBitmap == null) {
            strokeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            strokeCanvas = new Canvas(strokeBitmap);
        }

        // Calculate the ratio to scale the image to fit the view
        float scaleX = (float) sourceBitmap.getWidth() / getWidth();
        float scaleY = (float) sourceBitmap.getHeight() / getHeight();
        // Example: a 2000x1000 bitmap in a 1000x1000 view gives ratios 2 and 1, so scale is 0.5
        // and the longer side fills the view.
        scale = baseScale = 1 / Math.max(scaleX, scaleY);
        float correctedOffsetX = offsetX / scale;
        float correctedOffsetY = offsetY / scale;

        // Left and Right
        if ((sourceBitmap.getWidth() * scale) > getWidth()) {
            // Keep the image's right edge from moving left of the view's right edge, and below,
            // its left edge from moving right of the view's left edge; each clamped value is
            // converted to bitmap units.
            if (offsetX < -(sourceBitmap.getWidth() * scale - getWidth())) {
                offsetX = -(sourceBitmap.getWidth() * scale - getWidth());
                correctedOffsetX = offsetX / scale;
            }
            if (offsetX > 0) {
                offsetX = 0;
                correctedOffsetX = offsetX / scale;
            }
        } else {
            // When the image is narrower than the view, centre it. The margin in view pixels is
            // divided by scale because the translation is applied before the scale.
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
            // In the example above the height is 500 view pixels, so (1000 - 500) / 2 / 0.5 = 500
            // bitmap units, which the scale turns into a 250 pixel top margin.
            correctedOffsetY = ((float) getHeight() - (sourceBitmap.getHeight() * scale)) / 2.0f / scale;
        }

        // Apply the corrected translation
        viewMatrix = new Matrix();
        // Translate first, then scale: view point = (bitmap point + corrected offset) * scale,
        // which is why the offsets were divided by scale.
        viewMatrix.postTranslate(correctedOffsetX, correctedOffsetY);
        viewMatrix.postScale(scale, scale);
        // The matrix is back at the fit scale, so the zoom level and the paints' width are too.
        zoomLevel = 1.0f;
        strokeWidth = baseStrokeWidth / zoomLevel;
        strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
        previewPaint.setStrokeWidth(dpToPx(strokeWidth, context));

        // The preview shader is made once too, so a later size change keeps the chosen colour.
        if (shaderBitmap == null) {
            // The inset is the source minus a 1 pixel frame; drawing at -1,-1 copies the source's
            // interior into it.
            insetBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() - 2, sourceBitmap.getHeight() - 2, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(insetBitmap);
            tempCanvas.drawBitmap(sourceBitmap, -1, -1, bitmapPaint);

            // Puts that interior back at 1,1 in a full-size bitmap, leaving a transparent 1 pixel
            // frame.
            expandedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888); // Take the original width and height of your source Bitmap
            Canvas canvas = new Canvas(expandedBitmap);
            canvas.drawBitmap(insetBitmap, 1, 1, bitmapPaint);

            shaderBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() , sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            shaderCanvas = new Canvas(shaderBitmap);
            // Reused as a solid white mask the size of the interior. setShaderColor later refills
            // it with the chosen colour.
            insetBitmap.eraseColor(Color.WHITE);

            // White inset leaves a transparent 1px border around the shader area
            shaderCanvas.drawBitmap(insetBitmap, 1, 1, bitmapPaint);
            // CLAMP repeats the edge pixels beyond the bitmap, and those pixels are the
            // transparent frame, so preview strokes outside the image draw nothing. Inside the
            // image they stay white until setDrawColor.
            previewPaint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode){
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only the final lift ends zoom mode. The stroke path was already reset when zoom
                // mode began.
                zoomMode = false;
            }
        } else {
            // Invert the current matrix so the touch lands in bitmap pixels, matching the path and
            // strokeBitmap at any zoom and pan.
            Matrix inverse = new Matrix();
            viewMatrix.invert(inverse);

            float[] touch = {event.getX(), event.getY()};
            inverse.mapPoints(touch);
            int realX = (int) touch[0];
            int realY = (int) touch[1];

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(realX - lastX);
                    float dy = Math.abs(realY - lastY);
                    // A move under 4 bitmap pixels on both axes is ignored. Each accepted point
                    // ends a quadratic curve at the midpoint of the last two points, with the
                    // previous point as control, which smooths the line. Example: with last
                    // (10,10) and new (20,10), a curve is added to (15,10) and last becomes
                    // (20,10).
                    if (dx >= 4 || dy >= 4) {
                        path.quadTo(lastX, lastY, (realX + lastX) / 2, (realY + lastY) / 2);
                        lastX = realX;
                        lastY = realY;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // The detectors also see the down event, so a gesture that turns into a pinch
                    // or scroll starts from this press.
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    onStrokeStateChanged();
                    lastX = realX;
                    lastY = realY;
                    path.moveTo(lastX, lastY);
                    break;
                // A second finger turns the gesture into zoom and pan. The partial stroke is
                // dropped, not committed.
                case MotionEvent.ACTION_POINTER_DOWN:
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    zoomMode = true;
                    path.reset();
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the path at the last accepted point, adding the stretch past the final
                    // curve's midpoint. The stroke is then baked into the layer, and the path is
                    // cleared for the next stroke.
                    path.lineTo(lastX, lastY);
                    strokeCanvas.drawPath(path, strokePaint);
                    path.reset();
                    onStrokeStateChanged();
                    break;
                // A cancelled stroke is dropped, so it is not committed with the next one.
                case MotionEvent.ACTION_CANCEL:
                    path.reset();
                    break;
                default:
                    // Other actions change nothing, so they skip the redraw.
                    return true;
            }
        }
        invalidate();
        return true;
    }

    /**
     * Rebuilds the shader bitmap in the chosen colour with the same transparent 1 pixel frame. It
     * expects onSizeChanged to have created both bitmaps.
     */
    private void setShaderColor(int color) {
        shaderBitmap.eraseColor(Color.TRANSPARENT);
        insetBitmap.eraseColor(color);
        shaderCanvas.drawBitmap(insetBitmap, 1, 1, bitmapPaint);
    }


    /**
     * Hook called when a stroke starts and again after it is committed. It does nothing here, so a
     * subclass can override it.
     */
    public void onStrokeStateChanged(){

    }

    public final int dpToPx(float dp, Context context){
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int)((dp * density) + 0.5f);
    }

    /**
     * Returns the image with its committed strokes at the source's full resolution, independent of
     * zoom and pan, or null when no source is set. The stroke layer must already exist from
     * onSizeChanged.
     */
    public Bitmap getFinalBitmap() {
        Bitmap result = null;

        if (sourceBitmap != null) {
            result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(sourceBitmap, 0f, 0f, bitmapPaint);
            canvas.drawBitmap(strokeBitmap, 0f, 0f, bitmapPaint); // Draws the lines on top of the image
        }

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Apply the transformation matrix to the canvas
        canvas.concat(viewMatrix);

        // Order matters: the source first, then the committed strokes, then the live path on top,
        // all in bitmap coordinates.
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
            canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);

            canvas.drawPath(path, previewPaint);
        }
    }

    public void setDrawColor(int color) {
        // Clears any transfer mode so the colour paints normally onto the stroke layer.
        strokePaint.setXfermode(null);
        strokePaint.setColor(color);

        setShaderColor(color);
        // The preview paint gets a new shader over the repainted bitmap.
        previewPaint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setStrokeWidth(int progress) {
        // Each slider step adds 5 dp: progress 0 gives 5 and progress 3 gives 20. At zoom level 2
        // the paints get 10 dp, which the doubled matrix scale draws as wide as 20 dp at zoom
        // level 1.
        baseStrokeWidth = 5 * (progress + 1);
        strokeWidth = baseStrokeWidth / zoomLevel;

        strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
        previewPaint.setStrokeWidth(dpToPx(strokeWidth, context));

        DrawView.this.invalidate();
    }

    public void setZoomMode(boolean zoomMode){
        this.zoomMode = zoomMode;
    }

    public class DrawGestureListener implements GestureDetector.OnGestureListener {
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
            // Scroll distances are the previous position minus the current one, so negating them
            // moves the image with the finger. postTranslate applies the shift in view pixels,
            // after the existing scale.
            viewMatrix.postTranslate(-distanceX, -distanceY);
            DrawView.this.invalidate();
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

    public class DrawScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newZoomLevel = zoomLevel * scaleDetector.getScaleFactor();
            // A step is accepted only if the zoom level stays above minZoom and at most maxZoom; a
            // rejected step leaves the matrix unchanged. Example: level 4.8 times factor 1.1 is
            // 5.28, so that step is skipped.
            if (newZoomLevel > minZoom && newZoomLevel <= maxZoom) {
                zoomLevel = newZoomLevel;
                Matrix scaleMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                // Move the focus point to the origin, scale, and move it back, so the point under
                // the fingers stays fixed. postConcat applies this in view coordinates.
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
            // Paint widths are updated once, when the pinch ends, so new strokes use the final
            // zoom level.
            strokeWidth = baseStrokeWidth / zoomLevel;

            strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
            previewPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        }
    }
}
