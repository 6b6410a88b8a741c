package nl.talririx.services.car.util

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.car.app.CarContext
import androidx.car.app.notification.CarAppExtender
import androidx.car.app.notification.CarPendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.services.car.BaseCarAppService

/**
 * The app's notifications in the car: the reminder of an active parking session, which opens the
 * car app on its parking screen (ACTION_PARKING), and the report that the car asks a rating for
 * once it comes near it (set by the notification code, asked through the rating alert).
 */
object CarNotificationUtil {
    private const val CHANNEL_ID = "Talririx-Android-Auto-Alerts"
    private const val PARKING_NOTIFICATION_ID = 80800
    private const val EXTRA_REPORT_ID = "nl.talririx.INTENT.EXTRA_REPORT_ID"

    /** How near (in metres) the car comes to the report before its rating is asked. */
    private const val RATING_DISTANCE_METERS = 150f

    private var reportToShowAhead: BaseReport? = null
    private var requestCode = 0

    /** The report to ask a rating for when the car reaches it; null clears it. */
    fun setReportToShowAhead(report: BaseReport?) {
        reportToShowAhead = report
    }

    /**
     * Once [location] lies within [RATING_DISTANCE_METERS] of the report set ahead, the report is
     * cleared and its rating alert shown (on the main thread) in the car.
     */
    fun calculateDistanceTowardsReport(carContext: CarContext, location: Location) {
        val report = reportToShowAhead ?: return
        val reportLocation = report.location ?: return
        if (location.distanceTo(reportLocation) <= RATING_DISTANCE_METERS) {
            reportToShowAhead = null
            Handler(Looper.getMainLooper()).post { showAlertForRatingBaseReport(carContext, report) }
        }
    }

    /** The report an ACTION_OPEN_RATING intent names, among the reports the app warned about. */
    fun checkForReport(intent: Intent): BaseReport? {
        val id = intent.getStringExtra(EXTRA_REPORT_ID) ?: return null
        return RoadWarningState.reports.firstOrNull { it.id == id }
    }

    /** The report's large icon as a bitmap for a notification, or null when it has none. */
    fun getLargeIconForAANotification(context: Context, report: BaseReport): Bitmap? {
        val drawable = report.getLargeIconDrawable(context) ?: return null
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        return drawable.toBitmap()
    }

    /** The drawable [iconRes] as a bitmap for a notification, or null when it cannot be drawn. */
    fun getLargeIconForAANotification(context: Context, @DrawableRes iconRes: Int): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, iconRes) ?: return null
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        return drawable.toBitmap()
    }

    /** Reminds the driver of the running parking session; tapping it in the car opens its stop screen. */
    fun showParkingNotification(context: Context) {
        val intent = Intent("ACTION_PARKING").setComponent(ComponentName(context, BaseCarAppService::class.java))
        val pendingIntent = CarPendingIntent.getCarApp(context, requestCode++, intent, PendingIntent.FLAG_IMMUTABLE)
        val title = context.getString(R.string.parking_stop_session_aa)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle(title)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .extend(
                CarAppExtender.Builder()
                    .setContentTitle(title)
                    .setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setContentIntent(pendingIntent)
                    .build()
            )
            .build()
        try {
            NotificationManagerCompat.from(context).notify(PARKING_NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Without the notification permission there is nothing to show.
        }
    }
}
