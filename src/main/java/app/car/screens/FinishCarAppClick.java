/*
 * Click handler on the no-location-permission screen that ends the whole car app session through
 * the screen's car context, not just this screen.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

public final class FinishCarAppClick implements OnClickListener {
    public final NoLocationPermissionScreen screen;

    public FinishCarAppClick(NoLocationPermissionScreen noLocationPermissionScreen) {
        this.screen = noLocationPermissionScreen;
    }

    @Override
    public final void onClick() {
        this.screen.getCarContext().finishCarApp();
    }
}
