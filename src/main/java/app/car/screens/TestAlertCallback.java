package app.car.screens;

import androidx.car.app.CarToast;
import androidx.car.app.model.AlertCallback;

public final class TestAlertCallback implements AlertCallback {
    public final CarMenuScreen screen;

    public TestAlertCallback(CarMenuScreen carMenuScreen) {
        this.screen = carMenuScreen;
    }

    @Override // androidx.car.app.model.AlertCallback
    public final void onCancel(int i) {
        // Cancel reason 1 shows "timeout", 2 "user action" and 3 "not supported". Any other code
        // shows "idk".
        String reason = i != 1 ? i != 2 ? i != 3 ? "idk" : "not supported" : "user action" : "timeout";
        CarToast.makeText(screen.getCarContext(), "Test Alert: cancel; reason: ".concat(reason), 0).show();
    }

    @Override // androidx.car.app.model.AlertCallback
    public final void onDismiss() {
        CarToast.makeText(screen.getCarContext(), "Test Alert: dismiss", 0).show();
    }
}
