// Stand-in for MapLibre Navigation's OffRouteListener (org.maplibre.navigation, not served).
package org.maplibre.navigation.android.navigation.v5.offroute;

import android.location.Location;

public interface OffRouteListener {
    void userOffRoute(Location location);
}
