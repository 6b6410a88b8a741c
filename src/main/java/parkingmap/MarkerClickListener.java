package parkingmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/**
 * A tap on a zone marker chooses it (and, while the sheet is lowered, the camera goes back to
 * the driver); a tap on the info marker clears the choice. The click is always taken.
 */
public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final ParkingLocationMapFragment fragment;

    public MarkerClickListener(ParkingLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ParkingLocationMapFragment fragment = this.fragment;
        if (marker != fragment.infoMarker) {
            fragment.selectMarker(marker);
            if (!fragment.showZoneLabels) {
                fragment.subscribeBusRealTime();
            }
        } else {
            fragment.clearSelectedLocation();
        }
        fragment.updateActionBarTitle();
        return true;
    }
}
