/*
 * Collects permission results and stores each one inverted in locationPermissionState, where true
 * means the permission is missing.
 */
package app.parking.notification

import app.map.permissionGranted
import kotlinx.coroutines.flow.callbackFlow

class PermissionCollector(val manager: TopNotificationManager) {
    suspend fun run() {
        callbackFlow<Boolean> { permissionGranted() }.collect { isGranted: Boolean ->
            manager.locationPermissionState.value = !isGranted
        }
    }
}
