/*
 * Hosts a map screen. It inflates a layout with an overlay and control buttons, configures the
 * GoogleMap once it is ready, and routes camera, marker, click and info-window events to one
 * MapListener, which the LocationController also listens to. A main-looper Handler posts delayed
 * overlay-hide or button-show runnables, and a java.util.Timer hides the overlay after five
 * seconds. Pause and stop cancel the timer and clear subscriptions, and resume subscribes to
 * night-mode changes again. onDestroy dereferences locationController, so the controller must
 * already exist, which BaseMapFragment_.onCreate ensures.
 */
package nl.talririx.controllers.fragments.base.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.modules.core.util.ConnectivityUtils;
import app.main.controllers.fragments.base.map.NightmodeChangeListener;
import app.main.controllers.fragments.base.map.PostHideOverlayRunnable;
import app.main.controllers.fragments.base.map.ShowButtonsRunnable;
import app.main.controllers.fragments.base.map.TimerHideRunnable;
import app.main.location.controller.LocationController;
import app.main.location.controller.LocationListener;
import app.main.location.controller.LocationOverlay;
import app.main.map.listener.MapInfoWindowAdapter;
import app.main.map.listener.MapListener;
import app.contracts.FeatureFlags;
import app.notification.MultiWindowState;

import java.util.Timer;
import java.util.TimerTask;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.map.MapFollowNorthButton;
import nl.talririx.fmcore.views.map.MapZoomButton;
import nl.talririx.views.MapWrapperLayout;
import nl.talririx.views.parking.Parking4411MapButton;

public class BaseMapFragment extends BaseFragment implements OnMapReadyCallback {

    public SupportMapFragment mapFragment;
    public View overlayView;
    public MapZoomButton zoomButton;
    public MapFollowNorthButton followNorthButton;
    public MapWrapperLayout mapWrapper;
    /**
     * When true, BaseMapFragment_ hides the overlay, the location button and the parking button,
     * and the hide paths here never show the parking button again.
     */
    public boolean hideButtons = false;
    /**
     * When false, the location button starts GONE. The flag is also passed to the button's click
     * listener.
     */
    public boolean forceShowMyLocationButton = false;
    public View locationButtonView;
    public Parking4411MapButton parkingButton;
    /**
     * Returned as the screen title; it is set from the mMapTitle argument when that argument is
     * present.
     */
    public String mapTitle = "";

    /**
     * One listener registered for every map callback in onMapReady. Its pendingItems and
     * pendingCameraUpdate are applied once the map is ready.
     */
    public MapListener mapListener = new MapListener();
    public LocationController locationController;
    /**
     * Non-null only while a five-second hide countdown is scheduled. startHideTimer replaces it
     * and cancelHideTimer clears it.
     */
    public Timer hideTimer;

    /**
     * Created on the first view creation in BaseMapFragment_ and kept afterwards, because the
     * fragment instance is retained.
     */
    public GoogleMap.OnMapClickListener mapClickListener;

