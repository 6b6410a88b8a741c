/*
 * Shows a full-screen map dialog that offers an alternative route around a reported incident or
 * traffic jam, and either starts that route or lets the user decline it. onAttach reads the report
 * and the alternative route from the fragment arguments and works out the travel-time difference
 * to the current route. onViewCreated wires the buttons, overlays and map view, and onMapLoaded
 * then draws both routes and stores the one shown. A 15-second countdown started in onResume
 * accepts the shown route when it runs out, unless the close or start listener, which read this
 * dialog's public fields, cancels it first.
 */
package nl.talririx.controllers.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;

import app.common.actions.avoidance.WaitedAvoidanceAction;
import app.notification.PreferenceKeys;
import logging2.AppLogger;
import util.SafeCalls;
import shared.app.core.location.CurrentLocationProvider;
import mapcontrol.MapController;
import mapevents.MapEventListener;
import mapview.BaseMapController.ControlMode;
import overlay.PinOverlay;
import shared.app.core.reports.ReportMapper;
import app.common.core.routing.planner.model.Route;
import mapstyle.MapSettings;
import app.audio.AppSettingsProvider;
import text.Analytics;
import app.modules.core.util.ConnectivityUtils;
import app.prefs.PreferenceValue;
import app.route.AppRouteService;
import app.route2.TalririxRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.Target;
import nl.talririx.fmcore.models.data.map.objects.FMMapPin;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import app.util.DimensionFunctionsKt;
import com.google.maps.android.PolyUtil;

/**
 * Also acts as map-ready callback and map event listener for its own map view; only the ready,
 * loaded and reset events do any work here.
 */
public final class AvoidanceFullScreenDialog extends BaseFullScreenDialogFragment implements OnMapReadyCallback, MapEventListener {
    /**
     * Incident or traffic-jam report being avoided; null when the arguments lack it, in which case
     * the buttons get no listeners.
     */
    public BaseReport report;
    /**
     * Alternative route taken from the arguments, compared against the route service's current
     * route.
     */
    public Route route;
    public MapView mapView;
    public CountDownTimer timer;
    public MapController mapController;
    public PinOverlay grayedOutRouteOverlay;
    public PinOverlay highlightedRouteOverlay;
    /**
     * Travel-time difference of alternative over current route; stays null until
     * RouteChoiceHandler runs, and is 0 when the alternative is not longer.
     */
    public Long extraTravelTime;
    /**
     * Null until onMapLoaded has drawn both routes; the start button and the countdown both pass
     * this field on to be started.
     */
    public Route shownRoute;
    /**
     * Current-route points lying more than 100 m from the alternative, i.e. the bypassed stretch;
     * recorded with the report when the route is accepted.
     */
    public List<LatLng> grayedOutPoints;
    /**
     * Wall-clock time at onViewCreated, the base for the click-time analytics.
     */
    public Long startTimeMillis;

    /**
     * Lazily created id-to-view map used by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Limits the spoken warning to once per dialog instance, although onResume runs on every
     * return to the foreground.
     */
    public boolean soundPlayed;

    /**
     * Device location taken in onViewCreated; without one the dialog dismisses itself.
     */
    public LatLng userLocation;

    public AvoidanceFullScreenDialog() {
        super(2131558553);
    }

