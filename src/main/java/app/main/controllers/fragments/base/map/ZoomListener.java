/*
 * Turns presses of the base map's zoom button into one-step camera animations on its Google map,
 * which is read from the fragment's mapListener on each press. After every press the fragment's
 * hide timer is started, so the controls stay on screen while the user keeps zooming.
 */
package app.main.controllers.fragments.base.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import internal.app.controllers.main.map.buttons.ZoomButtonHandler;
import nl.talririx.controllers.fragments.base.map.BaseMapFragment_;
import nl.talririx.fmcore.views.map.MapZoomButton;

/** The base map's zoom button: one step in or out, and the controls stay a while longer. */
public final class ZoomListener implements MapZoomButton.ZoomListener, ZoomButtonHandler {
    public final BaseMapFragment_ fragment;

    public ZoomListener(BaseMapFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onZoomIn() {
        GoogleMap map = this.fragment.mapListener.map;
        // The map is null until it is ready; a press then only starts the hide timer.
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomIn());
        }
        this.fragment.startHideTimer();
    }

    @Override
    public void onZoomOut() {
        GoogleMap map = this.fragment.mapListener.map;
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
        }
        this.fragment.startHideTimer();
    }
}
