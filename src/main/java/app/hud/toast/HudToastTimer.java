package app.hud.toast;

import android.os.CountDownTimer;

import nl.talririx.features.hud.views.custom.HUDToastView;

/**
 * Countdown that hides its HUDToastView once durationMs has elapsed.
 */
public final class HudToastTimer extends CountDownTimer {
    public final HUDToastView toastView;

    public HudToastTimer(HUDToastView toastViewRef, long durationMs) {
        // Ticks fire every 1000 ms, but onTick is empty, so only onFinish has an effect.
        super(durationMs, 1000L);
        this.toastView = toastViewRef;
    }

    @Override
    public final void onFinish() {
        toastView.hide();
    }

    @Override
    public final void onTick(long remainingMs) {
    }
}
