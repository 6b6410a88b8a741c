package app.main.map.listener;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The base map's info window when no screen sets its own: the map's standard window with the
 * marker's title and snippet.
 */
public final class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public final MapListener mapListener;

    public MapInfoWindowAdapter(MapListener mapListener) {
        this.mapListener = mapListener;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
