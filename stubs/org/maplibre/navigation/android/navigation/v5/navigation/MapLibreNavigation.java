// Stand-in for MapLibre Navigation's MapLibreNavigation (org.maplibre.navigation, not served): the
// turn-by-turn engine. It follows a DirectionsRoute with the location engine's fixes, in this process
// (no bound service: startNavigation connects through onServiceConnected directly), and tells its
// listeners the progress, the banner and voice milestones, leaving the route, and faster routes
// found by the FasterRoute policy. The navigation notification is posted while it runs.
package org.maplibre.navigation.android.navigation.v5.navigation;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.maplibre.android.location.engine.LocationEngine;
import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;
import org.maplibre.navigation.android.navigation.ui.v5.route.MapLibreRouteFetcher;
import org.maplibre.navigation.android.navigation.v5.milestone.BannerInstructionMilestone;
import org.maplibre.navigation.android.navigation.v5.milestone.Milestone;
import org.maplibre.navigation.android.navigation.v5.milestone.MilestoneEventListener;
import org.maplibre.navigation.android.navigation.v5.milestone.VoiceInstructionMilestone;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.navigation.notification.NavigationNotification;
import org.maplibre.navigation.android.navigation.v5.offroute.OffRouteListener;
import org.maplibre.navigation.android.navigation.v5.route.FasterRoute;
import org.maplibre.navigation.android.navigation.v5.route.FasterRouteListener;
import org.maplibre.navigation.android.navigation.v5.route.RouteListener;
import org.maplibre.navigation.android.navigation.v5.routeprogress.ProgressChangeListener;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Off-route, snap and camera engines cannot be swapped here and no custom milestones can be added,
 * unlike MapLibre Navigation, which offers setOffRouteEngine, setSnapEngine, setCameraEngine and
 * addMilestone.
 */
public class MapLibreNavigation implements ServiceConnection {
    private static final long LOCATION_INTERVAL_MILLIS = 1000;

    private final Context context;
    private final MapLibreNavigationOptions options;
    private LocationEngine locationEngine;
    private FasterRoute fasterRouteEngine;
    private DirectionsRoute route;
    private boolean running;
    private boolean offRoute;
    private boolean checkingFasterRoute;
    private RouteProgress lastProgress;
    private final RouteProcessor processor = new RouteProcessor();
    private final MapLibreRouteFetcher fasterRouteFetcher;

    private final List<NavigationEventListener> navigationEventListeners = new CopyOnWriteArrayList<>();
    private final List<ProgressChangeListener> progressChangeListeners = new CopyOnWriteArrayList<>();
    private final List<MilestoneEventListener> milestoneEventListeners = new CopyOnWriteArrayList<>();
    private final List<OffRouteListener> offRouteListeners = new CopyOnWriteArrayList<>();
    private final List<FasterRouteListener> fasterRouteListeners = new CopyOnWriteArrayList<>();

