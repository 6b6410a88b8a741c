/*
 * Waits 7.5 seconds, then deactivates whatever lastLaneClosed holds at that moment, if anything.
 */
package app.notification3

import kotlinx.coroutines.delay

suspend fun AppNotificationService.deactivateCitsLaneClosedAfterDelay() {
	delay(7500)
	lastLaneClosed?.let { deactivateReport(it) }
}
