/*
 * Shows parking locations on a map, with a zone and licence plate sheet below it; the map and the
 * sheet are both child fragments of this one. The current choice lives in selectedLocation and
 * selectedMarker. selectMarker dims the other markers, swaps the location and passes the previous
 * one to showZoneSelection, which fills the sheet and picks its animation. clearSelectedLocation
 * undoes this unless a session is active. handleViewState turns numbered view states into loading,
 * retry or marker actions, and map and event listeners are attached in onViewCreated and onResume
 * and detached in onPause and onDestroyView.
 */
package nl.talririx.controllers.fragments.parking.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.util.DimensionFunctionsKt;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;

import base.BaseBindingFragment;

import bus.ReportsSubscriber;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import settings.AppSettings;

import databinding.FragmentParkingLocationMapBinding;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import a1.ViewFinder;

import app.location.cache.CountrySettings;

import lifecycleflow.LifecycleFlowCollector;

import kotlin.jvm.functions.Function1;

import icons.IconFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import locations.ParkingLocationLoader;

import nl.talririx.controllers.fragments.base.map.BaseMapFragment;
import nl.talririx.controllers.fragments.base.map.BaseMapFragment_;

import app.main.map.listener.MapListener;
import maputil.NoOpMarkerClickListener;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavArgsLazy;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.CameraUpdateSubscriber;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.models.enums.LicensePlateState;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.parking.domain.model.Parking4411Session;

import parkingmap.CameraIdleListener;
import parkingmap.CameraMoveListener;
import parkingmap.ConsumeTouchListener;
import parkingmap.LoadLicensePlateCoroutine;
import parkingmap.LoadNearestCallback;
import parkingmap.MapClickListener;
import parkingmap.MapReadyCallback;
import parkingmap.MarkerClickListener;
import parkingmap.ObserveViewStateCoroutine;
import parkingmap.ParkingLocationMapFragmentArgs;
import parkingmap.RetryDialogListener;
import parkingmap.SheetAnimationListener;
import parkingmap.ZoomToLocationRunnable;

import nl.talririx.parking.domain.util.LicensePlateUtil;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import io.reactivex.disposables.Disposable;

import androidx.viewbinding.ViewBinding;

import viewmodels.ParkingViewModel;
import viewmodel.ParkingZoneLicensePlateViewModel;

import views.SlideInEndListener;
import androidx.core.view.OneShotPreDrawListener;

import clicks.ClickListener;
import app.dialogs6.ConfirmationDialog;

