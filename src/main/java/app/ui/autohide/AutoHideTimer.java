package app.ui.autohide;

import android.os.CountDownTimer;

/**
 * One-shot countdown that hides the host dialog at the end. The per-second ticks do nothing.
 */
public final class AutoHideTimer extends CountDownTimer {
    public final DeviceButtonDialog host;

    public AutoHideTimer(DeviceButtonDialog host) {
        // Auto-hide after 10 seconds
        super(10 * 1000, 1000);
        this.host = host;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Hide the dialog once the countdown has finished
        host.hide();
    }
}
