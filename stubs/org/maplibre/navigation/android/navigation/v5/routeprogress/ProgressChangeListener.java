// Stand-in for MapLibre Navigation's ProgressChangeListener (org.maplibre.navigation, not served).
package org.maplibre.navigation.android.navigation.v5.routeprogress;

import android.location.Location;

public interface ProgressChangeListener {
    void onProgressChange(Location location, RouteProgress routeProgress);
}
