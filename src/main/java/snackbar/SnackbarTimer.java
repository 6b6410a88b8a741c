/*
 * Hides a SimpleSnackbar once a countdown ends: onFinish animates it out and leaves the final
 * hiding to HideViewRunnable.
 */
package snackbar;

import android.os.CountDownTimer;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import nl.talririx.views.snackbars.SimpleSnackbar;

import animation.HideViewRunnable;

public final class SnackbarTimer extends CountDownTimer {
    public final SimpleSnackbar content;

    public SnackbarTimer(SimpleSnackbar simpleSnackbar, long durationMs) {
        // Ticks every second, but onTick is empty. Only onFinish acts, durationMs after start.
        super(durationMs, 1000L);
        this.content = simpleSnackbar;
    }

    @Override
    public final void onFinish() {
        SimpleSnackbar view = this.content;
        // Over 100 ms the view fades to fully transparent while sliding down by its own height, so
        // a 48-pixel tall view ends 48 pixels lower; HideViewRunnable runs only after the
        // animation ends.
        ViewPropertyAnimator animator = view.animate();
        animator.alpha(0.0f);
        animator.translationY((float) view.getHeight());
        animator.setDuration(100L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.withEndAction(new HideViewRunnable(view));
        animator.start();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
