package tracking

import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import text.Analytics

/** Logs the early warnings that reach the user. */
object EarlyWarningTracker {
    /** One "early_warning" event: where it came from ([source]), its type and its code. */
    @JvmStatic
    fun track(source: String, type: EarlyWarningTypeEnum, notification: EarlyWarningNotification) {
        Analytics.logEvent("early_warning", mapOf("source" to source, "type" to type.name, "code" to notification.code))
    }
}
