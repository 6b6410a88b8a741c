/*
 * Counts down for a given time, then animates a CustomActionSnackBar out of view.
 */
package app.ui.snackbars;

import android.os.CountDownTimer;
import android.view.animation.DecelerateInterpolator;

import nl.talririx.fmcore.views.snackbars.CustomActionSnackBar;

public final class SnackBarDismissTimer extends CountDownTimer {
    public final CustomActionSnackBar snackBar;
    public SnackBarDismissTimer(CustomActionSnackBar snackBar, long durationMillis) {
        // The timer ticks every second, but onTick ignores the ticks and only the finish matters.
        // Counting starts only once start() is called.
        super(durationMillis, 1000L);
        this.snackBar = snackBar;
    }
    @Override
    public final void onFinish() {
        // Fades the bar to transparent and slides it down by its own height over 100 ms, then
        // hides it through HideViewRunnable.
        this.snackBar.animate().alpha(0.0f).translationY(this.snackBar.getHeight()).setDuration(100L).setInterpolator(new DecelerateInterpolator()).withEndAction(new animation.HideViewRunnable(snackBar)).start();
    }
    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
