/*
 * Centres the parking map's camera on one stored location as a deferred task, looking up the map
 * only when the task runs.
 */
package parkingmap;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/** Once the parking map's view is laid out: the camera goes to the location. */
public final class ZoomToLocationRunnable implements Runnable {
    public final ParkingLocationMapFragment fragment;
    public final Location location;

    public ZoomToLocationRunnable(ParkingLocationMapFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void run() {
        // The map is read at run time, not at construction, so a map that is still null makes the
        // run do nothing.
        GoogleMap map = this.fragment.mapFragment.mapListener.map;
        if (map != null) {
            // newLatLng moves the camera at once, without animation, and keeps the current zoom
            // level.
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(this.location.getLatitude(), this.location.getLongitude())));
        }
    }
}
