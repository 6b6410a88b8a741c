package stats

import app.parking.notification.TopNotificationManager

/** Bus handlers for driving statistics; kind 15: a new 0-100 sprint time (ms) becomes the top notification. */
class StatisticsEventHandlers(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (kind == 15) (target as TopNotificationManager).zeroToHundredState.value = event as Long
    }
}
