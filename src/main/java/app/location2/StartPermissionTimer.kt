/*
 * Retries the provider's location request every 5 s, starting 5 s after launch, until a request
 * succeeds or the provider stops.
 */
package app.location2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class StartPermissionTimer(private val provider: GmsLocationProvider) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(5000L)
        while (provider.running) {
            // Stop retrying once location updates were requested
            if (provider.startLocationUpdates()) {
                // Cancelling the scope makes the next delay throw, which ends the loop.
                scope.cancel()
            }
            delay(5000L)
        }
    }

}
