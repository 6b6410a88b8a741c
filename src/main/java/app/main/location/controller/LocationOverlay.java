package app.main.location.controller;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** The driver's position on the legacy base map: one marker that moves with each fix. */
public final class LocationOverlay {
    public final Marker marker;

    public LocationOverlay(GoogleMap map, LatLng position) {
        this.marker = map.addMarker(new MarkerOptions().position(position).flat(true));
    }

    public final void update(LatLng position) {
        if (this.marker != null) {
            this.marker.setPosition(position);
        }
    }

    public final void remove() {
        if (this.marker != null) {
            this.marker.remove();
        }
    }
}
