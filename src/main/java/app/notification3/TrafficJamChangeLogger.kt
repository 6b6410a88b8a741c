/*
 * Logs a traffic-jam change. Given the active jam and the current location, it builds one tagged
 * line with the location, the active jam and the jam captured at construction. It then writes that
 * line to AppLogger and to Crashlytics.
 */
package app.notification3

import android.location.Location
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import app.parking3.ParkingLogUtils as SignalLogUtils
import android.content.ContextWrapper
import nl.talririx.fmcore.data.model.reports.TrafficJam

class TrafficJamChangeLogger(
	private val service: AppNotificationService,
	private val trafficJam: TrafficJam,
) : (TrafficJam, Location) -> Unit {
	override fun invoke(safeActiveTrafficJam: TrafficJam, safeCurrentLocation: Location) {
		// getNotificationContext must return a ContextWrapper here, or this cast throws.
		val context = service.getNotificationContext() as ContextWrapper
		val locationDetail = SignalLogUtils.locationDetailsToLogString(context, safeCurrentLocation)
		val activeJam = SignalLogUtils.trafficJamToLogString(context, safeActiveTrafficJam)
		val newJam = SignalLogUtils.trafficJamToLogString(context, trafficJam)
		val message =
			"${SignalLogUtils.SIGNAL_TAG} ${SignalLogUtils.TRAFFICJAM_TAG} ${SignalLogUtils.CHANGE_TAG} $locationDetail $activeJam $newJam"
		AppLogger.getLogger()?.info(message)
		try {
			CrashlyticsLogger.getInstance().log(message)
		} catch (e: IllegalStateException) {
			AppLogger.error("Exception logging to firebase crashlytics", e)
		}
	}
}