    // Seconds since the dialog was shown, 0 when the start time is unknown.
    public static final long secondsSinceShown(AvoidanceFullScreenDialog dialog) {
        Long startTimeMillis = dialog.startTimeMillis;
        long seconds;
        if (startTimeMillis != null) {
            long longValue = startTimeMillis.longValue();
            // toSeconds truncates, so 12,900 ms elapsed gives 12.
            seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - longValue);
        } else {
            seconds = 0L;
        }
        return seconds;
    }

    /**
     * Auto-accept path for the finished countdown: flags the route service to auto-accept, records
     * a waited avoidance action with the bypassed points and report, logs and tracks the event,
     * then starts the route. Its arguments are the context and shownRoute passed from onFinish.
     */
    public final class AcceptTimeoutHandler extends Lambda<Unit> implements Function2<Context, Route, Unit> {
        public AcceptTimeoutHandler() {
            // Arity 2 for the Kotlin lambda base, matching the two-argument invoke.
            super(2);
        }

        @Override
        public Unit invoke(Context context, Route foundRoute) {
            Analytics.trackEvent("socrates - route advices action - waited");
            AppRouteService.getInstance(context).autoAccept = true;
            AvoidanceFullScreenDialog dialog = AvoidanceFullScreenDialog.this;
            SafeCalls.safeLet(dialog.grayedOutPoints, dialog.report, new WaitedAvoidanceAction(context));
            StringBuilder builder = new StringBuilder("Automatically accepted the avoidance route [avoid_id = ");
            BaseReport report = AvoidanceFullScreenDialog.this.report;
            // A missing report shows up as the text null in the logged id.
            String message = builder.append(report != null ? report.getId() : null).append(']').toString();
            BaseReport report2 = AvoidanceFullScreenDialog.this.report;
            AppLogger.i(context, message, report2 != null ? ReportMapper.map(report2) : null);
            Analytics.trackEventWithParams("avoidance pop up", new StringParam("state", "automatically accepted"),
                    new StringParam("extra travel time", AvoidanceFullScreenDialog.this.extraTravelTime + " min"),
                    new StringParam("category",
                    AvoidanceFullScreenDialog.this.report instanceof Incident ? "incident" : "traffic jam"));
            // The route must be the route service's own route subtype, or this cast throws.
            AppRouteService.getInstance(context).startRoute((TalririxRoute) foundRoute);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fills extraTravelTime from the current route (first argument) and the alternative (second),
     * both handed over in onAttach.
     */
    public final class RouteChoiceHandler extends Lambda<Unit> implements Function2<Route, Route, Unit> {
        public RouteChoiceHandler() {
            super(2);
        }

        @Override
        public Unit invoke(Route currentRoute, Route altRoute) {
            AvoidanceFullScreenDialog dialog = AvoidanceFullScreenDialog.this;
            // E.g. alternative 1500 and current 1200 give 300; an alternative of 1100 gives -100,
            // which ends up stored as 0.
            Long travelTime = altRoute.getTravelTime() - currentRoute.getTravelTime();
            // Only a longer alternative counts as extra travel time.
            if (travelTime.longValue() <= 0L) {
                travelTime = null;
            }
            dialog.extraTravelTime = travelTime != null ? travelTime.longValue() : 0L;
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // A missing bundle leaves the report null.
        this.report = arguments != null ? (BaseReport) arguments.getParcelable("ARG_AVOIDANCE_FULLSCREEN_REPORT") : null;
        Bundle arguments2 = getArguments();
        Serializable serializable;
        if (arguments2 != null) {
            serializable = arguments2.getSerializable("ARG_AVOIDANCE_ROUTE");
        } else {
            serializable = null;
        }
        // A serializable of another type becomes null here instead of throwing a cast error.
        this.route = serializable instanceof Route ? (Route) serializable : null;
        // Runs before any view exists, so extraTravelTime is ready for every later analytics
        // event.
        SafeCalls.safeLet(AppRouteService.getInstance(context).getCurrentRoute(), this.route, new RouteChoiceHandler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, 2132017693);
    }

    @Override
    public void onDestroyView() {
        MapView mapView2 = this.mapView;
        // Only torn down when onViewCreated got as far as creating the map view; controller and
        // map view stop in reverse of their start order there.
        if (mapView2 != null) {
            this.mapController.getController().onStop();
            mapView2.onStop();
            mapView2.onDestroy();
            // Cleared so a repeated onDestroyView does no second teardown.
            this.mapView = null;
        }
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CountDownTimer countDownTimer = this.timer;
        // Cancelling here keeps onFinish from auto-accepting after the dialog has been detached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onMapIdle() {
    }

    @Override
    public void onMapLoaded() {
        // Map callbacks can arrive after the fragment has left its activity; nothing is drawn
        // then.
        if (isAdded()) {
            LatLng loc = this.userLocation;
            if (loc != null) {
                MapController mapController2 = this.mapController;
                Target target = new Target(loc.latitude, loc.longitude);
                Float zoom = Float.valueOf(14.0f);
                Objects.requireNonNull(mapController2);
                // Centres the camera on the user at zoom 14 first; the zoomToTargets call below
                // refits the view once both routes exist.
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(new org.maplibre.android.geometry.LatLng(target.getLat(), target.getLng()));
                if (zoom != null) {
                    builder.zoom((double) zoom.floatValue());
                }
                MapLibreMap mapBoxMap = mapController2.getController().getMapLibreMap();
                mapBoxMap.setCameraPosition(builder.build());
                Context context = getContext();
                if (context != null) {
                    Drawable drawable = context.getDrawable(2131232074);
                    if (drawable != null) {
                        this.highlightedRouteOverlay.addIcon("user-pin", drawable);
                        this.highlightedRouteOverlay.addMarker("user-pin", loc.latitude, loc.longitude, false, null);
                    }
                }
            }
            Context context2 = getContext();
            if (context2 != null) {
                AppRouteService repository = AppRouteService.getInstance(context2);
                Route currentRoute = repository.getCurrentRoute();
                if (currentRoute != null) {
                    Route route2 = this.route;
                    if (route2 != null) {
                        ArrayList<LatLng> arrayList = new ArrayList<>();
                        for (LatLng point : currentRoute.getPoints()) {
                            // Keeps each current-route point farther than 100 m (geodesic) from
                            // the alternative's path, so stretches both routes share drop out and
                            // only the bypassed part remains.
                            if (!PolyUtil.isLocationOnPath(point, route2.getPoints(), true, 100.0d)) {
                                arrayList.add(point);
                            }
                        }
                        this.grayedOutPoints = arrayList;
                        PinOverlay pinLayer2 = this.highlightedRouteOverlay;
                        List<LatLng> points = route2.getPoints();
                        ArrayList<Target> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                        for (LatLng latLng : points) {
                            arrayList2.add(new Target(latLng.latitude, latLng.longitude));
                        }
                        // The alternative is drawn in the highlighted overlay, the bypassed points
                        // in the grayed-out one.
                        pinLayer2.setTargets(arrayList2);
                        PinOverlay pinLayer3 = this.grayedOutRouteOverlay;
                        ArrayList<Target> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        for (LatLng latLng2 : arrayList) {
                            arrayList3.add(new Target(latLng2.latitude, latLng2.longitude));
                        }
                        pinLayer3.setTargets(arrayList3);
                        // Destination pin goes on the alternative's last point; CollectionsKt.last
                        // throws if that point list is empty.
                        LatLng destination = (LatLng) CollectionsKt.last(route2.getPoints());
                        Drawable drawable2 = context2.getDrawable(2131232048);
                        if (drawable2 != null) {
                            this.highlightedRouteOverlay.addIcon("destination-pin", drawable2);
                            this.highlightedRouteOverlay.addMarker("destination-pin", destination.latitude, destination.longitude, false, null);
                        }
                        // Targets to fit: user location first, then every current-route point,
                        // then every alternative point, so the camera takes in the user and both
                        // routes.
                        ArrayList<Target> arrayList4 = new ArrayList<>();
                        LatLng latLng3 = this.userLocation;
                        if (latLng3 != null) {
                            arrayList4.add(new Target(latLng3.latitude, latLng3.longitude));
                        }
                        List<LatLng> points2 = currentRoute.getPoints();
                        ArrayList<Target> arrayList5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points2, 10));
                        for (LatLng latLng4 : points2) {
                            arrayList5.add(new Target(latLng4.latitude, latLng4.longitude));
                        }
                        arrayList4.addAll(arrayList5);
                        List<LatLng> points3 = route2.getPoints();
                        ArrayList<Target> arrayList6 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points3, 10));
                        for (LatLng latLng5 : points3) {
                            arrayList6.add(new Target(latLng5.latitude, latLng5.longitude));
                        }
                        arrayList4.addAll(arrayList6);
                        MapController mapController3 = this.mapController;
                        // Both branches fit the same targets with 50 dp padding; only when online
                        // is the last padding replaced by the height of the alert container view.
                        if (!ConnectivityUtils.isOnline(context2)) {
                            mapController3.zoomToTargets(arrayList4, (int) DimensionFunctionsKt.dpToPx(50), (int) DimensionFunctionsKt.dpToPx(50), (int) DimensionFunctionsKt.dpToPx(50), (int) DimensionFunctionsKt.dpToPx(50));
                        } else {
                            int p = (int) DimensionFunctionsKt.dpToPx(50);
                            int p2 = (int) DimensionFunctionsKt.dpToPx(50);
                            int p3 = (int) DimensionFunctionsKt.dpToPx(50);
                            FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.avoidanceAlertContainterView);
                            mapController3.zoomToTargets(arrayList4, p, p2, p3, frameLayout.getHeight());
                        }
                        // Set last, so an accept can only start a route after this whole drawing
                        // step has run.
                        this.shownRoute = route2;
                    }
                }
            }
        }
    }

    @Override
    public void onMapReady(MapLibreMap mapboxMap) {
        if (isAdded()) {
            // The controller needs the ready map before onMapLoaded can move its camera and
            // overlays.
            this.mapController.init(mapboxMap);
        }
    }

    @Override
    public void onMapReset() {
        // A map reset also drops every cached view.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onPOIClick(FMMapPin fmMapPin) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 15-second countdown ticking each second; a new one is created and started on every
        // resume.
        this.timer = new CountDownTimer(15000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (AvoidanceFullScreenDialog.this.isAdded()) {
                    TextView textView = (TextView) AvoidanceFullScreenDialog.this.findCachedView(R.id.startRouteBtn);
                    if (textView != null) {
                        // Integer division shows whole seconds left, e.g. 9,400 ms remaining shows
                        // 9.
                        textView.setText(AvoidanceFullScreenDialog.this.getString(2131953940, String.valueOf(millisUntilFinished / 1000L)));
                    }
                }
            }

            @Override
            public void onFinish() {
                // A countdown finishing after detach does nothing.
                if (!AvoidanceFullScreenDialog.this.isAdded()) {
                    return;
                }
                Context context = AvoidanceFullScreenDialog.this.getContext();
                StringBuilder builder = new StringBuilder("Dialog automatically closed after 15000 milliseconds [avoid_id = ");
                BaseReport report = AvoidanceFullScreenDialog.this.report;
                String message = builder.append(report != null ? report.getId() : null).append(']').toString();
                BaseReport report2 = AvoidanceFullScreenDialog.this.report;
                AppLogger.i(context, message, report2 != null ? ReportMapper.map(report2) : null);
                // Accepts the shown route through AcceptTimeoutHandler, then closes the dialog.
                SafeCalls.safeLet(AvoidanceFullScreenDialog.this.getContext(), AvoidanceFullScreenDialog.this.shownRoute, new AcceptTimeoutHandler());
                AvoidanceFullScreenDialog.this.dismissAllowingStateLoss();
            }
        }.start();
        if (!this.soundPlayed) {
            this.soundPlayed = true;
            Context context = getContext();
            if (context != null) {
                PreferenceValue featureChecker = PreferenceKeys.customSpokenWarnings;
                // Speaks only when the custom spoken warnings preference is on.
                if (featureChecker.getBoolean(context)) {
                    BaseReport baseReport = this.report;
                    IncidentType incidentType = null;
                    // Only Incident reports carry an incident type; every other report goes to the
                    // TrafficJam check.
                    Incident incident = baseReport instanceof Incident ? (Incident) baseReport : null;
                    if (incident != null) {
                        incidentType = incident.getIncidentType();
                    }
                    String str;
                    if (incidentType != null) {
                        // Picks the spoken text by the incident type's enum position; position 14
                        // shares its text with traffic jams, and unlisted positions fall back to
                        // the traffic-jam text for a TrafficJam and an empty string otherwise.
                        switch (incidentType.ordinal()) {
                            case 1:
                                str = getString(2131951874);
                                break;
                            case 2:
                                str = getString(2131951871);
                                break;
                            case 5:
                                str = getString(2131951873);
                                break;
                            case 14:
                                str = getString(2131951872);
                                break;
                            default:
                                str = this.report instanceof TrafficJam ? getString(2131951872) : "";
                                break;
                        }
                    } else {
                        str = this.report instanceof TrafficJam ? getString(2131951872) : "";
                    }
                    // Plays a fixed sound file and speaks the chosen text, with a completion
                    // callback that does nothing.
                    AppSettingsProvider.INSTANCE.getInstance(context).speak("mooi_2.mp3", str, () -> Unit.INSTANCE, false);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = null;
        Window window2 = dialog != null ? dialog.getWindow() : null;
        if (window2 != null) {
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            window2.setLayout(-1, -1);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            window = dialog2.getWindow();
        }
        if (window != null) {
            // A null background drawable removes the window's own background.
            window.setBackgroundDrawable(null);
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        StringBuilder builder = new StringBuilder("Showing avoidance dialog [avoid_id = ");
        BaseReport baseReport = this.report;
        String message = builder.append(baseReport != null ? baseReport.getId() : null).append(']').toString();
        BaseReport baseReport2 = this.report;
        AppLogger.i(context, message, baseReport2 != null ? ReportMapper.map(baseReport2) : null);
        Analytics.trackEvent("avoidance pop up opened");
        // Start point for secondsSinceShown.
        this.startTimeMillis = Long.valueOf(System.currentTimeMillis());
        // Without a report the buttons get no listeners, yet the countdown from onResume still
        // runs.
        if (this.report != null) {
            NightmodeTextView closeBtn = (NightmodeTextView) findCachedView(R.id.closeBtn);
            closeBtn.setOnClickListener(new CloseClickListener(closeBtn, this));
            TextView startRouteBtn = (TextView) findCachedView(R.id.startRouteBtn);
            startRouteBtn.setOnClickListener(new StartRouteClickListener(startRouteBtn, this));
            // The first label shows 15 to match the 15-second countdown started in onResume.
            startRouteBtn.setText(getString(2131953940, String.valueOf(15L)));
        }
        LatLng location = CurrentLocationProvider.getLocation();
        // Overlays and map controller are created only on this path; with no location the dialog
        // closes at once below.
        if (location != null) {
            this.userLocation = location;
            int color = view.getContext().getColor(2131100089);
            this.highlightedRouteOverlay = new PinOverlay(new ArrayList<>(), color, 0.0f, 0, 0, 0, "highlightedRoute");
            int color2 = view.getContext().getColor(2131099894);
            this.grayedOutRouteOverlay = new PinOverlay(new ArrayList<>(), color2, 0.0f, 0, 0, 0, "grayedOutRoute");
            Context context4 = view.getContext();
            MapController mapController2 = new MapController(context4, MapSettings.Style.DEFAULT);
            this.mapController = mapController2;
            // Map events for this map come back to this dialog, and the map is kept in static
            // control mode.
            mapController2.setMapboxMapListener(this);
            mapController2.getController().setControlMode(ControlMode.STATIC);
            this.mapController.addSimpleOverlay(this.grayedOutRouteOverlay);
            this.mapController.addSimpleOverlay(this.highlightedRouteOverlay);
            // The controller draws the current route itself; the overlays add the alternative and
            // the bypassed points.
            this.mapController.showRoute(AppRouteService.getInstance(view.getContext()).getCurrentRoute());
            View findViewById = view.findViewById(R.id.mapView);
            MapView mapView2 = (MapView) findViewById;
            this.mapView = mapView2;
            this.mapController.setMapView(mapView2);
            // The map view needs onCreate and onStart before getMapAsync; onDestroyView later
            // stops and destroys it.
            mapView2.onCreate(savedInstanceState);
            mapView2.onStart();
            // The ready map comes back through onMapReady.
            mapView2.getMapAsync(this);
            this.mapController.getController().onStart();
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onLongClick(Target point) {
    }

    /**
     * Looks each id up once per view hierarchy and caches it; returns null, caching nothing, while
     * the fragment has no view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            // A null from findViewById is stored too, but reads back as a miss, so the lookup
            // simply runs again next time.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
