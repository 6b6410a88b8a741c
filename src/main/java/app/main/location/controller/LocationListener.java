package app.main.location.controller;

import android.location.Location;

/** Told of each fix the base map's LocationController gets; keeps the last one for the map screen. */
public class LocationListener {
    public Location lastLocation;

    public void onLocationChanged(Location location) {
        this.lastLocation = location;
    }
}
