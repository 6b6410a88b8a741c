package app.main.location.controller;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventBusSubscription;
import app.location4.LocationFlowsKt;
import app.main.map.listener.MapListener;
import kotlin.Unit;

/**
 * Shows the driver's position on the legacy base map and keeps the camera on it until the driver
 * moves the map by hand; then the location button (when there is one) appears, and a tap on it
 * (OverlayClickListener) brings the camera back. Each fix is handed to the location listeners.
 */
public final class LocationController implements GoogleMap.OnCameraMoveStartedListener {
    public final Activity activity;
    public final MapListener mapListener;
    public final List<LocationOverlay> overlays = new ArrayList<>();
    public final List<LocationListener> locationListeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View locationButton;
    public Location lastLocation;
    public boolean following = true;
    public EventBusSubscription subscription;

    public LocationController(Activity activity, MapListener mapListener) {
        this.activity = activity;
        this.mapListener = mapListener;
        mapListener.cameraMoveStartedListeners.add(this);
        this.subscription = LocationFlowsKt.getPrimaryLocation().subscribe(location -> {
            onLocation(location);
            return Unit.INSTANCE;
        });
    }

    public final void addLocationListener(LocationListener listener) {
        this.locationListeners.add(listener);
    }

    /** Ends the location updates. */
    public final void stop() {
        EventBusSubscription current = this.subscription;
        if (current != null) {
            current.unsubscribe();
        }
        this.subscription = null;
    }

    public final void onLocation(Location location) {
        this.lastLocation = location;
        GoogleMap map = this.mapListener.map;
        if (map != null) {
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.overlays.isEmpty()) {
                this.overlays.add(new LocationOverlay(map, position));
            } else {
                for (LocationOverlay overlay : this.overlays) {
                    overlay.update(position);
                }
            }
            if (this.following) {
                map.moveCamera(CameraUpdateFactory.newLatLng(position));
            }
        }
        for (LocationListener listener : new ArrayList<>(this.locationListeners)) {
            listener.onLocationChanged(location);
        }
    }

    /** The camera follows the driver again, starting from the last fix. */
    public final void centerOnLocation() {
        this.following = true;
        Location location = this.lastLocation;
        GoogleMap map = this.mapListener.map;
        if (location != null && map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    /** A move by hand stops the following and shows the location button. */
    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            this.following = false;
            View button = this.locationButton;
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }
}
