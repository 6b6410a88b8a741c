package maputil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Takes every marker click and does nothing with it, so the map's own handling (camera move,
 * info window) stays off once the parking map's view is gone.
 */
public final class NoOpMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }
}
