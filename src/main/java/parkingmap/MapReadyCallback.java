/*
 * Once the map has loaded, adds the fragment's map click, camera move and camera idle listeners to
 * the shared MapListener's lists. The map's events then reach the screen.
 */
package parkingmap;

import com.google.android.gms.maps.GoogleMap;

import app.main.map.listener.MapListener;
import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/**
 * The parking map's Google map is set up: its map clicks and camera moves go to the screen
 * (onDestroyView takes them off again).
 */
public final class MapReadyCallback implements GoogleMap.OnMapLoadedCallback {
    public final ParkingLocationMapFragment fragment;
    public final MapListener mapListener;

    public MapReadyCallback(ParkingLocationMapFragment fragment, MapListener mapListener) {
        this.fragment = fragment;
        this.mapListener = mapListener;
    }

    @Override
    public void onMapLoaded() {
        // Each add is guarded by contains, so a repeated load callback cannot register a listener
        // twice and run it twice per event.
        if (!this.mapListener.mapClickListeners.contains(this.fragment.mapClickListener)) {
            this.mapListener.mapClickListeners.add(this.fragment.mapClickListener);
        }
        if (!this.mapListener.cameraMoveListeners.contains(this.fragment.cameraMoveListener)) {
            this.mapListener.cameraMoveListeners.add(this.fragment.cameraMoveListener);
        }
        // The camera idle listener lets the locate button follow the zoom after a move ends.
        if (!this.mapListener.cameraIdleListeners.contains(this.fragment.cameraIdleListener)) {
            this.mapListener.cameraIdleListeners.add(this.fragment.cameraIdleListener);
        }
    }
}