public final class ParkingLocationMapFragment extends BaseBindingFragment {
    /**
     * How much of the sheet stays on screen when animateSheet lowers it without hiding it: the
     * sheet's resting translation is its height minus this value. It is computed once, when the
     * class loads.
     */
    public static final int sheetOffsetPx = DimensionFunctionsKt.dpToPxInt(60);
    /**
     * Parsed on first use from the bundle that FragmentArgumentsProvider returns; onCreate reads
     * the optional starting location from it.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ParkingLocationMapFragmentArgs.class), new FragmentArgumentsProvider(this));
    public final ViewModelLazy parkingViewModel = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(ParkingViewModel.class), new ViewModelStoreOwnerProvider(this), new CreationExtrasProvider(this), new ViewModelFactoryProvider(this));
    /**
     * Set in onCreate when navigation passed a location. It stops updateLoadingVisibility from
     * showing the zone hint through the country branch.
     */
    public boolean hasInitialLocation;
    /**
     * Only read in this class: when true, loadNearestLocation and the default view state leave the
     * loading view visible.
     */
    public boolean isSessionActive;
    /**
     * The subscription made in onResume; onPause removes it.
     */
    public Disposable currentSubscription;
    public Disposable busSubscription;
    public boolean isMapReady;
    public View rootView;
    /**
     * Last known device position, may be null. subscribeBusRealTime zooms to it when present, and
     * loadNearestLocation searches around it.
     */
    public Location currentLocation;
    public LatLng currentLatLng;
    /**
     * Camera zoom, null until one is reported. A null zoom hides both the restored marker in
     * clearSelectedLocation and the locate button.
     */
    public Float currentZoom;
    public Parking4411Location selectedLocation;
    /**
     * Set by showLoading. While true it keeps the locate button hidden and stops showZoneSelection
     * from hiding the loading view. Every handleViewState call resets it to false.
     */
    public boolean isLocationCentered;
    /**
     * Plate state handed to the sheet's view model. It starts as NONE_AVAILABLE, becomes SELECTED
     * once a non-empty recent plate is found, and is replaced by updateLicensePlateState.
     */
    public LicensePlateState licensePlateState = LicensePlateState.NONE_AVAILABLE;
    public boolean isRealTimeSubscribed;
    /**
     * Gates the locate button, and whether reselecting within the same zone slides the sheet in
     * again.
     */
    public boolean showZoneLabels = true;
    public boolean showLocateButton = true;
    public boolean showSearchButton = true;
    public boolean showBottomSheet = true;
    /**
     * The marker shown at full alpha. It is null when nothing is selected, or when
     * addLocationMarker ran before the map existed.
     */
    public Marker selectedMarker;
    /**
     * Inverse lookups. loadNearestLocation finds a marker through locationToMarkerMap, and
     * selectMarker maps it back through markerToLocationMap, so an entry present in only one
     * leaves selectedLocation null after selection. setMarkersAlpha walks only the keys of this
     * map.
     */
    public final HashMap<Marker, Parking4411Location> markerToLocationMap = new HashMap<>();
    public final HashMap<Parking4411Location, Marker> locationToMarkerMap = new HashMap<>();
    /**
     * Created once per instance and retained, so it can outlive this fragment's view;
     * onDestroyView removes the listeners that point back here.
     */
    public final BaseMapFragment mapFragment;
    /**
     * Created once and reused; showZoneSelection adds it to the child fragment manager only when
     * it is not already added.
     */
    public final ParkingZoneLicensePlateBottomSheetFragment zoneLicensePlateSheet;
    /**
     * Backed by the host activity's store through the Alt providers, so the plate state set on it
     * lives as long as the activity, not this fragment.
     */
    public final ViewModelLazy sessionViewModel;
    /**
     * Receives the sheet's events; both handlers do nothing once this fragment is detached.
     */
    public final ParkingZoneLicensePlateBottomSheetFragment.Listener sheetCallback;
    public final MarkerClickListener markerClickListener;
    public final CameraIdleListener cameraIdleListener;
    public final MapClickListener mapClickListener;
    public final CameraMoveListener cameraMoveListener;
    public Parking4411Session activeSession;
    public Marker infoMarker;

