/*
 * As the Google map's click listener, it asks the base map fragment to show its controls on any
 * tap. The tapped position is not used.
 */
package app.main.controllers.fragments.base.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import nl.talririx.controllers.fragments.base.map.BaseMapFragment_;

/** A tap on the base map shows its controls again. */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final BaseMapFragment_ fragment;

    public MapClickListener(BaseMapFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.fragment.postShowButtons();
    }
}
