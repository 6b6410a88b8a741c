/*
 * Click handler on the report screen that pops the car screen stack back to the screen marked
 * "ROOT", or down to the root if no screen carries that marker.
 */
package app.car.screens;

import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

public final class ReturnToRootAltClick implements OnClickListener {
    public final CarReportScreen screen;

    public ReturnToRootAltClick(CarReportScreen carReportScreen) {
        this.screen = carReportScreen;
    }

    @Override
    public final void onClick() {
        this.screen.getCarContext().getCarService(ScreenManager.class).popTo("ROOT");
    }
}
