package app.main.map.listener;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import icons.IconFactory;

/**
 * The legacy base map's single listener on its Google map (BaseMapFragment.onMapReady sets it for
 * every event): it holds the map and hands each camera, click and marker event on to the
 * listeners the screens add to its lists. Markers and a camera update asked for before the map
 * is there wait in pendingItems / pendingCameraUpdate.
 */
public class MapListener implements GoogleMap.OnCameraChangeListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    public GoogleMap map;
    public Context context;
    public GoogleMap.InfoWindowAdapter infoWindowAdapter;
    public List<MarkerOptions> pendingItems;
    public CameraUpdate pendingCameraUpdate;
    public Marker centerMarker;
    /** The marker icon maker of the screen that shows the map (the parking map sets it; nothing reads it yet). */
    public IconFactory markerIconFactory;

    public final List<GoogleMap.OnMapLoadedCallback> mapLoadedCallbacks = new ArrayList<>();
    public final List<GoogleMap.OnCameraMoveStartedListener> cameraMoveStartedListeners = new ArrayList<>();
    public final List<GoogleMap.OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    public final List<GoogleMap.OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    public final List<GoogleMap.OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    public final List<GoogleMap.OnMapClickListener> mapClickListeners = new ArrayList<>();

    /** Puts the markers asked for before the map was ready on it. */
    public final void addPendingItems() {
        List<MarkerOptions> items = this.pendingItems;
        this.pendingItems = null;
        if (items != null && this.map != null) {
            for (MarkerOptions options : items) {
                this.map.addMarker(options);
            }
        }
    }

    /** Runs the callback once the map is set up: at once when it already is, else from onMapReady. */
    public final void getMapAsync(GoogleMap.OnMapLoadedCallback callback) {
        if (this.map != null) {
            callback.onMapLoaded();
        } else {
            this.mapLoadedCallbacks.add(callback);
        }
    }

    /** Keeps the given room free at the top and bottom of the map (tag names who asks). */
    public final void setPadding(String tag, int top, int bottom) {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            googleMap.setPadding(0, top, 0, bottom);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The move and idle listeners below carry every camera change.
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        for (GoogleMap.OnCameraMoveStartedListener listener : new ArrayList<>(this.cameraMoveStartedListeners)) {
            listener.onCameraMoveStarted(reason);
        }
    }

    @Override
    public void onCameraMove() {
        for (GoogleMap.OnCameraMoveListener listener : new ArrayList<>(this.cameraMoveListeners)) {
            listener.onCameraMove();
        }
    }

    @Override
    public void onCameraIdle() {
        for (GoogleMap.OnCameraIdleListener listener : new ArrayList<>(this.cameraIdleListeners)) {
            listener.onCameraIdle();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }

    /** The first listener that takes the click ends it; with none, the map's own handling runs. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        for (GoogleMap.OnMarkerClickListener listener : new ArrayList<>(this.markerClickListeners)) {
            if (listener.onMarkerClick(marker)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        for (GoogleMap.OnMapClickListener listener : new ArrayList<>(this.mapClickListeners)) {
            listener.onMapClick(latLng);
        }
    }
}
