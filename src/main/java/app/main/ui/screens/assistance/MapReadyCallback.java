package app.main.ui.screens.assistance;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import nl.talririx.controllers.fragments.anwb.AnwbAreYouSafeFragment;

/**
 * The road assistance screen's map is ready: the screen keeps it (for its night-mode style), and
 * it shows the driver's position with a marker, zoomed in, without gestures.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final AnwbAreYouSafeFragment fragment;
    public final LatLng position;

    public MapReadyCallback(AnwbAreYouSafeFragment fragment, LatLng position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        fragment.map = map;
        map.getUiSettings().setAllGesturesEnabled(false);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
        map.addMarker(new MarkerOptions().position(position));
    }
}
