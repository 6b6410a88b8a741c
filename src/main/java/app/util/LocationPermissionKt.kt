/*
 * Decides whether location permission allows starting location work, and logs a warning when it
 * does not.
 */
package app.util

import android.content.Context
import android.os.Build
import logging2.AppLogger

fun hasLocationPermission(context: Context, inBackground: Boolean = false): Boolean {
    // The checks are lazy, so each runs only when the API-level branch or the warning message
    // reads it.
    val hasLocation by lazy { LocationPermissionOrTestAction(context, 0).invoke() as Boolean }
    val hasBackgroundLocation by lazy { BackgroundLocationOrTestTrapAction(context, 0).invoke() as Boolean }
    val result = when {
        // Permissions are only checked from Android 14 (API 34) on
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            if (inBackground) {
                // hasBackgroundLocation is read first; when it is false, the && skips the
                // foreground check.
                hasBackgroundLocation && hasLocation
            } else {
                hasLocation
            }
        }
        else -> {
            // Below API 34 the result is true, the warning is skipped, and neither check ever
            // runs.
            true
        }
    }

    if (!result) {
        AppLogger.logWarning("[BaseService] Cannot start location foreground service. Location permission given: $hasLocation. Background permission given: $hasBackgroundLocation and app is in background: $inBackground.", null)
    }
    return result
}
