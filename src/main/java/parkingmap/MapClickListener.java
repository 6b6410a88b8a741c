package parkingmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/** A tap on the parking map beside the markers clears the chosen zone. */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final ParkingLocationMapFragment fragment;

    public MapClickListener(ParkingLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.fragment.clearSelectedLocation();
        this.fragment.updateActionBarTitle();
    }
}
