/*
 * Draws the ring as an arc from startTrim to endTrim, offset by the ring's own rotation and turned
 * by the drawable-wide rotation, while a RingAnimation built on this drawable and its ring is
 * stepped by hand. start primes the animation and calls nextFrame, which reads the animation at
 * the current time and reposts itself about every 16 ms through scheduleSelf. stop clears running
 * and removes the pending frame. The stroke and radius follow the bounds.
 */
package app.ui.progress.anim;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import com.zalmera.photoenhancer.R;

/**
 * Progress ring: an arc whose head (end trim) runs ahead and whose tail (start trim) catches up
 * on each pass of a RingAnimation, while the whole ring turns. A ProgressBar starts and stops it
 * as it shows and hides (layout_splash's progress layout, via drawable/splash_spinner).
 */
public class SpinnerView extends Drawable implements Animatable {

    public static final Interpolator endTrimInterpolator = new DecelerateInterpolator();
    public static final Interpolator startTrimInterpolator = new AccelerateInterpolator();
    /**
     * Length of one pass in ms. A closing pass started by start runs half of it, 666 ms.
     */
    public static final long DURATION = 1332;

    public final RingState ring = new RingState();
    public final RingAnimation animation;
    /** Closing the arc left by an earlier run before the normal passes begin. */
    public boolean finishing;
    /** Whole-ring rotation in degrees. */
    public float rotation;
    /** Passes since the start, 0 to 4. */
    public float rotationCount;

    private boolean running;
    private final Transformation transformation = new Transformation();
    /**
     * Posted through scheduleSelf. Each run posts the next one, which makes up the frame loop.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };

    public SpinnerView() {
        animation = new RingAnimation(this, ring);
        // Repeats forever and restarts each pass. Linear time maps elapsed time evenly onto the
        // pass.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new RingStartListener(this));
    }

    /** The arc: trims and rotation in turns, with the values each pass starts from. */
    public class RingState {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;
        public float strokeWidth;
        public double centerRadius;

        RingState() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Default colour, replaced by the theme's selection colour when the drawable is
            // inflated from XML.
            paint.setColor(0xFF2196F3);
        }

        /**
         * Lets code that holds only the ring ask the outer drawable to redraw.
         */
        public void invalidateSelf() {
            SpinnerView.this.invalidateSelf();
        }

        /**
         * The current values become the base the next pass starts from.
         */
        void storeOriginals() {
            startingStartTrim = startTrim;
            startingEndTrim = endTrim;
            startingRotation = rotation;
        }

        /**
         * Zeroes the live values and the base together, so the next pass starts from an empty arc.
         */
        void reset() {
            startTrim = endTrim = rotation = 0f;
            storeOriginals();
        }
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        ring.paint.setColor(r.getColor(R.color.editor_selection, theme));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // For bounds of 96 by 120, size is 96, the stroke 8 and centerRadius 40. The stroke's
        // outer edge then sits at 44, inside the 48 half-side.
        float size = Math.min(bounds.width(), bounds.height());
        ring.strokeWidth = size / 12f;
        ring.paint.setStrokeWidth(ring.strokeWidth);
        ring.centerRadius = size / 2f - ring.strokeWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float radius = (float) ring.centerRadius;
        // Saved and restored, so the whole-ring rotation does not leak into later drawing on this
        // canvas.
        int save = canvas.save();
        canvas.rotate(rotation, cx, cy);
        // With startTrim 0.1, ring rotation 0.25 and endTrim 0.6, the arc starts at 126 degrees
        // and sweeps 180.
        float startAngle = (ring.startTrim + ring.rotation) * 360f;
        float sweep = (ring.endTrim - ring.startTrim) * 360f;
        // Equal trims draw nothing, which is the state stop and reset leave.
        if (sweep != 0) {
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), startAngle, sweep, false, ring.paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        // Resetting makes the animation take a new start time on the next getTransformation.
        animation.reset();
        ring.storeOriginals();
        // an arc still showing is closed first
        finishing = ring.endTrim != ring.startTrim;
        // With no arc left, everything starts from zero at the full pass length.
        if (!finishing) ring.reset();
        animation.setDuration(finishing ? DURATION / 2 : DURATION);
        running = true;
        // The first frame runs at once instead of waiting 16 ms.
        nextFrame();
    }

    @Override
    public void stop() {
        running = false;
        // Removes any frame already posted, so the loop ends even if a run is pending.
        unscheduleSelf(frame);
        rotation = 0f;
        // Rotation and trims go back to zero, and the redraw clears the arc.
        ring.reset();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void nextFrame() {
        // Guards against a frame that was posted before stop and still runs.
        if (!running) return;
        // Steps the animation to the current animation clock, and its values reach the ring
        // through RingAnimation.
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
        // a pass has ended: the next one starts where this one stopped
        if (animation.getStartTime() == Animation.START_ON_FIRST_FRAME) {
            ring.storeOriginals();
            if (finishing) {
                finishing = false;
                animation.setDuration(DURATION);
            } else {
                // A closing pass is not counted. After that, the count cycles 0, 1, 2, 3, 4 and
                // then wraps back to 0.
                rotationCount = (rotationCount + 1) % 5;
            }
        }
        // About 60 frames a second, measured on the uptime clock that scheduleSelf expects.
        scheduleSelf(frame, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent, since the arc covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
