package app.main.location.controller;

import android.location.Location;

/** Told of each fix the base map's LocationController gets; the base map's own listener keeps none. */
public class LocationListener {
    public void onLocationChanged(Location location) {
    }
}