    /**
     * Both delayed posts go through this handler, and each post first removes all pending
     * callbacks, so only the latest show or hide request runs.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static final int DEFAULT_FLAGS = 0;
    public LocationListener locationListener = new LocationListener();

    public BaseMapFragment() {
        super();
        // A retained fragment skips onCreate and onDestroy across configuration changes, so the
        // LocationController and timer survive while the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(nl.talririx.R.layout.fragment_base_map, container, false);
    }

    @Override
    public void onDestroy() {
        // Detach the location controller from the map
        LocationController locationController = this.locationController;
        // Stops the controller first, then removes it from the MapListener's three camera listener
        // lists so later camera events no longer reach it.
        locationController.stop();
        locationController.mapListener.cameraMoveStartedListeners.remove(locationController);
        locationController.mapListener.cameraMoveListeners.remove(locationController);
        locationController.mapListener.cameraIdleListeners.remove(locationController);
        // Each overlay is removed from the map before the list is cleared; clearing first would
        // lose the handles needed to remove them.
        for (LocationOverlay overlay : locationController.overlays) {
            overlay.remove();
        }
        // A null token removes every pending callback and message on the controller's handler.
        locationController.handler.removeCallbacksAndMessages(null);
        locationController.overlays.clear();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Move camera at start to a fixed position
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.039400, 5.550500), 50));

        MapListener mapListener = this.mapListener;
        Context context = getContext();
        // Stored on the listener first, because the rest of the method reads the map back through
        // mapListener.map.
        mapListener.map = map;
        map.setIndoorEnabled(false);
        mapListener.context = context;
        GoogleMap listenerMap = mapListener.map;
        if (listenerMap != null) {
            listenerMap.getUiSettings().setCompassEnabled(true);
            mapListener.map.getUiSettings().setMapToolbarEnabled(false);
            mapListener.map.getUiSettings().setZoomControlsEnabled(false);
            mapListener.map.getUiSettings().setMyLocationButtonEnabled(false);
            mapListener.map.getUiSettings().setIndoorLevelPickerEnabled(false);
            mapListener.map.setOnCameraChangeListener(mapListener);
            mapListener.map.setOnCameraMoveStartedListener(mapListener);
            mapListener.map.setOnCameraMoveListener(mapListener);
            mapListener.map.setOnCameraIdleListener(mapListener);
            mapListener.map.setOnInfoWindowClickListener(mapListener);
            mapListener.map.setOnMarkerClickListener(mapListener);
            mapListener.map.setOnMapClickListener(mapListener);
            mapListener.map.setIndoorEnabled(false);
            GoogleMap.InfoWindowAdapter infoWindowAdapter = mapListener.infoWindowAdapter;
            if (infoWindowAdapter != null) {
                mapListener.map.setInfoWindowAdapter(infoWindowAdapter);
            } else {
                mapListener.map.setInfoWindowAdapter(new MapInfoWindowAdapter(mapListener));
            }
            // Items and a camera update stored before the map existed are applied now; the pending
            // update is then reset to null in every case.
            if (mapListener.pendingItems != null) {
                mapListener.addPendingItems();
            }
            CameraUpdate pendingCameraUpdate = mapListener.pendingCameraUpdate;
            if (pendingCameraUpdate != null) {
                GoogleMap currentMap = mapListener.map;
                if (currentMap != null) {
                    currentMap.moveCamera(pendingCameraUpdate);
                } else {
                    mapListener.pendingCameraUpdate = pendingCameraUpdate;
                }
            }
            mapListener.pendingCameraUpdate = null;
            // Adds a fixed, non-draggable marker whose title is formatted with the app name, and
            // keeps it as centerMarker.
            if (FeatureFlags.isCenterMarkerEnabled()) {
                GoogleMap currentMap = mapListener.map;
                MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(2131231254));
                Context listenerContext = mapListener.context;
                mapListener.centerMarker = currentMap.addMarker(options.title(listenerContext.getString(2131952037, listenerContext.getString(R.string.app_name)))
                        .draggable(false).position(new LatLng(52.039419, 5.550505)));
            }
            // Runs every registered map-loaded callback immediately after setup.
            for (GoogleMap.OnMapLoadedCallback callback : mapListener.mapLoadedCallbacks) {
                callback.onMapLoaded();
            }
        }
    }

    @Override
    public void onPause() {

        // The first check after start asks the current activity and stores the result with the
        // initialized flag. Later checks read MultiWindowState.inMultiWindow. onViewChanged in
        // BaseMapFragment_ repeats the same detection.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isMultiWindow = false;
        if (!MultiWindowState.checked) {
            MultiWindowState.checked = true;
            Activity activity = TalririxApplication.activityTracker.getCurrentActivity();
            // Counts as multi-window only on API 24 or higher and only when hasLargeScreen reports
            // the screen as not large.
            if (activity != null && sdkInt >= 24 && activity.isInMultiWindowMode() && !ConnectivityUtils.hasLargeScreen(activity)) {
                isMultiWindow = true;
            }
            MultiWindowState.inMultiWindow = isMultiWindow;
        } else if (sdkInt >= 24 && MultiWindowState.inMultiWindow) {
            isMultiWindow = true;
        }

        // Only handle the overlay when not in multi-window mode
        if (!isMultiWindow) {
            if (isAdded()) {
                postHideOverlay();
            }
            // Passing true also hides the overlay right away if a timer was running; with no timer
            // the call does nothing.
            cancelHideTimer(true);
        }

        // Clears the fragment's subscriptions; onResume subscribes to night mode again each time.
        subscriptions.clear();

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Posts nothing and subscribes to nothing while the fragment is not attached.
        if (!isAdded()) {
            return;
        }

        // Buttons are shown only when the parent fragment is visible to the user or the host is
        // the settings screen. SettingsActivity is a ComponentActivity now, so that part is never true.
        if ((getParentFragment() != null && getParentFragment().getUserVisibleHint()) ||
                (Object) getActivity() instanceof SettingsActivity) {
            postShowButtons();
        }

        // Add nightmode callback
        addSubscription(NightmodeBus.getBusNightmodeActive().subscribe(new NightmodeChangeListener(this)));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Repeats the pause cleanup without the multi-window check, so on stop the overlay is
        // hidden and the timer cancelled in every mode.
        if (isAdded()) {
            postHideOverlay();
        }

        subscriptions.clear();

        cancelHideTimer(true);
    }

    @Override
    public String getScreenTitle() {
        return mapTitle;
    }

    /**
     * Fades the overlay to transparent over 150 ms, then sets it GONE and shows the parking button
     * unless hideButtons is set. overlayView is checked again in the callback because
     * BaseMapFragment_.onDestroyView can set it to null before the animation ends.
     */
    public final void hideOverlay() {

        if (overlayView != null) {
            overlayView.animate()
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (overlayView != null) {
                                overlayView.setVisibility(View.GONE);
                            }

                            if (parkingButton != null && !hideButtons) {
                                parkingButton.setHidden(false);
                            }
                        }
                    })
                    .setDuration(150)
                    .start();
        }
    }

    /**
     * Does nothing until locationController exists. Removing all callbacks first also cancels a
     * pending show-buttons post, so the latest request wins.
     */
    public final void postHideOverlay() {
        if (locationController != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new PostHideOverlayRunnable(this), 100);
        }
    }

    /**
     * Mirrors postHideOverlay: a later hide request cancels this post, and this post cancels a
     * pending hide.
     */
    public final void postShowButtons() {
        if (locationController != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new ShowButtonsRunnable(this), 100);
        }
    }

    /**
     * Restarts the countdown. The earlier timer is cancelled, so only the newest one schedules a
     * hide.
     */
    public final void startHideTimer() {
        Timer previousTimer = hideTimer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        final Timer timer = new Timer();
        hideTimer = timer;

        // Runs on the Timer's background thread, so the hide is posted to the overlay view's UI
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Clears the field only when no newer timer has replaced this one, so a newer
                // timer stays tracked.
                if (hideTimer == timer) {
                    hideTimer = null;
                }
                if (overlayView != null) {
                    overlayView.post(new TimerHideRunnable(BaseMapFragment.this));
                }
            }
        }, 5000);
    }

    /**
     * With no running timer this returns without touching the overlay, even when hideOverlay is
     * true.
     */
    public final void cancelHideTimer(boolean hideOverlay) {
        Timer timer = hideTimer;
        if (timer != null) {
            timer.cancel();
            hideTimer = null;

            if (hideOverlay && overlayView != null) {
                overlayView.setVisibility(View.GONE);

                if (parkingButton != null && !hideButtons) {
                    parkingButton.setHidden(false);
                }
            }
        }
    }
}
