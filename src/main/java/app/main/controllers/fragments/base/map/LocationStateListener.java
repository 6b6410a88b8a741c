package app.main.controllers.fragments.base.map;

import nl.talririx.controllers.fragments.base.map.BaseMapFragment_;

/** MapWrapperLayout tells it of a touch on the map: the base map's controls show again. */
public final class LocationStateListener {
    public final BaseMapFragment_ fragment;

    public LocationStateListener(BaseMapFragment_ fragment) {
        this.fragment = fragment;
    }

    public final void onMapTouched() {
        this.fragment.postShowButtons();
    }
}
