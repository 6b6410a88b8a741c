/*
 * Builds and posts the app's trip, traffic-camera and parking notifications from one process-wide
 * object. notify posts only when POST_NOTIFICATIONS is granted, does so on the Main dispatcher,
 * and records the posted ID. The end-of-trip notification is stored in endOfTripNotification and,
 * only when lastTripNotificationTime lies within five minutes, posted right away under ID 8310 and
 * cleared from the field. The traffic-camera builder returns a notification for its caller to
 * post, while the parking reminder is handed to NotificationScheduler2 with a delay. PendingIntent
 * request codes come from the shared AppNotificationUtil counter, except for the parking
 * reminder's fixed code.
 */
package app.notifications

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.notification.AppNotificationUtil
import app.notification.EndOfTripNotificationManager
import app.parking3.ParkingLogUtils
import app.preferences2.AppPreferences
import app.preferences2.getDataStore
import app.talvera.TalveRaHelper
import app.util.getStringRes
import app.util.getWrappedContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.features.talvera.receivers.TripActionNotificationReceiver
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.AutoCloseSource
import nl.talririx.models.enums.deeplink.DeepLink
import nl.talririx.services.base.TalririxBaseService
import nl.talririx.triphistory.domain.model.FMTrip
import notification.alarm.NotificationScheduler2
import text.Analytics
import java.util.HashSet
import java.util.concurrent.TimeUnit

