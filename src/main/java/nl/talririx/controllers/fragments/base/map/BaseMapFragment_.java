/*
 * Binds the map fragment's views and reads its arguments. onCreate reads the mHideButtons,
 * mForceShowMyLocationButton and mMapTitle arguments, creates the LocationController, registers
 * this object as a view-change listener on its own notifier, and posts either a show-buttons or a
 * hide-overlay request. After the layout is inflated into rootView, onViewCreated notifies the
 * registry, which calls onViewChanged. That method looks up each control by id, shrinks the
 * controls in multi-window mode, wires the location, zoom, follow-north and click listeners, and
 * adds a child SupportMapFragment whose async map callback is onMapReady. onDestroyView drops
 * rootView and every view reference.
 */
package nl.talririx.controllers.fragments.base.map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;

import app.modules.core.util.ConnectivityUtils;
import util.DimensionUtils;
import app.main.controllers.fragments.base.map.FollowListener;
import app.main.controllers.fragments.base.map.LocationStateListener;
import app.main.controllers.fragments.base.map.MapClickListener;
import app.main.controllers.fragments.base.map.ZoomListener;
import app.main.location.controller.LocationController;
import app.main.location.controller.LocationListener;
import app.main.location.controller.OverlayClickListener;
import app.notification.MultiWindowState;

import java.util.HashMap;
import java.util.Objects;

import nl.talririx.TalririxApplication;
import nl.talririx.R;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.fmcore.views.map.MapFollowNorthButton;
import nl.talririx.fmcore.views.map.MapZoomButton;
import nl.talririx.views.MapWrapperLayout;
import nl.talririx.views.parking.Parking4411MapButton;

