/*
 * Shows a walking route from one point to another on a MapLibre map, reading both points and the
 * destination name from the launching intent. onCreate builds a MapController, makes this activity
 * its listener, attaches the map view and requests the map asynchronously. onMapReady hands the
 * map to the controller. The controller then calls back into onMapLoaded, which draws pins at both
 * points, posts a camera fit and asks the car session's RouteService for a walking route. The map
 * listener callbacks other than onMapLoaded and incrementPinCount do nothing.
 */
package nl.talririx.controllers.activities.route;

import a1.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import overlay.PinOverlay;

import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;

import mapcontrol.MapController;
import mapstyle.MapSettings;

import java.util.ArrayList;

import jj.ActivityWalkingRouteBinding;

import kotlin.Pair;

import kotlin.Lazy;
import kotlin.Unit;

import alerts.AlertUtils;
import util.SafeCalls;

import text.Analytics;

import ie.ClickHandler;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.models.data.Target;
import nl.talririx.fmcore.models.data.map.objects.FMMapPin;
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.RouteRequestSource;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import androidx.viewbinding.ViewBinding;

import uo.MapListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.routing.RouteService;
import nl.talririx.fmcore.models.enums.RerouteType;

import session.CarSessionStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalkingRouteActivity extends BaseViewBindingActivity implements OnMapReadyCallback, MapListener {
    /**
     * Set from the intent in onCreate. It stays null when there is no intent.
     */
    public Location fromLocation;
    public MapController mapController;
    public MapView mapView;
    /**
     * The overlay is built on its first getValue, which happens in onMapLoaded, and every later
     * call returns that same instance.
     */
    public final Lazy pinLayer = AlertUtils.lazy(new PinLayerFactory());
    public int pinCount;
    public String destinationName;
    public Location toLocation;

    /**
     * Builds the pin overlay with the pin images keyed by the names that addMarker uses later.
     */
    final class PinLayerFactory extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            ArrayList arrayList = new ArrayList();
            Context context = WalkingRouteActivity.this;
            Drawable drawable = context.getDrawable(R.drawable.pin_parking);
            // A drawable that fails to load is left out rather than added as null, so its key then
            // has no image in the overlay.
            if (drawable != null) {
                arrayList.add(new Pair("parking", drawable));
            }
            Drawable drawable2 = context.getDrawable(R.drawable.pin_destination);
            if (drawable2 != null) {
                arrayList.add(new Pair("destination", drawable2));
            }
            return new PinOverlay(arrayList, 0, 0.0f, 0, 0, 0, null);
        }

        PinLayerFactory() {
            super(0);
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar for this screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent != null) {
            Location location = new Location("");
            // A missing coordinate extra defaults to 0.0, so an intent without one still yields a
            // Location at that coordinate rather than null.
            location.setLatitude(intent.getDoubleExtra("lat_from", 0.0d));
            location.setLongitude(intent.getDoubleExtra("lng_from", 0.0d));
            fromLocation = location;
            Location location2 = new Location("");
            location2.setLatitude(intent.getDoubleExtra("lat_to", 0.0d));
            location2.setLongitude(intent.getDoubleExtra("lng_to", 0.0d));
            toLocation = location2;
            // Can be null when the extra is absent. The route request later turns null into an
            // empty string.
            destinationName = intent.getStringExtra("location_to_name");
        }
        ((ActivityWalkingRouteBinding) getBinding()).destinationTitle.setText(getString(R.string.your_route_towards_x, destinationName));
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
        mapController = new MapController(applicationContext, MapSettings.Style.DEFAULT);
        // Setting the listener makes the controller's map events, such as onMapLoaded, arrive at
        // this activity.
        mapController.listener = this;
        // The map view is looked up directly by ID rather than taken from the binding.
        View findViewById = findViewById(R.id.mapBoxMapView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.mapBoxMapView)");
        MapView mapView2 = (MapView) findViewById;
        mapView = mapView2;
        MapController mapController3 = mapController;
        // mapController was assigned just above, so this uninitialized-property check cannot throw
        // here.
        if (mapController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapController");
            throw null;
        }
        // The controller gets the view before getMapAsync, so it already holds the view when
        // onMapReady passes it the map.
        mapController3.setMapView(mapView2);
        mapView2.onStart();
        mapView2.getMapAsync(this);
        MapController mapController4 = mapController;
        if (mapController4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapController");
            throw null;
        }
        // Paired with the controller's onStop in onDestroy.
        mapController4.getController().onStart();
        ((ActivityWalkingRouteBinding) getBinding()).btnClose.setOnClickListener(new ClickHandler(this, 8));
    }

    @Override
    public final void onDestroy() {
        // The controller is stopped after the base class's destroy handling has run.
        super.onDestroy();
        MapController mapController2 = mapController;
        if (mapController2 != null) {
            mapController2.getController().onStop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mapController");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Starts the on-screen timer that onStop stops with the same key, so each visible span is
        // timed.
        Analytics.startTimer("parking guidance - walking route - time on screen");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Analytics.stopTimer("parking guidance - walking route - time on screen");
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_walking_route, null, false);
        NightmodeLinearLayout nightmodeLinearLayout = (NightmodeLinearLayout) ViewFinder.findChild(inflate, R.id.bottom);
        // i holds the ID of the view being checked, so the exception names the first missing
        // required view: btnClose, destinationTitle or mapBoxMapView.
        int i = R.id.btnClose;
        View findChild = ViewFinder.findChild(inflate, R.id.btnClose);
        if (findChild != null) {
            i = R.id.destinationTitle;
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChild(inflate, R.id.destinationTitle);
            if (nightmodeTextView != null) {
                i = R.id.mapBoxMapView;
                MapView mapView2 = (MapView) ViewFinder.findChild(inflate, R.id.mapBoxMapView);
                if (mapView2 != null) {
                    NightmodeLinearLayout nightmodeLinearLayout2 = (NightmodeLinearLayout) ViewFinder.findChild(inflate, R.id.top);
                    return new ActivityWalkingRouteBinding((ConstraintLayout) inflate, findChild, nightmodeTextView);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onMapReady(MapLibreMap mapboxMap) {
        // Runs once the map requested in onCreate is ready, and passes it to the controller for
        // setup.
        Intrinsics.checkNotNullParameter(mapboxMap, "mapboxMap");
        MapController mapController2 = mapController;
        if (mapController2 != null) {
            mapController2.init(mapboxMap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mapController");
            throw null;
        }
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onMapLoaded() {
        // Draws both points and starts the route request. It takes the two locations as plain
        // Objects, as Function2 requires, and casts them back to Location.
        final class RouteCalculation extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object fromLocation, Object toLocation) {
                Location location = (Location) fromLocation;
                Location location2 = (Location) toLocation;
                Intrinsics.checkNotNullParameter(location, "fromLocation");
                Intrinsics.checkNotNullParameter(location2, "toLocation");
                MapController mapController = WalkingRouteActivity.this.mapController;
                if (mapController != null) {
                    // Any earlier route is cleared before the pins and the new route are added.
                    mapController.clearRoute();
                    WalkingRouteActivity activity = WalkingRouteActivity.this;
                    MapController mapController2 = activity.mapController;
                    if (mapController2 != null) {
                        // The start point gets the parking pin and the end point gets the
                        // destination pin.
                        mapController2.addSimpleOverlay((PinOverlay) activity.pinLayer.getValue());
                        ((PinOverlay) WalkingRouteActivity.this.pinLayer.getValue()).addMarker(
                                "parking",
                                location.getLatitude(),
                                location.getLongitude(),
                                false,
                                null);
                        ((PinOverlay) WalkingRouteActivity.this.pinLayer.getValue()).addMarker(
                                "destination",
                                location2.getLatitude(),
                                location2.getLongitude(),
                                false,
                                null);
                        View view = WalkingRouteActivity.this.mapView;
                        if (view != null) {
                            // The camera fit is posted to the map view's queue, so it runs after
                            // the current work on the UI thread instead of inside this callback.
                            view.post(new WalkingRouteCameraFit(2, WalkingRouteActivity.this, location2, location));
                            RouteService instance = CarSessionStore.Companion.getInstance(WalkingRouteActivity.this);
                            // The request uses the "walking" mode and RerouteType.NONE, and the
                            // RouteCallback gets the end point first and then the start point, the
                            // same order as the camera fit.
                            instance.calculateRoute(
                                    new CalculateRouteRequest(
                                            location.getLatitude(),
                                            location.getLongitude(),
                                            location2.getLatitude(),
                                            location2.getLongitude(),
                                            RouteRequestSource.WALKING_ROUTE_OVERVIEW,
                                            null,
                                            WalkingRouteActivity.this.destinationName == null
                                                    ? ""
                                                    : WalkingRouteActivity.this.destinationName,
                                            null,
                                            "walking",
                                            false,
                                            null),
                                    new RouteCallback(
                                            WalkingRouteActivity.this, location2, location), RerouteType.NONE);
                            // Function2 must return a value, so Unit is returned once the request
                            // has been sent.
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mapController");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mapController");
                throw null;
            }

            RouteCalculation() {
                super(2);
            }
        }

        // Passes both locations through SafeCalls.safeLet together with the route-building lambda.
        SafeCalls.safeLet(this.fromLocation, this.toLocation, new RouteCalculation());
    }

    @Override
    public final void incrementPinCount() {
        // Counts the controller's calls to this listener method.
        this.pinCount++;
    }

    @Override
    public final void onPinDeselected(FMMapPin fMMapPin) {
    }

    @Override
    public final void onPinSelected(FMMapPin fMMapPin) {
    }

    @Override
    public final void onMapCleared() {
    }

    @Override
    public final void onTargetDeselected(Target target) {
    }

    @Override
    public final void onTargetSelected(Target target) {
    }
}
