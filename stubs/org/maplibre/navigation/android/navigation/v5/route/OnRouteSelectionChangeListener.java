// Stand-in for MapLibre Navigation's OnRouteSelectionChangeListener (org.maplibre.navigation, not
// served): a route drawn by NavigationMapRoute was tapped and became the primary one.
package org.maplibre.navigation.android.navigation.v5.route;

import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;

public interface OnRouteSelectionChangeListener {
    void onNewPrimaryRouteSelected(DirectionsRoute directionsRoute);
}
