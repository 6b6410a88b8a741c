/*
 * Starts MapLibre navigation only when location permission is granted; otherwise the call does
 * nothing.
 */
@file:JvmName("NavigationKt")
package app.util

import android.content.Context
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation

fun MapLibreNavigation.startNavigationIfAllowed(context: Context, route: DirectionsRoute?) {
    // Uses the foreground check only; below API 34 this always passes.
    if (hasLocationPermission(context)) {
        startNavigation(route)
    }
}
