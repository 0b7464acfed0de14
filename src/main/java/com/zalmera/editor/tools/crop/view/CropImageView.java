/*
 * Shows a picture with a movable crop window over it and cuts out the part under that window. The
 * picture sits in a full-size image view drawn fit-centred, and a full-size overlay view lies on
 * top. getBitmapRect repeats the fit-centre arithmetic, so the overlay knows where the picture
 * appears on screen. onLayout and setImageBitmap pass that rectangle to the overlay.
 * getCroppedImage maps the overlay's window back into the bitmap's own pixels.
 */
package com.zalmera.editor.tools.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The crop widget: the picture fitted into the view with a crop window over it that a finger
 * moves and resizes; getCroppedImage returns the window's part of the picture.
 */
public class CropImageView extends FrameLayout {

    public float aspectRatioX = 1;
    public float aspectRatioY = 1;

    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * The image view is added before the overlay, so the overlay is drawn on top and gets touches
     * first.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super lays both children out at the full size of this frame; the picture rectangle is
        // then recomputed because the view size may have changed. The overlay ignores an equal
        // rectangle, so ordinary relayouts keep the user's window.
        super.onLayout(changed, left, top, right, bottom);
        cropOverlayView.setBitmapRect(getBitmapRect());
    }

    /**
     * Where the picture shows: fitted into the view and centred, as the image view draws it.
     */
    public RectF getBitmapRect() {
        // With no bitmap, or before the first layout, the result is an empty rectangle, and the
        // overlay then draws nothing.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0)
            return new RectF();
        // One scale for both axes keeps the aspect ratio. Example: a 1000x500 view and a 2000x2000
        // bitmap give scale min(0.5, 0.25) = 0.25, so the picture fills 500x500 at left 250 and
        // top 0.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        cropOverlayView.setBitmapRect(getBitmapRect());
    }

    public void setGuidelines(int guidelines) {
        cropOverlayView.setGuidelines(guidelines);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        cropOverlayView.setFixedAspectRatio(fixedAspectRatio);
    }

    public void setAspectRatio(float aspectRatioX, float aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        cropOverlayView.setAspectRatioX(aspectRatioX);
        this.aspectRatioY = aspectRatioY;
        cropOverlayView.setAspectRatioY(aspectRatioY);
    }

    /**
     * The crop window's part of the picture, in the picture's own pixels.
     */
    public Bitmap getCroppedImage() {
        RectF shown = getBitmapRect();
        RectF crop = cropOverlayView.cropRect;
        // The display is scaled uniformly, so the width ratio also serves for y. Example: a
        // picture shown 500 wide at left 250 from a 2000-wide bitmap gives scale 4, and a window
        // edge at 300 becomes pixel x = 200.
        float scale = bitmap.getWidth() / shown.width();
        int x = Math.max(0, Math.round((crop.left - shown.left) * scale));
        int y = Math.max(0, Math.round((crop.top - shown.top) * scale));
        // Width and height are cut so the region ends inside the bitmap and are at least 1,
        // because createBitmap needs a positive size within bounds.
        int width = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(crop.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(crop.height() * scale)));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}
