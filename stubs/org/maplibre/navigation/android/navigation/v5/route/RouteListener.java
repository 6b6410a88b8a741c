// Stand-in for MapLibre Navigation's RouteListener (org.maplibre.navigation, not served): the answer
// to a route request made through MapLibreRouteFetcher.
package org.maplibre.navigation.android.navigation.v5.route;

import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;

public interface RouteListener {
    /** routeProgress is the progress the request started from, or null for a fresh route. */
    void onResponseReceived(DirectionsResponse response, RouteProgress routeProgress);

    void onErrorReceived(Throwable throwable);
}
