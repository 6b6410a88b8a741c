package app.parking.notification

import app.map.Providers

class PermissionCollector(val manager: TopNotificationManager) {
    suspend fun run() {
        // Collects until cancelled. The state is inverted because true means missing.
        Providers.locationPermissionGranted().collect { isGranted: Boolean ->
            manager.locationPermissionState.value = !isGranted
        }
    }
}
