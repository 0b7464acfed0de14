/*
 * Listens for the ring animation's start and resets the spinner's rotation count; end and repeat
 * events are ignored.
 */
package app.ui.progress.anim;

import android.view.animation.Animation;

public class RingStartListener implements Animation.AnimationListener {
    public final SpinnerView spinnerView;

    public RingStartListener(SpinnerView spinnerView) {
        this.spinnerView = spinnerView;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        // With the count at zero, the spinner rotation in RingAnimation restarts from 0 degrees.
        spinnerView.rotationCount = 0.f;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
