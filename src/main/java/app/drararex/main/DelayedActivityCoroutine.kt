/*
 * Suspends for two seconds and then calls closeApp on the given activity.
 */
package app.drararex.main

import kotlinx.coroutines.delay
import nl.talririx.features.talvera.main.AddTripDetailsActivity

class DelayedActivityCoroutine(val activity: AddTripDetailsActivity) {

    suspend fun run() {
        delay(2000L)
        activity.closeApp()
    }
}
