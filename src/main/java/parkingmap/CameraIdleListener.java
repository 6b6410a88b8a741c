package parkingmap;

import com.google.android.gms.maps.GoogleMap;

import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/** The parking map's camera came to rest: the locate button follows the new zoom. */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final ParkingLocationMapFragment fragment;

    public CameraIdleListener(ParkingLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        this.fragment.updateLocateButton();
    }
}
