/*
 * Handles notification intents on the IntentService worker thread, stopping the route when the
 * action is "fm_stop_route".
 */
package nl.talririx.services.notification

import android.app.IntentService
import android.content.Intent
import routeservice.RouteServiceImpl

class NotificationIntentService : IntentService("NotificationIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        // A null intent or any other action matches no branch and does nothing.
        when (intent?.action) {
            "fm_stop_route" -> {
                RouteServiceImpl.getInstance(applicationContext).stopRoute(false)
            }
        }

    }
}
