// Stand-in for MapLibre Navigation's FasterRouteListener (org.maplibre.navigation, not served).
package org.maplibre.navigation.android.navigation.v5.route;

import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;

public interface FasterRouteListener {
    void fasterRouteFound(DirectionsRoute directionsRoute);
}
