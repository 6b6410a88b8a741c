// Stand-in for MapLibre Navigation's MapLibreRouteFetcher (org.maplibre.navigation, not served):
// fetches routes for its RouteListeners, either from a request builder or, during navigation, from
// the user's location over the waypoints still ahead.
package org.maplibre.navigation.android.navigation.ui.v5.route;

import android.content.Context;
import android.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse;
import org.maplibre.navigation.android.navigation.v5.models.RouteOptions;
import org.maplibre.navigation.android.navigation.v5.route.RouteListener;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapLibreRouteFetcher {
    private final Context context;
    private final List<RouteListener> routeListeners = new CopyOnWriteArrayList<>();

    public MapLibreRouteFetcher(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void addRouteListener(RouteListener listener) {
        if (!routeListeners.contains(listener)) {
            routeListeners.add(listener);
        }
    }

    public void clearListeners() {
        routeListeners.clear();
    }

    public void findRouteWith(NavigationRoute.Builder builder) {
        fetch(builder.build(), null);
    }

    /**
     * Asks for a route from the location over the rest of the current route's coordinates: the
     * waypoints of the legs not yet finished, then the destination.
     */
    public void findRouteFromRouteProgress(Location location, RouteProgress routeProgress) {
        RouteOptions options = routeProgress.directionsRoute().routeOptions();
        if (options == null || options.coordinates() == null || options.coordinates().size() < 2) {
            return;
        }
        List<Point> coordinates = options.coordinates();
        // Only the coordinates ahead are rebuilt here, and the waypoint names and approaches come
        // over unchanged through routeOptions, where the library's fetcher also cuts those lists
        // down to the legs still ahead.
        NavigationRoute.Builder builder = NavigationRoute.builder(context).routeOptions(options)
            .origin(Point.fromLngLat(location.getLongitude(), location.getLatitude()),
                location.hasBearing() ? (double) location.getBearing() : null, location.hasBearing() ? 90.0 : null);
        int firstAhead = coordinates.size() - 1 - routeProgress.remainingWaypoints();
        for (int i = Math.max(1, firstAhead); i < coordinates.size() - 1; i++) {
            builder.addWaypoint(coordinates.get(i));
        }
        builder.destination(coordinates.get(coordinates.size() - 1));
        fetch(builder.build(), routeProgress);
    }

    private void fetch(NavigationRoute route, RouteProgress routeProgress) {
        route.getRoute(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                for (RouteListener listener : routeListeners) {
                    listener.onResponseReceived(response.body(), routeProgress);
                }
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                for (RouteListener listener : routeListeners) {
                    listener.onErrorReceived(throwable);
                }
            }
        });
    }
}