    public ParkingLocationMapFragment() {
        BaseMapFragment mapFragmentInstance = new BaseMapFragment_();
        // The parking map has its own buttons: the base map's stay hidden.
        Bundle mapArgs = new Bundle();
        mapArgs.putBoolean("mHideButtons", true);
        mapFragmentInstance.setArguments(mapArgs);
        // Retaining keeps this map fragment instance across recreation of its host, so the map is
        // not rebuilt with it.
        mapFragmentInstance.setRetainInstance(true);
        this.mapFragment = mapFragmentInstance;
        this.zoneLicensePlateSheet = new ParkingZoneLicensePlateBottomSheetFragment();
        this.sessionViewModel = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(ParkingZoneLicensePlateViewModel.class), new ViewModelStoreOwnerProviderAlt(this), new CreationExtrasProviderAlt(this), new ViewModelFactoryProviderAlt(this));
        this.sheetCallback = new ParkingZoneLicensePlateBottomSheetFragment.Listener() {
            @Override
            public final void onPassedTimeFinished() {
                if (ParkingLocationMapFragment.this.isAdded()) {
                    Parking4411Location parking4411Location = ParkingLocationMapFragment.this.selectedLocation;
                    if (parking4411Location != null) {
                        ParkingLocationMapFragment.this.addLocationMarker(parking4411Location);
                    }
                    ParkingLocationMapFragment.this.subscribeBusRealTime();
                }
            }

            @Override
            public final void onSessionStopped(Parking4411Session parking4411Session) {
                if (ParkingLocationMapFragment.this.isAdded()) {
                    // A stopped session with data opens MainDrawerActivity, carrying it under the
                    // Parking4411TransactionSummary extra. With null the map stays: only the
                    // padding is redone and subscribeBusRealTime runs again.
                    if (parking4411Session != null) {
                        Intent intent = new Intent(ParkingLocationMapFragment.this.getContext(), MainDrawerActivity.class);
                        intent.putExtra("Parking4411TransactionSummary", parking4411Session);
                        ParkingLocationMapFragment.this.startActivity(intent);
                    } else {
                        ParkingLocationMapFragment.this.updateBottomSheetPadding();
                        ParkingLocationMapFragment.this.subscribeBusRealTime();
                    }
                }
            }
        };
        this.markerClickListener = new MarkerClickListener(this);
        this.cameraIdleListener = new CameraIdleListener(this);
        this.mapClickListener = new MapClickListener(this);
        this.cameraMoveListener = new CameraMoveListener(this);
    }

    /**
     * Places a single pin for the location and opens its info window, then refreshes the camera
     * through subscribeBusRealTime.
     */
    public final void addLocationMarker(Parking4411Location parking4411Location) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(parking4411Location.toLatLng());
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_parking));
        markerOptions.title(parking4411Location.getB2c_code());
        // Anchor 0.5,0.5 centres the pin image on the position instead of the default
        // bottom-centre, and zIndex 1 draws it above markers left at the default 0.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.zIndex(1.0f);
        // The snippet falls back to the street name when there is no description.
        if (parking4411Location.getDescription() != null) {
            markerOptions.snippet(parking4411Location.getDescription());
        } else {
            markerOptions.snippet(parking4411Location.getStreet_name());
        }
        // If the map controller or its GoogleMap is not ready yet, no marker is created and
        // selectedMarker becomes null.
        MapListener mapController = this.mapFragment.mapListener;
        Marker marker = null;
        if (mapController != null) {
            GoogleMap googleMap = mapController.map;
            Marker addMarker = googleMap != null ? googleMap.addMarker(markerOptions) : null;
            if (addMarker != null) {
                addMarker.showInfoWindow();
                marker = addMarker;
            }
        }
        // The new marker is stored only here and not in the lookup maps, so setMarkersAlpha leaves
        // it untouched.
        this.selectedMarker = marker;
        subscribeBusRealTime();
    }

    /**
     * Nothing changes while a parking session is active or without a context. Otherwise
     * showZoneSelection(null) finds no selected location and lowers the sheet out of view, the old
     * marker returns to full alpha, and all lookup markers go back to alpha 1.
     */
    public final void clearSelectedLocation() {
        Context context = getContext();
        if (context != null && Parking4411Service.Companion.getInstance(context).getActiveParkingSession() == null) {
            this.selectedLocation = null;
            showZoneSelection(null);
            Marker marker = this.selectedMarker;
            if (marker != null) {
                marker.setAlpha(1.0f);
                Float zoom = this.currentZoom;
                // The marker is visible only when zoom is strictly above 15.5: at 16 it shows, and
                // at exactly 15.5 or with no zoom yet it is hidden.
                marker.setVisible(zoom != null && Float.compare(zoom.floatValue(), 15.5f) > 0);
            }
            this.selectedMarker = null;
            updateLocateButton();
            setMarkersAlpha(1.0f);
        }
    }

    /**
     * The title follows the selection: the parking action label once a location is picked,
     * otherwise the select-zone prompt.
     */
    @Override
    public final String getPageTitle() {
        String str = null;
        if (this.selectedLocation != null) {
            str = getString(R.string.common_parking_action);
        }
        if (str != null) {
            return str;
        }
        return getString(R.string.parking_4411_select_zone_title);
    }

    public final ParkingViewModel getParkingViewModel() {
        return (ParkingViewModel) this.parkingViewModel.getValue();
    }

    /**
     * States start at 1 and are shifted by one for the switch. 1 loads the nearest location with a
     * fetch, 2 shows a retry dialog, 3 reuses what is known without fetching, and 4 shows the
     * selected location or a no-location message. Any other value, negatives included, only hides
     * the loading view when no session is active. After every state isLocationCentered is cleared,
     * the locate button is re-evaluated and sendAlert is called.
     */
    public final void handleViewState(int state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // getString and the dialog need an attached context, so nothing is done while detached.
        if (isAdded()) {
            View view = null;
            // Zero is not a valid state
            if (state == 0) {
                throw null;
            }
            switch (state - 1) {
                case 0:
                    loadNearestLocation(true);
                    break;
                case 1:
                    Context context = getContext();
                    if (context != null) {
                        new ConfirmationDialog(context, R.string.unfortunately_common, R.string.parking_4411_error_load_parking_data, false, null, new RetryDialogListener(this, context)).show();
                    }
                    break;
                case 2:
                    loadNearestLocation(false);
                    break;
                case 3:
                    // With a selection the overlay is hidden and a pin is placed. Without one the
                    // overlay stays up but switches to the no-location message, with the spinner
                    // hidden.
                    Parking4411Location parking4411Location = this.selectedLocation;
                    if (parking4411Location != null) {
                        FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) getBinding();
                        if (binding != null) {
                            view = binding.loadingView;
                        }
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        addLocationMarker(parking4411Location);
                    } else {
                        FragmentParkingLocationMapBinding binding2 = (FragmentParkingLocationMapBinding) getBinding();
                        if (binding2 != null) {
                            binding2.loadingText.setText(getString(R.string.route_no_location));
                            binding2.progressView.setVisibility(View.GONE);
                            binding2.noLocationView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    if (!this.isSessionActive) {
                        FragmentParkingLocationMapBinding binding3 = (FragmentParkingLocationMapBinding) getBinding();
                        if (binding3 != null) {
                            view = binding3.loadingView;
                        }
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            this.isLocationCentered = false;
            updateLocateButton();
            getParkingViewModel().sendAlert();
        }
    }

    /**
     * An existing marker wins: if the selected location already has one in locationToMarkerMap it
     * is selected and nothing is loaded. Otherwise, true asks ParkingLocationLoader for the
     * nearest location around currentLocation, and false only refreshes the zone hint.
     */
    public final void loadNearestLocation(boolean fetchNearest) {
        Unit unit = null;
        if (!this.isSessionActive) {
            FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) getBinding();
            View view = binding != null ? binding.loadingView : null;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        Parking4411Location parking4411Location = this.selectedLocation;
        if (parking4411Location != null) {
            Marker marker = this.locationToMarkerMap.get(parking4411Location);
            if (marker != null) {
                selectMarker(marker);
                unit = Unit.INSTANCE;
            }
            if (unit != null) {
                return;
            }
        }
        if (fetchNearest) {
            // An empty shared holder handed to the callback; nothing is stored in it here.
            ObjectRef<Disposable> objectRef = new ObjectRef<>();
            ParkingLocationLoader.loadNearest(getContext(), this.currentLocation, new LoadNearestCallback(objectRef, this));
        } else {
            updateLoadingVisibility();
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentParkingLocationMapBinding.inflate(layoutInflater, viewGroup);
    }

    /**
     * selectMarker passes 0.3 to dim the markers, and clearSelectedLocation passes 1 to restore
     * them.
     */
    public final void setMarkersAlpha(float alpha) {
        Iterator it = this.markerToLocationMap.entrySet().iterator();
        while (it.hasNext()) {
            ((Marker) ((Map.Entry) it.next()).getKey()).setAlpha(alpha);
        }
    }

    /**
     * Offers to stop the given session: confirming launches the stop coroutine with this context,
     * session and fragment. Nothing is shown without a context.
     */
    public final void showActiveSessionDialog(Parking4411Session parking4411Session) {
        Context context = getContext();
        if (context != null) {
            new ConfirmationDialog(context, R.string.oops, R.string.parking_4411_error_showing_active_session_try_to_stop, true, Integer.valueOf(R.string.parking_4411_stop_parking), new StopParkingConfirmAction(context, parking4411Session, this)).show();
        }
    }

    public final void showLoading() {
        if (isAdded()) {
            return;
        }
        FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) getBinding();
        if (binding != null) {
            // Marking the location as centred keeps the locate button hidden and keeps
            // showZoneSelection from hiding this overlay.
            this.isLocationCentered = true;
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingText.setText(getString(R.string.common_busy_with_loading));
            binding.noLocationView.setVisibility(View.GONE);
            binding.progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * previousLocation is the selection before the current change, or null for a fresh show; its
     * zone code is compared with the current one to choose the animation. The sheet is filled from
     * the fields selectedLocation, licensePlateState and sheetCallback, not from parameters.
     */
    public final void showZoneSelection(final Parking4411Location previousLocation) {
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            // Shows or hides the zone sheet once the license plate state is known
            final class ShowSheetAction extends Lambda implements Function1 {
                public ShowSheetAction() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) ParkingLocationMapFragment.this.getBinding();
                    if (binding != null) {
                        ParkingLocationMapFragment parkingLocationMapFragment = ParkingLocationMapFragment.this;
                        Parking4411Location parking4411Location3 = parkingLocationMapFragment.selectedLocation;
                        Unit shown = null;
                        if (parking4411Location3 != null) {
                            if (!parkingLocationMapFragment.isLocationCentered) {
                                binding.loadingView.setVisibility(View.GONE);
                            }
                            // An exception while adding the sheet is logged as a warning and does
                            // not stop the sheet from being filled below.
                            try {
                                if (!parkingLocationMapFragment.zoneLicensePlateSheet.isAdded()) {
                                    FragmentManager childFragmentManager = parkingLocationMapFragment.getChildFragmentManager();
                                    FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                                    backStackRecord.add(R.id.fragmentContainer, parkingLocationMapFragment.zoneLicensePlateSheet, null);
                                    backStackRecord.commit();
                                }
                            } catch (Exception e) {
                                logging2.AppLogger.warn("Concurrency issue, fragment already added: " + e);
                            }
                            ParkingZoneLicensePlateBottomSheetFragment parkingZoneLicensePlateBottomSheetFragment = parkingLocationMapFragment.zoneLicensePlateSheet;
                            parkingZoneLicensePlateBottomSheetFragment.location = parkingLocationMapFragment.selectedLocation;
                            ((ParkingZoneLicensePlateViewModel) parkingLocationMapFragment.sessionViewModel.getValue()).licensePlateState.setValue(parkingLocationMapFragment.licensePlateState);
                            parkingZoneLicensePlateBottomSheetFragment.listener = parkingLocationMapFragment.sheetCallback;
                            // Refreshed only when the sheet is already attached; a sheet committed
                            // just above has no context yet, because commit runs asynchronously.
                            Context context2 = parkingZoneLicensePlateBottomSheetFragment.getContext();
                            if (context2 != null) {
                                parkingZoneLicensePlateBottomSheetFragment.updateParkingSessionUi(context2);
                            }
                            // No previous selection slides the sheet in from below. A different
                            // zone with the sheet attached springs it to the lowered position, and
                            // the same zone slides it in again only when showZoneLabels is true.
                            // For example, moving from zone A to zone B calls animateSheet with
                            // show true and hide false.
                            if (previousLocation == null) {
                                parkingLocationMapFragment.slideInView(binding.parkingZoneLicenseViewLayout);
                            } else if (!Intrinsics.areEqual(previousLocation.getZone_code(), parking4411Location3.getZone_code()) && parkingLocationMapFragment.zoneLicensePlateSheet.isAdded()) {
                                parkingLocationMapFragment.animateSheet(binding.parkingZoneLicenseViewLayout, true, false);
                            } else if (parkingLocationMapFragment.showZoneLabels) {
                                parkingLocationMapFragment.slideInView(binding.parkingZoneLicenseViewLayout);
                            }
                            shown = Unit.INSTANCE;
                        }
                        // With no selected location the sheet springs down by its full height.
                        if (shown == null) {
                            parkingLocationMapFragment.animateSheet(binding.parkingZoneLicenseViewLayout, false, true);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            ShowSheetAction showSheet = new ShowSheetAction();
            // A recent plate decides the state: non-empty sets SELECTED, an empty string keeps the
            // current state, and null means none is stored yet.
            String licensePlate = LicensePlateUtil.INSTANCE.getRecentLicensePlate(context);
            Unit invoke;
            if (licensePlate != null) {
                if (licensePlate.length() > 0) {
                    this.licensePlateState = LicensePlateState.SELECTED;
                }
                showSheet.invoke(this.licensePlateState);
                invoke = Unit.INSTANCE;
            } else {
                invoke = null;
            }
            // With no stored plate a coroutine is launched to load one, and the sheet is shown
            // straight away with the current state, without waiting for it.
            if (invoke == null) {
                ViewFinder.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, 0, new LoadLicensePlateCoroutine(this, context, null), 3);
                showSheet.invoke(this.licensePlateState);
            }
        }
    }

    /**
     * With a known location, ZoomToLocationRunnable runs on the next pre-draw of the view, after
     * layout, and nothing happens if there is no view. With no location it subscribes to
     * ReportsSubscriber.getBusRealTime with a CameraUpdateSubscriber instead.
     */
    public final void subscribeBusRealTime() {
        Unit unit = null;
        Location location = this.currentLocation;
        if (location != null) {
            View view = getView();
            if (view != null) {
                OneShotPreDrawListener.add(view, new ZoomToLocationRunnable(this, location));
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ObjectRef<Disposable> objectRef = new ObjectRef<>();
            Disposable subscribe = ReportsSubscriber.getBusRealTime().subscribe(new CameraUpdateSubscriber(3, objectRef, this));
            // The holder is filled after subscribe returns, so the subscriber reaches the
            // Disposable that addSubscription returned.
            objectRef.element = addSubscription(subscribe);
        }
    }

    public final void updateActionBarTitle() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getPageTitle());
        }
    }

    /**
     * Only the zone hint is decided here. It appears in two cases, both only while the search
     * button is not VISIBLE. The first is no selection, no navigation location and
     * CountrySettings.country equal to 0, which records nothing. The second is the first time
     * AppSettings.parkingHintShown is false, which then sets it true so later calls fall through.
     * Every other case hides the hint. The binding is returned, or null if the view is gone.
     */
    public final FragmentParkingLocationMapBinding updateLoadingVisibility() {
        FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) getBinding();
        if (binding != null && isAdded()) {
            if (this.selectedLocation == null && !this.hasInitialLocation && CountrySettings.country == 0) {
                View searchButton = binding.searchButton;
                // A visibility of 0 is View.VISIBLE, so a shown search button suppresses the hint.
                if (!(searchButton != null && searchButton.getVisibility() == 0)) {
                    View zoneHintView = binding.zoneHintView;
                    if (zoneHintView != null) {
                        zoneHintView.setVisibility(View.VISIBLE);
                    }
                    return binding;
                }
            }
            Context context = getContext();
            boolean hintPending = context != null && !AppSettings.parkingHintShown.getBoolean(context);
            if (hintPending) {
                View searchButton = binding.searchButton;
                if (!(searchButton != null && searchButton.getVisibility() == 0)) {
                    View zoneHintView = binding.zoneHintView;
                    if (zoneHintView != null) {
                        zoneHintView.setVisibility(View.VISIBLE);
                    }
                    // The hint is only shown once
                    Context hintContext = getContext();
                    if (hintContext != null) {
                        AppSettings.parkingHintShown.putBoolean(hintContext, true);
                    }
                    return binding;
                }
            }
            View zoneHintView = binding.zoneHintView;
            if (zoneHintView != null) {
                zoneHintView.setVisibility(View.GONE);
            }
        }
        return binding;
    }

    /**
     * Passes setPadding the map container height minus the sheet's top plus its translationY. For
     * example, container 1000 px, sheet top 700 and translation 0 give 300. This needs a laid-out
     * view to produce non-zero sizes.
     */
    public final void updateBottomSheetPadding() {
        if (!isAdded()) {
            return;
        }
        FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) getBinding();
        if (binding != null) {
            MapListener mapController = this.mapFragment.mapListener;
            FragmentParkingLocationMapBinding binding2 = (FragmentParkingLocationMapBinding) getBinding();
            if (binding2 != null) {
                View view = binding2.mapContainer;
                if (view != null) {
                    mapController.setPadding("padding", 0, view.getHeight() - binding.parkingZoneLicenseViewLayout.getTop() + ((int) binding.parkingZoneLicenseViewLayout.getTranslationY()));
                }
            }
        }
    }

    /**
     * Shown only with zone labels on, not centred, and zoom below 11.5: a zoom of 11 shows it,
     * while 11.5 or no zoom hides it.
     */
    public final void updateLocateButton() {
        if (isAdded()) {
            FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) getBinding();
            View view = binding != null ? binding.locateButton : null;
            if (view == null) {
                return;
            }
            int visibility = View.GONE;
            if (this.showZoneLabels && !this.isLocationCentered) {
                Number number = this.currentZoom;
                if (number != null && number.floatValue() < 11.5f) {
                    visibility = View.VISIBLE;
                }
            }
            view.setVisibility(visibility);
        }
    }

    /**
     * Springs the sheet's translationY with damping 0.7, below 1, so it overshoots a little before
     * settling, and stiffness 200. hide moves it down by its full height; otherwise it moves to
     * height minus sheetOffsetPx, so a 400 px sheet with a 120 px offset rests at 280. show and
     * hide only reach SheetAnimationListener, which runs when the spring ends.
     */
    public final void animateSheet(NightmodeLinearLayout nightmodeLinearLayout, boolean show, boolean hide) {
        SpringAnimation springAnimation = new SpringAnimation(nightmodeLinearLayout, DynamicAnimation.TRANSLATION_Y);
        springAnimation.addEndListener(new SheetAnimationListener(nightmodeLinearLayout, this, show, hide));
        SpringForce springForce = new SpringForce();
        springForce.setDampingRatio(0.7f);
        springForce.setStiffness(200.0f);
        springAnimation.setSpring(springForce);
        // Hiding moves the sheet fully out of view, otherwise it stays partly visible
        springAnimation.animateToFinalPosition(hide ? nightmodeLinearLayout.getHeight() : (float) nightmodeLinearLayout.getHeight() - sheetOffsetPx);
    }

    /**
     * A hidden view is first placed one height below its slot so it rises into view; a view that
     * is already visible springs back to 0 from wherever it is. The spring settings match
     * animateSheet.
     */
    public final void slideInView(View view) {
        if (view.getVisibility() != 0) {
            view.setTranslationY(view.getHeight());
        }
        view.setVisibility(View.VISIBLE);
        SpringAnimation springAnimation = new SpringAnimation(view, DynamicAnimation.TRANSLATION_Y);
        SpringForce springForce = new SpringForce();
        springForce.setDampingRatio(0.7f);
        springForce.setStiffness(200.0f);
        springAnimation.setSpring(springForce);
        springAnimation.addEndListener(new SlideInEndListener(view, this));
        springAnimation.animateToFinalPosition(0.0f);
    }

    /**
     * A location in the navigation arguments becomes the starting selection. setHasOptionsMenu is
     * needed for onCreateOptionsMenu to be called.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Parking4411Location parking4411Location = ((ParkingLocationMapFragmentArgs) this.navArgs.getValue()).location;
        if (parking4411Location != null) {
            this.selectedLocation = parking4411Location;
            this.hasInitialLocation = true;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            Parking4411Location nearestLocation = (Parking4411Location) arguments.getParcelable("parking_nearest_location");
        }
    }

    /**
     * The manual input menu is inflated only when no parking session is active; without a context
     * it is still inflated.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        Context context = getContext();
        if ((context != null ? Parking4411Service.Companion.getInstance(context).getActiveParkingSession() : null) == null) {
            menuInflater.inflate(R.menu.menu_manual_input, menu);
        }
    }

    /**
     * The retained map fragment can outlive this view, so its hooks are detached before super. Map
     * clicks are cleared, marker clicks go to a no-op listener, and this fragment's click and
     * camera-move listeners leave the controller's lists.
     */
    @Override
    public final void onDestroyView() {
        this.infoMarker = null;
        MapListener mapController = this.mapFragment.mapListener;
        GoogleMap googleMap = mapController.map;
        if (googleMap != null) {
            googleMap.setOnMapClickListener(null);
        }
        GoogleMap googleMap2 = mapController.map;
        if (googleMap2 != null) {
            googleMap2.setOnMarkerClickListener(new NoOpMarkerClickListener());
        }
        mapController.mapClickListeners.remove(this.mapClickListener);
        mapController.cameraMoveListeners.remove(this.cameraMoveListener);
        super.onDestroyView();
    }

    /**
     * Only the search item is handled, by navigating to manual input; other items return false so
     * other handlers may take them.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.search) {
            return false;
        }
        ViewFinder.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_parkingLocationMapFragment_to_parkingManualInputFragment));
        return true;
    }

    /**
     * Drops every subscription through the base class plus the one from onResume, and clears the
     * real-time flags; onResume subscribes again.
     */
    @Override
    public final void onPause() {
        unsubscribeToAll();
        Disposable disposable = this.currentSubscription;
        if (disposable != null) {
            removeSubscription(disposable);
        }
        this.busSubscription = null;
        this.isRealTimeSubscribed = false;
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.beginTransaction().remove(this.zoneLicensePlateSheet);
        super.onPause();
    }

    /**
     * Re-shows the sheet for any current selection, where a null previous location means a
     * slide-in. The marker click listener is added only once the map fragment is added, and the
     * new subscription is kept so onPause can remove it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateActionBarTitle();
        showZoneSelection(null);
        if (this.mapFragment.isAdded()) {
            this.mapFragment.mapListener.markerClickListeners.add(this.markerClickListener);
        }
        Disposable subscribe = ReportsSubscriber.getBusRealTime().subscribe(new nl.talririx.controllers.activities.roadassist.BusValueAction(this, 14));
        this.currentSubscription = addSubscription(subscribe);
        getParkingViewModel().sendAlert();
    }

    /**
     * Resets the button flags and adds the map fragment once into its container. It then gives the
     * map controller an icon factory built from the view's context and asks for the map
     * asynchronously. Finally it wires the search button and collects sessionStateFlow with
     * ObserveViewStateCoroutine against this fragment's lifecycle.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.rootView = view;
        this.showLocateButton = true;
        this.showSearchButton = true;
        this.showBottomSheet = true;
        if (!this.mapFragment.isAdded()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
            backStackRecord.add(R.id.parkingMapFragmentContainer, this.mapFragment, null);
            backStackRecord.commit();
        }
        MapListener mapController = this.mapFragment.mapListener;
        Context context = view.getContext();
        mapController.markerIconFactory = new IconFactory(context);
        FragmentParkingLocationMapBinding binding = (FragmentParkingLocationMapBinding) getBinding();
        if (binding != null) {
            View sheetLayout = binding.parkingZoneLicenseViewLayout;
            if (sheetLayout != null) {
                sheetLayout.setOnTouchListener(new ConsumeTouchListener());
            }
        }
        if (isAdded()) {
            MapListener readyController = this.mapFragment.mapListener;
            readyController.getMapAsync(new MapReadyCallback(this, readyController));
        }
        FragmentParkingLocationMapBinding binding2 = (FragmentParkingLocationMapBinding) getBinding();
        if (binding2 != null) {
            binding2.searchButton.setOnClickListener(new ClickListener(this, 17));
        }
        Flow flow = getParkingViewModel().sessionStateFlow;
        ObserveViewStateCoroutine observeViewStateCoroutine = new ObserveViewStateCoroutine(this, null);
        Lifecycle lifecycle = getLifecycle();
        new LifecycleFlowCollector<>(lifecycle, flow, observeViewStateCoroutine);
    }

    /**
     * The host (Parking4411Activity) hands on its licence plate state each time its back stack
     * changes: the map keeps it and the zone sheet is told.
     */
    public final void updateLicensePlateState(LicensePlateState state) {
        // The field matters as well as the view model: showZoneSelection pushes it to the view
        // model again on every sheet refresh.
        this.licensePlateState = state;
        ((ParkingZoneLicensePlateViewModel) this.sessionViewModel.getValue()).licensePlateState.setValue(state);
    }

    /**
     * Dims every lookup marker to 0.3, then raises the chosen one to full alpha, makes it visible
     * and opens its info window. The previous selection is captured before selectedLocation is
     * replaced from markerToLocationMap, so showZoneSelection can compare zone codes. A marker
     * missing from that map leaves selectedLocation null, which lowers the sheet.
     */
    public final void selectMarker(Marker marker) {
        setMarkersAlpha(0.3f);
        this.selectedMarker = marker;
        if (marker != null) {
            marker.setAlpha(1.0f);
        }
        marker.setAlpha(1.0f);
        marker.setVisible(true);
        marker.showInfoWindow();
        Parking4411Location parking4411Location = this.selectedLocation;
        this.selectedLocation = this.markerToLocationMap.get(marker);
        showZoneSelection(parking4411Location);
        updateLoadingVisibility();
        updateLocateButton();
    }
}
