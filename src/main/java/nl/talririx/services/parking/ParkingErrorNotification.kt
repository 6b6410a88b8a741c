/*
 * Shows the user an error notification whose text comes from
 * parking_session_stopped_error_try_again, and tapping it opens LauncherActivity with the
 * "viewActiveParkingSession" action. The body text is resolved through a language-wrapped context,
 * while the title and ticker use the plain context. On automotive devices the notification goes
 * through the car notification manager. Elsewhere it is posted only when POST_NOTIFICATIONS is
 * granted, and without that permission nothing is shown.
 */
package nl.talririx.services.parking

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.car.app.notification.CarNotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.language.LanguageManager
import app.notification3.AppNotificationService

import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity

internal fun Parking4411Service.showParkingErrorNotification(context: Context) {
    val appNotificationService = AppNotificationService.getInstance(context)

    val notificationIcon = R.drawable.ic_fm_notified
    val intent = Intent(context, LauncherActivity::class.java)
    intent.action = "viewActiveParkingSession"

    // The request code 8883 is the same number as the notification id. FLAG_CANCEL_CURRENT
    // replaces any earlier pending intent for this request, and a mutability flag is mandatory
    // from Android 12 on.
    val pendingIntent = PendingIntent.getActivity(
        context,
        8883,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val notificationText =
        LanguageManager.wrapContext(context).getString(R.string.parking_session_stopped_error_try_again)

    // On Android 8 and later, the "Talririx-Parking" channel must already exist or the
    // notification is dropped. Auto-cancel removes the notification once it is tapped.
    val builder = NotificationCompat.Builder(
        context,
        "Talririx-Parking"
    )
        .setSmallIcon(notificationIcon)
        .setContentTitle(context.getString(R.string.app_name))
        .setTicker(context.getString(R.string.app_name))
        .setContentText(notificationText)
        .setContentIntent(pendingIntent)
        .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
        .setWhen(System.currentTimeMillis())
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setColor(ContextCompat.getColor(context, R.color.permanent_notification_color))

    // Car devices use the car notification manager; otherwise post only when notifications are permitted
    val notificationContext = appNotificationService.context
    if (notificationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
        // The car manager takes the builder itself rather than a built Notification. Reusing id
        // 8883 replaces an earlier copy instead of stacking a second one.
        CarNotificationManager.from(notificationContext).notify(8883, builder)
    } else if (ContextCompat.checkSelfPermission(
            notificationContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        NotificationManagerCompat.from(notificationContext).notify(8883, builder.build())
    }
}
