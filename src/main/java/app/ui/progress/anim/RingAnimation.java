/*
 * Sets one frame of a spinner ring from the interpolated time, computing each value from the
 * ring's saved starting fields so a frame never depends on the previous one. When the spinner is
 * finishing, the start trim slides toward the saved end trim and the ring turns on to the next
 * whole step; otherwise both arc ends advance and the whole spinner turns as well.
 */
package app.ui.progress.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RingAnimation extends Animation {

    public final SpinnerView spinner;
    public final SpinnerView.RingState ring;

    public RingAnimation(SpinnerView spinner, SpinnerView.RingState ring) {
        this.spinner = spinner;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (spinner.finishing) {
            float maxProgressArc = 0.8f;
            float startingStartTrim = ring.startingStartTrim;
            float startingEndTrim = ring.startingEndTrim;
            // next whole step of the rotation
            float targetRotation = (float) (Math.floor(ring.startingRotation / maxProgressArc) + 1);
            ring.startTrim = (startingEndTrim - startingStartTrim)
                    * interpolatedTime
                    + startingStartTrim;
            ring.invalidateSelf();
            ring.rotation = (targetRotation - ring.startingRotation) * interpolatedTime + ring.startingRotation;
            ring.invalidateSelf();
        } else {
            float maxProgressArc = 0.8f;
            double strokeWidth = ring.strokeWidth;
            double circumference = ring.centerRadius * (2 * Math.PI);
            float currentRotation =
                    (float) Math.toRadians(strokeWidth / circumference);
            float startingEndTrim = ring.startingEndTrim;
            float startingStartTrim = ring.startingStartTrim;
            float rotation = ring.startingRotation;

            float endTrim = SpinnerView.endTrimInterpolator.getInterpolation(interpolatedTime)
                    * (maxProgressArc - currentRotation)
                    + startingEndTrim;
            float startTrim = SpinnerView.startTrimInterpolator.getInterpolation(interpolatedTime)
                    * maxProgressArc + startingStartTrim;
            float newRotation = rotation + (.25f * interpolatedTime);
            // keep the arc from closing into a full circle
            if (Math.abs(endTrim - startTrim) >= 1.0f) {
                // For example, a start of 0.1 and an end of 1.2 differ by 1.1, so the end becomes
                // 0.6.
                endTrim = startTrim + 0.5f;
            }

            ring.endTrim = endTrim;
            ring.invalidateSelf();
            ring.startTrim = startTrim;
            ring.invalidateSelf();
            ring.rotation = newRotation;
            ring.invalidateSelf();

            // Each rotationCount step is 144 degrees (720 / 5), the same span that time adds over
            // one cycle, so count 0 at time 1 and count 1 at time 0 both give 144 and the turn
            // stays continuous.
            spinner.rotation = spinner.rotationCount / 5.0f * 720.0f + interpolatedTime * 144.0f;
            spinner.invalidateSelf();
        }
    }

}
