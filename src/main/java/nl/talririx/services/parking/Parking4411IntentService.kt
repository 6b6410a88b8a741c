/*
 * Receives intents on a worker thread and writes each non-null one to the debug log, with no other
 * handling.
 */
package nl.talririx.services.parking

import android.app.IntentService
import android.content.Intent
import logging.DebugLog

class Parking4411IntentService : IntentService("Parking4411") {
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            DebugLog.log(this, "Intent received: $intent")
        }
    }
}
