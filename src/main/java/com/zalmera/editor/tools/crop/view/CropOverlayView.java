/*
 * Draws a crop window over a given picture rectangle and lets a finger move it or drag its edges
 * and corners. setBitmapRect, the ratio setters and setFixedAspectRatio reset the window through
 * resetCropWindow. onTouchEvent finds the grabbed handle once, on the down event, and then feeds
 * incremental deltas to drag. drag works on a copy of cropRect and commits it only when the result
 * is valid. onDraw reads cropRect, bitmapRect, guidelines and pressedHandle.
 */
package com.zalmera.editor.tools.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the picture: it dims the rest, draws its border, corners and
 * rule-of-thirds guidelines, and follows a finger that moves it or drags an edge or corner,
 * keeping a fixed ratio when one is set and staying on the picture.
 */
public class CropOverlayView extends View {

    public static final int GUIDELINES_OFF = 0;
    public static final int GUIDELINES_ON_TOUCH = 1;
    public static final int GUIDELINES_ON = 2;

    /**
     * Bit flags, so a corner is the OR of two edges (LEFT|TOP = 3). MOVE is never combined with an
     * edge.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    public final RectF bitmapRect = new RectF();
    public final RectF cropRect = new RectF();
    public boolean fixedAspectRatio;
    public float aspectRatioX = 1;
    public float aspectRatioY = 1;
    public int guidelines = GUIDELINES_ON_TOUCH;

    /**
     * 0 means no gesture is under way; it also makes GUIDELINES_ON_TOUCH show the thirds only
     * while a finger is down.
     */
    private int pressedHandle;
    private float lastX, lastY;
    private final float handleRadius;
    private final float minSize;
    private final Paint borderPaint = new Paint();
    private final Paint guidelinePaint = new Paint();
    private final Paint cornerPaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    public CropOverlayView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels: the touch reach around an edge is 24 dp,
        // and a dragged window is at least 40 dp wide and tall.
        handleRadius = 24 * density;
        minSize = 40 * density;
        borderPaint.setColor(0xAAFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setColor(0x66FFFFFF);
        guidelinePaint.setStrokeWidth(density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
        backgroundPaint.setColor(0xB0000000);
    }

    public void setBitmapRect(RectF rect) {
        // The window resets only when the picture rectangle really changes, so repeated layout
        // passes do not throw away a drag.
        if (!rect.equals(bitmapRect)) {
            bitmapRect.set(rect);
            resetCropWindow();
        }
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropWindow();
    }

    public void setAspectRatioX(float aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        resetCropWindow();
    }

    public void setAspectRatioY(float aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        resetCropWindow();
    }

    /**
     * Free: the window covers the whole picture. Fixed: the largest centred window of the ratio.
     */
    public void resetCropWindow() {
        cropRect.set(bitmapRect);
        // Example: a 500x500 picture at (250,0) with ratio 16:9 gives width min(500, 888.9) = 500
        // and height 281.25, centred from top 109.375 to bottom 390.625.
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0 && !bitmapRect.isEmpty()) {
            float ratio = aspectRatioX / aspectRatioY;
            float width = Math.min(bitmapRect.width(), bitmapRect.height() * ratio);
            float height = width / ratio;
            cropRect.set(bitmapRect.centerX() - width / 2, bitmapRect.centerY() - height / 2,
                    bitmapRect.centerX() + width / 2, bitmapRect.centerY() + height / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty picture rectangle, meaning no bitmap or no layout yet, draws nothing at all.
        if (bitmapRect.isEmpty())
            return;
        RectF r = cropRect;
        // The top and bottom bands span the full picture width; the side bands only span the
        // window's height, so the four dimmed areas never overlap and darken twice.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, r.top, backgroundPaint);
        canvas.drawRect(bitmapRect.left, r.bottom, bitmapRect.right, bitmapRect.bottom, backgroundPaint);
        canvas.drawRect(bitmapRect.left, r.top, r.left, r.bottom, backgroundPaint);
        canvas.drawRect(r.right, r.top, bitmapRect.right, r.bottom, backgroundPaint);
        if (guidelines == GUIDELINES_ON || (guidelines == GUIDELINES_ON_TOUCH && pressedHandle != 0)) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, guidelinePaint);
                canvas.drawLine(r.left, y, r.right, y, guidelinePaint);
            }
        }
        canvas.drawRect(r, borderPaint);
        // Corner marks are at most a third of the shorter side long, so on a small window they
        // never meet.
        float length = Math.min(handleRadius, Math.min(r.width(), r.height()) / 3);
        canvas.drawLine(r.left, r.top, r.left + length, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + length, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - length, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + length, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + length, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - length, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - length, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - length, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = findHandle(x, y);
                // Returning false on a down event outside every handle lets the touch go to views
                // below, and this view gets no moves for that gesture.
                if (pressedHandle == 0)
                    return false;
                // Keeps a scrolling parent from taking over the gesture while the window is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle == 0)
                    return false;
                // Deltas are measured from the last event rather than from the down point, because
                // drag may clamp or reject each step.
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedHandle = 0;
                invalidate();
                return true;
        }
        return false;
    }

    /**
     * The edges (or corner) within reach of the touch, or MOVE inside the window, or 0.
     */
    private int findHandle(float x, float y) {
        RectF r = cropRect;
        int handle = 0;
        boolean nearRows = y > r.top - handleRadius && y < r.bottom + handleRadius;
        boolean nearColumns = x > r.left - handleRadius && x < r.right + handleRadius;
        // An edge is picked only within handleRadius and inside the widened band, and left wins
        // over right only if it is at least as near. On a narrow window this grabs the nearer
        // edge. Example: window (100,100)-(300,300), reach 24, touch (110,290) gives LEFT|BOTTOM =
        // 9.
        if (nearRows && Math.abs(x - r.left) < handleRadius && Math.abs(x - r.left) <= Math.abs(x - r.right))
            handle |= LEFT;
        else if (nearRows && Math.abs(x - r.right) < handleRadius)
            handle |= RIGHT;
        if (nearColumns && Math.abs(y - r.top) < handleRadius && Math.abs(y - r.top) <= Math.abs(y - r.bottom))
            handle |= TOP;
        else if (nearColumns && Math.abs(y - r.bottom) < handleRadius)
            handle |= BOTTOM;
        // MOVE applies only inside the window and away from every edge.
        if (handle == 0 && r.contains(x, y))
            handle = MOVE;
        return handle;
    }

    private void drag(float dx, float dy) {
        // A copy is edited, so a step that breaks the ratio bounds can be dropped without touching
        // cropRect.
        RectF r = new RectF(cropRect);
        if (pressedHandle == MOVE) {
            // The offset is clamped so the whole window stays on the picture. Example: window left
            // 260, picture left 250, dx -30 becomes max(-10, -30) = -10.
            dx = Math.max(bitmapRect.left - r.left, Math.min(dx, bitmapRect.right - r.right));
            dy = Math.max(bitmapRect.top - r.top, Math.min(dy, bitmapRect.bottom - r.bottom));
            r.offset(dx, dy);
            cropRect.set(r);
            return;
        }
        // The minimum size shrinks to the picture's shorter side when the picture is smaller than
        // 40 dp.
        float min = Math.min(minSize, Math.min(bitmapRect.width(), bitmapRect.height()));
        if ((pressedHandle & LEFT) != 0)
            r.left = Math.max(bitmapRect.left, Math.min(r.left + dx, r.right - min));
        if ((pressedHandle & RIGHT) != 0)
            r.right = Math.min(bitmapRect.right, Math.max(r.right + dx, r.left + min));
        if ((pressedHandle & TOP) != 0)
            r.top = Math.max(bitmapRect.top, Math.min(r.top + dy, r.bottom - min));
        if ((pressedHandle & BOTTOM) != 0)
            r.bottom = Math.min(bitmapRect.bottom, Math.max(r.bottom + dy, r.top + min));
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = aspectRatioX / aspectRatioY;
            if ((pressedHandle & (LEFT | RIGHT)) != 0) {
                // the width leads; the height follows from the far edge or the centre
                float height = r.width() / ratio;
                // With a corner, the vertical edge being dragged moves and the other one stays
                // put. Example: ratio 2 and width 200 give height 100.
                if ((pressedHandle & TOP) != 0)
                    r.top = r.bottom - height;
                else if ((pressedHandle & BOTTOM) != 0)
                    r.bottom = r.top + height;
                else
                    r.set(r.left, r.centerY() - height / 2, r.right, r.centerY() + height / 2);
            } else {
                float width = r.height() * ratio;
                r.set(r.centerX() - width / 2, r.top, r.centerX() + width / 2, r.bottom);
            }
            // a window that would leave the picture stays where it was
            if (r.left < bitmapRect.left - 0.5f || r.top < bitmapRect.top - 0.5f
                    || r.right > bitmapRect.right + 0.5f || r.bottom > bitmapRect.bottom + 0.5f)
                return;
        }
        cropRect.set(r);
    }
}
