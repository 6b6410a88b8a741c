/*
 * Alert callback for a test alert on the menu screen that reports each cancel or dismiss as a
 * short car toast and changes no state.
 */
package app.car.screens;

import androidx.car.app.CarToast;
import androidx.car.app.model.AlertCallback;

public final class TestAlertCallback implements AlertCallback {
    public final CarMenuScreen screen;

    public TestAlertCallback(CarMenuScreen carMenuScreen) {
        this.screen = carMenuScreen;
    }

    @Override
    public final void onCancel(int i) {
        // Any other cancel reason shows "idk".
        String reason = i != AlertCallback.REASON_TIMEOUT ? i != AlertCallback.REASON_USER_ACTION ? i != AlertCallback.REASON_NOT_SUPPORTED ? "idk" : "not supported" : "user action" : "timeout";
        CarToast.makeText(screen.getCarContext(), "Test Alert: cancel; reason: ".concat(reason), CarToast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDismiss() {
        CarToast.makeText(screen.getCarContext(), "Test Alert: dismiss", CarToast.LENGTH_SHORT).show();
    }
}