public final class BaseMapFragment_ extends BaseMapFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; notifyViewChanged in onViewCreated calls
     * them with this fragment.
     */
    public final OnViewChangedNotifier registry = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and cleared in onDestroyView; internalFindViewById returns null while it
     * is null.
     */
    public View rootView;

    public BaseMapFragment_() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_base_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registry.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        locationButtonView = null;
        mapWrapper = null;
        overlayView = null;
        zoomButton = null;
        followNorthButton = null;
        parkingButton = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes registry the current notifier so the registration below goes into it. The previous
        // notifier is restored at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(registry);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each argument overrides its field only when present, so missing keys keep the
            // defaults false, false and the empty title.
            if (arguments.containsKey("mHideButtons")) {
                hideButtons = arguments.getBoolean("mHideButtons");
            }
            if (arguments.containsKey("mForceShowMyLocationButton")) {
                forceShowMyLocationButton = arguments.getBoolean("mForceShowMyLocationButton");
            }
            if (arguments.containsKey("mMapTitle")) {
                mapTitle = arguments.getString("mMapTitle");
            }
        }
        // Initializes the maps library before the controller and the map fragment are created.
        MapsInitializer.initialize(getContext());
        // Created once per retained instance. postShowButtons, postHideOverlay and the parent's
        // onDestroy all depend on this field being set.
        LocationController controller = locationController = new LocationController(getActivity(), mapListener);
        LocationListener locationListener = this.locationListener;
        if (locationListener != null) {
            controller.addLocationListener(locationListener);
        }
        // Uses the same visibility rule as onResume. When the fragment is not yet added, the
        // overlay hide is posted instead. SettingsActivity is a ComponentActivity now: never true.
        if (isAdded() && (getParentFragment() != null && getParentFragment().getUserVisibleHint()
                || (Object) getActivity() instanceof SettingsActivity)) {
            postShowButtons();
        } else {
            postHideOverlay();
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are resolved against rootView. Every control looked up here except the test button
        // is dereferenced below, so the layout must contain them.
        locationButtonView = ((View) hasViews.internalFindViewById(R.id.gmap_btn_location));
        mapWrapper = ((MapWrapperLayout) hasViews.internalFindViewById(R.id.map_map_wrapper));
        Button gmapBtnLocation2 = ((Button) hasViews.internalFindViewById(R.id.map_test_btn));
        overlayView = ((View) hasViews.internalFindViewById(R.id.gmap_view_overlay));
        zoomButton = ((MapZoomButton) hasViews.internalFindViewById(R.id.map_control_zoom));
        followNorthButton = ((MapFollowNorthButton) hasViews.internalFindViewById(R.id.gmap_btn_follow_or_north));
        parkingButton = ((Parking4411MapButton) hasViews.internalFindViewById(R.id.gmap_btn_parking));

        // Shares MultiWindowState with the parent's onPause, so whichever runs first fixes the
        // result for both.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isMultiWindow = false;
        if (!MultiWindowState.checked) {
            MultiWindowState.checked = true;
            Activity activity = TalririxApplication.activityTracker.getCurrentActivity();
            if (activity != null && sdkInt >= 24 && activity.isInMultiWindowMode() && !ConnectivityUtils.hasLargeScreen(activity)) {
                isMultiWindow = true;
            }
            MultiWindowState.inMultiWindow = isMultiWindow;
        } else if (sdkInt >= 24 && MultiWindowState.inMultiWindow) {
            isMultiWindow = true;
        }

        // In this mode the controls become 42 dp square, and the zoom control becomes 42 dp wide
        // and 90 dp tall.
        if (isMultiWindow && !ConnectivityUtils.hasLargeScreen(getContext())) {

            // Make the controls smaller in multi-window mode
            int smallerSize = DimensionUtils.dpToPx(42);

            // Scale the buttons to be smaller
            locationButtonView.getLayoutParams().width = smallerSize;
            locationButtonView.getLayoutParams().height = smallerSize;

            zoomButton.getLayoutParams().width = smallerSize;
            zoomButton.getLayoutParams().height = DimensionUtils.dpToPx(90);

            followNorthButton.getLayoutParams().width = smallerSize;
            followNorthButton.getLayoutParams().height = smallerSize;
        }

        // The wrapper reports location state changes through a listener bound to this fragment.
        mapWrapper.locationStateListener = new LocationStateListener(this);

        // With hideButtons, the location button field is also set to null, so the controller below
        // never receives the button.
        if (hideButtons) {
            overlayView.setVisibility(View.GONE);
            this.locationButtonView.setVisibility(View.GONE);
            this.locationButtonView = null;

            parkingButton.setHidden(true);
        }

        // pass locationbutton which should manage the visibilty of the button
        LocationController locationController1 = this.locationController;
        View locationButton = this.locationButtonView;
        boolean forceShowLocationButton = this.forceShowMyLocationButton;

        // Throws NullPointerException if onCreate has not created the controller.
        Objects.requireNonNull(locationController1);
        if (locationButton != null) {
            locationController1.locationButton = (locationButton);
            // The button starts GONE unless it is forced visible.
            if (!forceShowLocationButton) {
                locationButton.setVisibility(View.GONE);
            }
            locationController1.locationButton.setOnClickListener(new OverlayClickListener(locationController1, forceShowLocationButton));
        }
        mapWrapper.locationController = this.locationController;

        // A new map fragment is created on each view creation and replaces whatever occupies
        // map_map_wrapper; onMapReady runs once its map is available.
        mapFragment = SupportMapFragment.newInstance();

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.map_map_wrapper, mapFragment)
                .commit();

        mapFragment.getMapAsync(this);


        zoomButton.zoomListener = new ZoomListener(this);

        // Created only on the first view creation; later views reuse the same listener object.
        if (mapClickListener == null) {
            mapClickListener = new MapClickListener(this);
        }
        mapListener.mapClickListeners.add(mapClickListener);


        FollowListener followListener = new FollowListener(this);
        followNorthButton.followListener = followListener;
        // Called once directly so the listener acts on the button's current mode right away, not
        // only after the next change.
        followListener.onFollowModeChanged(followNorthButton.followMode);

        getResources().getDimension(R.dimen.top_searchbox_height);
        getResources().getDimension(R.dimen.bottom_map_buttons_height);
    }

}
