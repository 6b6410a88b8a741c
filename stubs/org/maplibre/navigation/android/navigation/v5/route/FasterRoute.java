// Stand-in for MapLibre Navigation's FasterRoute (org.maplibre.navigation, not served): the policy
// the engine asks when to look for a faster route, and whether a fetched one is faster.
package org.maplibre.navigation.android.navigation.v5.route;

import android.location.Location;

import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;

public abstract class FasterRoute {

    public abstract boolean shouldCheckFasterRoute(Location location, RouteProgress routeProgress);

    public abstract boolean isFasterRoute(DirectionsResponse response, RouteProgress routeProgress);
}