    private final LocationEngineCallback<LocationEngineResult> locationCallback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            if (result != null && result.getLastLocation() != null) {
                onLocation(result.getLastLocation());
            }
        }

        @Override
        public void onFailure(Exception exception) {
        }
    };

    public MapLibreNavigation(Context context, MapLibreNavigationOptions options) {
        // With no location engine the field stays null and this stub never receives fixes, unlike
        // MapLibre Navigation, which picks a default location engine when none is given.
        this(context, options, null);
    }

    public MapLibreNavigation(Context context, LocationEngine locationEngine) {
        this(context, MapLibreNavigationOptions.builder().build(), locationEngine);
    }

    public MapLibreNavigation(Context context, MapLibreNavigationOptions options, LocationEngine locationEngine) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.options = options;
        this.locationEngine = locationEngine;
        this.fasterRouteFetcher = new MapLibreRouteFetcher(this.context);
        fasterRouteFetcher.addRouteListener(new RouteListener() {
            @Override
            public void onResponseReceived(DirectionsResponse response, RouteProgress routeProgress) {
                checkingFasterRoute = false;
                FasterRoute engine = fasterRouteEngine;
                if (running && engine != null && response != null && !response.routes().isEmpty()
                    && engine.isFasterRoute(response, routeProgress)) {
                    for (FasterRouteListener listener : fasterRouteListeners) {
                        listener.fasterRouteFound(response.routes().get(0));
                    }
                }
            }

            @Override
            public void onErrorReceived(Throwable throwable) {
                checkingFasterRoute = false;
            }
        });
    }

    public MapLibreNavigationOptions options() {
        return options;
    }

    public LocationEngine getLocationEngine() {
        return locationEngine;
    }

    /** Swaps the location source; a running navigation follows the new one from now on. */
    public void setLocationEngine(LocationEngine engine) {
        if (running && locationEngine != null) {
            locationEngine.removeLocationUpdates(locationCallback);
        }
        locationEngine = engine;
        if (running) {
            requestLocationUpdates();
        }
    }

    public void setFasterRouteEngine(FasterRoute fasterRouteEngine) {
        this.fasterRouteEngine = fasterRouteEngine;
    }

    public FasterRoute getFasterRouteEngine() {
        return fasterRouteEngine;
    }

    public DirectionsRoute getRoute() {
        return route;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts following the route, or switches a running navigation over to it. */
    public void startNavigation(DirectionsRoute directionsRoute) {
        if (directionsRoute == null) {
            return;
        }
        route = directionsRoute;
        processor.reset(directionsRoute);
        offRoute = false;
        lastProgress = null;
        if (!running) {
            onServiceConnected(new ComponentName(context, MapLibreNavigation.class), null);
        }
    }

    public void stopNavigation() {
        if (!running) {
            return;
        }
        running = false;
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(locationCallback);
        }
        NavigationNotification notification = options.navigationNotification();
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(notification.getNotificationId());
            }
            notification.onNavigationStopped(context);
        }
        for (NavigationEventListener listener : navigationEventListeners) {
            listener.onRunning(false);
        }
    }

    /** Where navigation starts running: fixes are requested and the notification is posted. */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        running = true;
        requestLocationUpdates();
        NavigationNotification notification = options.navigationNotification();
        if (notification != null) {
            // The notification is only posted through NotificationManager and no foreground
            // service is started, unlike MapLibre Navigation, whose navigation service runs in the
            // foreground with this notification.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(notification.getNotificationId(), notification.getNotification());
            }
        }
        for (NavigationEventListener listener : navigationEventListeners) {
            listener.onRunning(true);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        stopNavigation();
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        if (locationEngine == null) {
            return;
        }
        LocationEngineRequest request = new LocationEngineRequest.Builder(LOCATION_INTERVAL_MILLIS)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(LOCATION_INTERVAL_MILLIS)
            .build();
        locationEngine.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    private void onLocation(Location location) {
        if (!running || route == null) {
            return;
        }
        // Processing runs on the main thread, because fixes are requested on the main looper,
        // unlike MapLibre Navigation, which processes each fix on a background thread and then
        // posts the results back.
        RouteProgress progress = processor.process(location);
        if (progress == null) {
            return;
        }
        lastProgress = progress;
        boolean nowOffRoute = options.enableOffRouteDetection() && processor.isOffRoute();
        if (nowOffRoute && !offRoute) {
            for (OffRouteListener listener : offRouteListeners) {
                listener.userOffRoute(location);
            }
        }
        offRoute = nowOffRoute;
        for (Milestone milestone : processor.dueMilestones()) {
            String instruction = milestone instanceof BannerInstructionMilestone
                ? ((BannerInstructionMilestone) milestone).getBannerInstructions().primary().text()
                : ((VoiceInstructionMilestone) milestone).getAnnouncement();
            for (MilestoneEventListener listener : milestoneEventListeners) {
                listener.onMilestoneEvent(progress, instruction, milestone);
            }
        }
        for (ProgressChangeListener listener : progressChangeListeners) {
            listener.onProgressChange(location, progress);
        }
        NavigationNotification notification = options.navigationNotification();
        if (notification != null) {
            notification.updateNotification(progress);
        }
        FasterRoute engine = fasterRouteEngine;
        if (options.enableFasterRouteDetection() && engine != null && !checkingFasterRoute && !offRoute
            && engine.shouldCheckFasterRoute(location, progress)) {
            checkingFasterRoute = true;
            fasterRouteFetcher.findRouteFromRouteProgress(location, progress);
        }
    }

    public void addNavigationEventListener(NavigationEventListener listener) {
        if (!navigationEventListeners.contains(listener)) {
            navigationEventListeners.add(listener);
        }
    }

    public void removeNavigationEventListener(NavigationEventListener listener) {
        navigationEventListeners.remove(listener);
    }

    public void addProgressChangeListener(ProgressChangeListener listener) {
        if (!progressChangeListeners.contains(listener)) {
            progressChangeListeners.add(listener);
        }
    }

    public void removeProgressChangeListener(ProgressChangeListener listener) {
        progressChangeListeners.remove(listener);
    }

    public void addMilestoneEventListener(MilestoneEventListener listener) {
        if (!milestoneEventListeners.contains(listener)) {
            milestoneEventListeners.add(listener);
        }
    }

    public void removeMilestoneEventListener(MilestoneEventListener listener) {
        milestoneEventListeners.remove(listener);
    }

    public void addOffRouteListener(OffRouteListener listener) {
        if (!offRouteListeners.contains(listener)) {
            offRouteListeners.add(listener);
        }
    }

    public void removeOffRouteListener(OffRouteListener listener) {
        offRouteListeners.remove(listener);
    }

    public void addFasterRouteListener(FasterRouteListener listener) {
        if (!fasterRouteListeners.contains(listener)) {
            fasterRouteListeners.add(listener);
        }
    }

    public void removeFasterRouteListener(FasterRouteListener listener) {
        fasterRouteListeners.remove(listener);
    }
}
