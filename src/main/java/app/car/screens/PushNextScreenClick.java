/*
 * Click handler that goes one level deeper into the report menu by pushing a fresh report screen.
 */
package app.car.screens;

import androidx.car.app.CarContext;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

public final class PushNextScreenClick implements OnClickListener {
    public final CarReportScreen screen;
    public final CarContext carContext;

    public PushNextScreenClick(CarReportScreen carReportScreen, CarContext carContext) {
        this.screen = carReportScreen;
        this.carContext = carContext;
    }

    @Override
    public final void onClick() {
        // The level is read at click time from the current screen. A click on a level-1 screen
        // pushes level 2, and each further click adds another screen to the stack.
        int level = this.screen.level;
        CarContext carContext = this.carContext;
        // Opens the same report screen one level deeper
        CarReportScreen nextScreen = new CarReportScreen(carContext, level + 1);
        carContext.getCarService(ScreenManager.class).push(nextScreen);
    }
}
