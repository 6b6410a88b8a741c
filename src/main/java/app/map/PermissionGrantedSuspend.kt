/*
 * Forwards each fine-location permission result into this producer via a PermissionChecker
 * callback, which is removed when the producer closes.
 */
package app.map

import android.Manifest
import app.permissions.PermissionChecker
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<Boolean>.permissionGranted() {
    PermissionChecker.singlePermissionCallbacks[Manifest.permission.ACCESS_FINE_LOCATION] = { isGranted: Boolean ->
        launch {
            send(isGranted)
        }
    }

    awaitClose {
        PermissionChecker.singlePermissionCallbacks.remove(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
