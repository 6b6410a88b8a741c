/*
 * Turns GPS-quality updates into a delayed warning. A BAD_GPS state starts a 30-second timer on
 * the main thread, and it replaces any earlier timer. The bad-GPS notification is posted under id
 * 25060 only if no later update cancels the timer first and alerting is allowed when it ends. Any
 * other state cancels both the timer and that notification. The pending timer is kept in the
 * service's vibrateJob field.
 */
package app.notification3

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import di.ColorScheme
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import nl.talririx.R

class GpsStateHandler(private val receiver: AppNotificationService) : (ColorScheme) -> Unit {
	override fun invoke(gpsState: ColorScheme) {
		when (gpsState) {
			ColorScheme.BAD_GPS -> {
				receiver.vibrateJob?.cancel()
				// Only notify when the GPS signal stays bad for a while
				receiver.vibrateJob = CoroutineLauncher.launch(Dispatchers.Main) {
					delay(30.seconds)
					if (receiver.isAlertingAllowed()) {
						val ctx: Context = receiver.getNotificationContext()
						NotificationCompat.Builder(ctx, "FMCore-Alerts")
							.apply {
								setSmallIcon(R.drawable.ic_fm_notified)
								setContentTitle(ctx.getString(R.string.bad_gps_title))
								setContentText(ctx.getString(R.string.bad_gps_description))
								setStyle(NotificationCompat.BigTextStyle().bigText(ctx.getString(R.string.bad_gps_description)))
								setWhen(System.currentTimeMillis())
								setAutoCancel(true)
								setColor(ContextCompat.getColor(ctx, R.color.permanent_notification_color))
							}.also { builder ->
								receiver.postNotification(builder, 25060)
							}
					}
				}
			}
			else -> {
				// This must use the same id the delayed job posts with, or a shown warning would
				// stay up.
				receiver.cancelNotification(25060)
				receiver.vibrateJob?.cancel()
			}
		}
	}
}
