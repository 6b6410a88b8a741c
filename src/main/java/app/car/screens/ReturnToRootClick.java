/*
 * Click handler on the speed-limit grid that pops the car screen stack back to the screen marked
 * "ROOT", or down to the root if that marker is not found.
 */
package app.car.screens;

import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

public final class ReturnToRootClick implements OnClickListener {
    public final SpeedLimitGridScreen screen;

    public ReturnToRootClick(SpeedLimitGridScreen speedLimitGridScreen) {
        this.screen = speedLimitGridScreen;
    }

    @Override
    public final void onClick() {
        this.screen.getCarContext().getCarService(ScreenManager.class).popTo("ROOT");
    }
}
