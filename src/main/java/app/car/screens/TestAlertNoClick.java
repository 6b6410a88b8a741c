/*
 * Click handler for the "No" button of the test alert on the menu screen. Together with the other
 * test alert handlers, it shows which choice was made.
 */
package app.car.screens;

import androidx.car.app.CarToast;
import androidx.car.app.model.OnClickListener;

public final class TestAlertNoClick implements OnClickListener {
    public final CarMenuScreen screen;

    public TestAlertNoClick(CarMenuScreen carMenuScreen) {
        this.screen = carMenuScreen;
    }

    @Override
    public final void onClick() {
        // Only shows a short toast and changes no state.
        CarToast.makeText(screen.getCarContext(), "Test Alert: No", CarToast.LENGTH_SHORT).show();
    }
}