object DefaultEndOfTripNotificationManager: EndOfTripNotificationManager {
    private val coroutineScope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO
    }
    /**
     * Written only from notify's Main-dispatched block, after the permission check passes and the
     * notification is posted.
     */
    private val notifiedIds = HashSet<Int>()
    var autoCloseSource: AutoCloseSource? = null

    var endOfTripNotification: Notification? = null
    /**
     * Compared against elapsedRealtime; the initial -1 means only a device booted under five
     * minutes ago sees an immediate post.
     */
    var lastTripNotificationTime = -1L

    internal fun notify(context: Context, notificationId: Int, notification: Notification) {
        // Without the permission, nothing is posted and the ID is not recorded.
        val hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            CoroutineLauncher.launch(Dispatchers.Main) {
                NotificationManagerCompat.from(context).notify(notificationId, notification)
                notifiedIds.add(notificationId)
            }
        }
    }

    suspend fun buildTrafficCamsNotification(service: TalririxBaseService): Notification? {
        val dataStore = service.getDataStore()
        val appPreferences = AppPreferences(dataStore)

        // Check if notification already shown
        if (appPreferences.trafficCamsNotificationShown.read()) {
            return null
        }

        // Check if trafficCamsPassed counter is >= 5
        if (appPreferences.trafficCamsPassed.read() < 5) {
            return null
        }

        // Mark notification as shown
        appPreferences.trafficCamsNotificationShown.save(true)

        val context: Context = service
        val trafficCamsNotificationText = getStringRes(nl.talririx.R.string.traffic_cams_notification_content, context)

        // Build notification
        val builder = NotificationCompat.Builder(context, "FMCore-Alerts")

        // Post-increment takes the shared counter's current value and advances it, so this
        // PendingIntent gets a request code distinct from the others drawn from the counter.
        val pendingId = AppNotificationUtil.requestCodeCounter++

        builder.setSmallIcon(R.drawable.ic_fm_notified)
        builder.setContentTitle(getStringRes(nl.talririx.R.string.speed_cam_type_traffic_cameras, context))
        builder.setContentText(trafficCamsNotificationText)
        builder.setWhen(System.currentTimeMillis())
        builder.setStyle(NotificationCompat.BigTextStyle()
            .bigText(trafficCamsNotificationText))

        // Open the app with the traffic cams dialog
        val launcherIntent = Intent(context, nl.talririx.controllers.activities.launcher.LauncherActivity::class.java)
        launcherIntent.action = "traffic_cams_dialog"
        val launcherPendingIntent = PendingIntent.getActivity(
            context, pendingId, launcherIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(launcherPendingIntent)

        return builder.build()
    }

    override fun showEndOfTripNotification(context: Context, trip: FMTrip?) {
        // A null trip builds nothing and leaves any held endOfTripNotification untouched.
        if (trip == null) return

        var destination: String? = null
        // The destination is formatted only when both addresses exist; otherwise the title falls
        // back to the distance text alone instead of "<distance> · <destination>".
        if (trip.endAddressObj != null && trip.startAddressObj != null) {
            destination = TalveRaHelper.formatTripAddress(trip.endAddressObj, trip.startAddressObj, context)
        }

        val kilometers = context.getWrappedContext()
            .getString(R.string.x_km_driven, trip.distanceKm.toString())
        val tripTagDetailText = destination?.let { "$kilometers · $it" }?: kilometers

        val tripDetailReminder = context.getString(R.string.open_rit_goal_message)

        // Trip detail intent
        val editTripActivity = Intent(context, LauncherActivity::class.java)
        editTripActivity.action = "viewAddTripDetail"
        // Serves both as the tap action and as the edit button, so both deliver the same
        // viewAddTripDetail intent to LauncherActivity.
        val profilePendingIntent = PendingIntent.getActivity(
            context, AppNotificationUtil.requestCodeCounter++, editTripActivity,
            PendingIntent.FLAG_CANCEL_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )

        // Trip type action intent
        val removeNotificationIntent = Intent(context, TripActionNotificationReceiver::class.java)
            .setAction("nl.talririx.talvera.NOTIFICATION_ACTION")

        val builder = NotificationCompat.Builder(context, "Talririx-Trip-logging")

        builder.setSmallIcon(R.drawable.ic_fm_notified)
        builder.setContentTitle(tripTagDetailText)
        builder.setContentText(tripDetailReminder)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(tripDetailReminder))

        builder.setColor(context.getColor(R.color.primaryColor))
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setAutoCancel(true)

        builder.setContentIntent(profilePendingIntent)
        // Business and Private reuse one Intent with different extras; their separate request
        // codes keep them from matching as the same PendingIntent, since extras are ignored when
        // PendingIntents are compared.
        builder.addAction(0, context.getString(R.string.triptarget_business), PendingIntent.getBroadcast(
            context, AppNotificationUtil.requestCodeCounter++,
            removeNotificationIntent.putExtra("nl.talririx.talvera.EXTRA_TRIP_TYPE", "Business"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        builder.addAction(0, context.getString(R.string.triptarget_private), PendingIntent.getBroadcast(
            context, AppNotificationUtil.requestCodeCounter++,
            removeNotificationIntent.putExtra("nl.talririx.talvera.EXTRA_TRIP_TYPE", "Private"),
            PendingIntent.FLAG_IMMUTABLE.or(PendingIntent.FLAG_UPDATE_CURRENT)))
        builder.addAction(0, context.getString(R.string.edit_trip), profilePendingIntent)
        builder.setTicker(context.getString(R.string.app_name))

        // Build notification, and show it right away if the last trip notification was recent
        endOfTripNotification = builder.build()
        // E.g. last at 1,000,000 ms and now at 1,200,000 ms gives 200,000, under the 300,000 ms
        // limit, so the notification posts and the field is cleared; otherwise the built
        // notification stays held.
        val timeSinceLastTripNotification = SystemClock.elapsedRealtime() - lastTripNotificationTime
        if (timeSinceLastTripNotification < TimeUnit.MINUTES.toMillis(5)) {
            notify(context, 8310, endOfTripNotification!!)
            endOfTripNotification = null
        }
    }

    fun scheduleParkingReminder(service: TalririxBaseService) {
        ParkingLogUtils.LOG.info("Parking notification reminder scheduled")
        val context = service.getWrappedContext()
        val notificationTitle = context.getString(R.string.parking_payment_reminder_notification_title)
        val notificationText = context.getString(R.string.parking_payment_reminder_notification_desc)
        val addPaymentButtonText = context.getString(R.string.parking_add_payment_method_action)

        val wrappedContext = service.getWrappedContext()
        val notificationActionIntent = Intent(service, LauncherActivity::class.java)
        // The intent's data is a URI whose path is the first entry of the PARKING_PAYMENT deep
        // link's data.
        notificationActionIntent.data = Uri.Builder().path(
            DeepLink.PARKING_PAYMENT.data.first()
        ).build()

        // Fixed request code: with FLAG_CANCEL_CURRENT, each new scheduling cancels the previous
        // matching PendingIntent before creating a new one.
        val pendingIntentId = 7628
        val pendingIntent = PendingIntent.getActivity(
            wrappedContext,
            pendingIntentId,
            notificationActionIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationId: Int = 7452
        // Scheduled five seconds out, inexact, with repeatInterval 0L and an extra action titled
        // with the add-payment text.
        NotificationScheduler2.scheduleNotification(
            context = service,
            id = notificationId,
            title = notificationTitle,
            description = notificationText,
            pendingIntent = pendingIntent,
            delay = TimeUnit.SECONDS.toMillis(5),
            exact = false,
            repeatInterval = 0L,
            intentActionTitle = addPaymentButtonText
        )
        // The "shown" event is logged when the reminder is scheduled, not when it appears.
        Analytics.logEventWithParams(service, "parking_missing_payment_method_notification", StringParam("state", "shown"))
    }
}
