package timers;

import android.os.CountDownTimer;

import nl.talririx.views.popups.BaseInformationPopupView;

/**
 * Counts a shown information popup's time down: every tick sets its progress bar to the share of
 * the delay that is left, and the end animates the popup away (which dismisses it).
 */
public final class AutoDismissTimer extends CountDownTimer {
    private final BaseInformationPopupView<?> popup;
    private final long delayMillis;

    public AutoDismissTimer(BaseInformationPopupView<?> popup, long delayMillis) {
        super(delayMillis, 50L);
        this.popup = popup;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        popup.updateProgress(millisUntilFinished / (float) delayMillis);
    }

    @Override
    public void onFinish() {
        popup.updateProgress(0f);
        popup.animateAway();
    }
}
