// Stand-in for the sticker library's StickerView (not served): draws its stickers through their
// matrices, selects the sticker touched, moves it by drag, and shows the corner icons of the
// current sticker (their events delete, zoom or edit it; delete and zoom by default).
// locked: touches ignored; constrained: a sticker's centre stays on the view.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zalmera.photoenhancer.R;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    /** Operation listener: the edit icon asks it to edit a sticker, and it hears which sticker became current (null: none). */
    public interface OnStickerOperationListener {
        void onStickerEdit(Sticker sticker);

        default void onStickerSelected(Sticker sticker) {
        }
    }

    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private float downX, downY;
    private float[] downCenter;
    private boolean dragging;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAlpha(128);
        borderPaint.setStrokeWidth(2f);
        // The library's default icons: delete at the left-top corner, zoom at the right-bottom.
        BitmapStickerIcon delete = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp), 0);
        delete.iconEvent = new DeleteIconEvent();
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoom.iconEvent = new ZoomIconEvent();
        setIcons(java.util.Arrays.asList(delete, zoom));
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    /** Adds the sticker at the centre, at half the view's size, and makes it current. */
    public StickerView addSticker(Sticker sticker) {
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2f;
        sticker.matrix.reset();
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        // Before layout, getWidth() and getHeight() are 0, so scale is 0 and this step is skipped.
        // The sticker then sits shifted by half its own size toward the top-left, unscaled. The
        // library instead waits for layout before placing a sticker added this early.
        if (scale > 0) {
            sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        select(sticker);
        return this;
    }

    /** Clears the selection, so a capture shows no border or icons. */
    public void clearSelection() {
        handlingSticker = null;
        invalidate();
    }

    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            stickers.remove(handlingSticker);
            select(null);
        }
    }

    /** Scales and turns the current sticker about its centre as the touch leaves or nears it. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float cx = downCenter[0], cy = downCenter[1];
        double oldDistance = Math.hypot(downX - cx, downY - cy);
        double newDistance = Math.hypot(event.getX() - cx, event.getY() - cy);
        double oldAngle = Math.toDegrees(Math.atan2(downY - cy, downX - cx));
        double newAngle = Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx));
        if (oldDistance == 0) {
            return;
        }
        handlingSticker.matrix.set(downMatrix);
        float scale = (float) (newDistance / oldDistance);
        handlingSticker.matrix.postScale(scale, scale, cx, cy);
        handlingSticker.matrix.postRotate((float) (newAngle - oldAngle), cx, cy);
        invalidate();
    }

    private void select(Sticker sticker) {
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerSelected(sticker);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            float[] c = handlingSticker.corners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, c[icon.corner * 2], c[icon.corner * 2 + 1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // This stub follows only the first pointer and has no case for a second finger going down,
        // so the library's two-finger pinch zoom and rotation never happen. Turning and scaling go
        // only through the zoom icon's event.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = findIcon(event);
                if (currentIcon == null) {
                    Sticker touched = findSticker(event);
                    if (touched == null) {
                        handlingSticker = null;
                        invalidate();
                        return false;
                    }
                    select(touched);
                }
                downMatrix.set(handlingSticker.matrix);
                downCenter = handlingSticker.center();
                dragging = currentIcon == null;
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (dragging && handlingSticker != null) {
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        constrain(handlingSticker);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.iconEvent != null && handlingSticker != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                dragging = false;
                return true;
        }
        return true;
    }

    private void constrain(Sticker sticker) {
        float[] center = sticker.center();
        float dx = center[0] < 0 ? -center[0] : Math.min(0, getWidth() - center[0]);
        float dy = center[1] < 0 ? -center[1] : Math.min(0, getHeight() - center[1]);
        sticker.matrix.postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(MotionEvent event) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.corners();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(event.getX() - c[icon.corner * 2], event.getY() - c[icon.corner * 2 + 1]) <= BitmapStickerIcon.RADIUS) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(MotionEvent event) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(event.getX(), event.getY())) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
