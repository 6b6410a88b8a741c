package app.main.location.controller;

import android.view.View;

/**
 * The base map's location button: the camera follows the driver again, and the button hides
 * unless the screen asked to always show it.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final LocationController locationController;
    public final boolean forceShow;

    public OverlayClickListener(LocationController locationController, boolean forceShow) {
        this.locationController = locationController;
        this.forceShow = forceShow;
    }

    @Override
    public void onClick(View view) {
        this.locationController.centerOnLocation();
        if (!this.forceShow) {
            view.setVisibility(View.GONE);
        }
    }
}
