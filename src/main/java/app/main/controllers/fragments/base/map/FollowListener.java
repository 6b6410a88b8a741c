/*
 * Turns the follow/north button's mode changes into camera moves on the base map fragment's Google
 * map and a recentre by its location controller.
 */
package app.main.controllers.fragments.base.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import internal.app.controllers.main.map.buttons.FollowNorthButtonHandler;
import nl.talririx.controllers.fragments.base.map.BaseMapFragment_;
import nl.talririx.fmcore.views.map.MapFollowNorthButton;

/**
 * The base map's follow/north button: north up turns the camera to bearing 0; both modes make the
 * camera follow the driver again.
 */
public final class FollowListener implements MapFollowNorthButton.FollowListener, FollowNorthButtonHandler {
    public final BaseMapFragment_ fragment;

    public FollowListener(BaseMapFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowModeChanged(MapFollowNorthButton.FollowMode followMode) {
        GoogleMap map = this.fragment.mapListener.map;
        // The map may be null; then only the rotation is skipped, and the recentring below still
        // runs.
        if (map != null && followMode == MapFollowNorthButton.FollowMode.FOLLOW_NORTH) {
            CameraPosition position = map.getCameraPosition();
            // Building from the current camera position keeps its target, zoom and tilt, and
            // changes only the bearing.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder(position).bearing(0f).build()));
        }
        if (this.fragment.locationController != null) {
            this.fragment.locationController.centerOnLocation();
        }
    }
}
