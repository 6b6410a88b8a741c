/*
 * Copies the map's camera position into the fragment on each camera move, so its currentZoom and
 * currentLatLng follow the camera.
 */
package parkingmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/** The parking map's camera moves: the screen keeps its zoom and target. */
public final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {
    public final ParkingLocationMapFragment fragment;

    public CameraMoveListener(ParkingLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraMove() {
        // The map reached through mapFragment.mapListener can be null. Then nothing is copied, and
        // both fields keep their last values.
        GoogleMap map = this.fragment.mapFragment.mapListener.map;
        if (map != null) {
            CameraPosition position = map.getCameraPosition();
            this.fragment.currentZoom = position.zoom;
            this.fragment.currentLatLng = position.target;
        }
    }
}
