/*
 * Stops a confetti run when its view leaves the window by cancelling the animator and setting the
 * view's b flag with a parent relayout, as the frame listener does when a run ends.
 */
package confetti;

import android.animation.ValueAnimator;
import android.view.View;

import com.github.jinatonic.confetti.ConfettiView;

public final class ConfettiAttachListener implements View.OnAttachStateChangeListener {
    public final ConfettiManager manager;

    public ConfettiAttachListener(ConfettiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        ConfettiManager confettiManager = this.manager;
        ValueAnimator valueAnimator = confettiManager.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ConfettiView confettiView = confettiManager.view;
        // The flag check stops repeated detaches from requesting layout more than once.
        if (!confettiView.b) {
            confettiView.b = true;
            confettiView.getParent().requestLayout();
        }
    }
}
