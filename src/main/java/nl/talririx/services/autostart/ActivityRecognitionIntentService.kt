/*
 * Receives activity-recognition intents on the IntentService worker thread. When an intent carries
 * a recognition result with at least one probable activity, it forwards that list to
 * DetectedActivityBus; it drops intents without a result and empty lists.
 */
package nl.talririx.services.autostart

import android.app.IntentService
import android.content.Intent
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import nl.talririx.models.eventbuses.DetectedActivityBus

class ActivityRecognitionIntentService :
        IntentService("ActivityRecognitionIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        val result = intent?.let { ActivityRecognitionResult.extractResult(it) }
        if (result != null) {
            val detectedActivities = result.probableActivities
            if (detectedActivities != null && !detectedActivities.isEmpty()) {
                DetectedActivityBus.getBusDetectedActivities().send(detectedActivities as ArrayList<DetectedActivity>)
            }
        }
    }
}
