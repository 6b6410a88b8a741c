/*
 * When the app has not been started, invoke queues the report through AppNotificationUtil and
 * posts a high-priority navigation notification for it, with a CarAppExtender for the car screen.
 * The title depends on the report kind. AppNotificationService.notifyWithNextId picks the
 * notification id. If the app is already started, invoke does nothing.
 */
package app.notification3

import androidx.car.app.notification.CarAppExtender
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification.AppNotificationUtil
import nl.talririx.TalririxApplication
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.services.car.util.CarNotificationUtil
import nl.talririx.R

class AlertNotifier(private val receiver: AppNotificationService) : (BaseReport) -> Unit {
	override fun invoke(alertWrapper: BaseReport) {
		if (!TalririxApplication.appStarted) receiver.context.let { context ->
			AppNotificationUtil.queueReportForAhead(context, alertWrapper, true)
			NotificationCompat.Builder(context, "Talririx-Android-Auto-Alerts").apply builder@{
				setWhen(System.currentTimeMillis())
				// The LED blinks in the accent colour, on for 1500 ms and off for 5000 ms.
				setLights(AppNotificationUtil.accentColor, 1500, 5000)
				setAutoCancel(true)
				setColor(ContextCompat.getColor(context, R.color.permanent_notification_color))
				setCategory(NotificationCompat.CATEGORY_NAVIGATION)
				setPriority(NotificationCompat.PRIORITY_HIGH)
				setLargeIcon(CarNotificationUtil.getLargeIconForAANotification(context, alertWrapper))
				// The checks run in order, so a report flagged both isSpeedCam and isGalbeZo gets
				// the speed-cam title.
				setContentTitle(when {
					alertWrapper.isSpeedCam -> context.getString(R.string.common_speedcam_still_there)
					alertWrapper.isGalbeZo -> context.getString(R.string.common_are_they_still_there)
					else -> context.getString(R.string.common_klopt_dit)
				})
				setContentText(context.getString(R.string.verify_aa))
				setTicker(context.getString(R.string.verify_aa))
				setSmallIcon(R.drawable.app_icon)
				setContentIntent(AppNotificationUtil.createCarAppIntent(context, alertWrapper))
				extend(
					CarAppExtender.Builder().apply {
						// The large icon is set on the notification builder, not on the car extender
						this@builder.setLargeIcon(CarNotificationUtil.getLargeIconForAANotification(context, alertWrapper))
						// The extender carries its own importance and content intent for the car
						// screen, apart from the phone-side values set above.
						setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
						setContentIntent(AppNotificationUtil.createCarAppIntent(context, alertWrapper))
					}.build()
				)
			}.let { builder ->
				AppNotificationService.notifyWithNextId(receiver, builder)
			}
		}
	}
}
