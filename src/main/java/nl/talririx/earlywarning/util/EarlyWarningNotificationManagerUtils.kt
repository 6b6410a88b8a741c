package nl.talririx.earlywarning.util

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import nl.talririx.earlywarning.R
import nl.talririx.earlywarning.model.IEarlyWarningNotification
import nl.talririx.earlywarning.ui.EarlyWarningAlertActivity

/**
 * Utility methods for the [android.app.NotificationManager]
 */
object EarlyWarningNotificationManagerUtils {

    /**
     * Notification ID used for Early Warning system
     */
    const val NOTIFICATION_ID = 213432

    /**
     * Cancel the Early Warning notification that opens the [EarlyWarningAlertActivity]
     *
     * @param _context Context
     */
    @JvmStatic
    fun cancelNotification(_context: Context) {
        val notificationManager =
            _context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Send a notification which displays an [android.app.Activity] upon clicking that actually contains the Early Warning system
     *
     * @param context Context
     * @param earlyWarningNotification EarlyWarningNotification data
     * @param notificationChannelId The notification ID used to define the notification channel
     */
    @JvmStatic
    fun sendNotification(context: Context, earlyWarningNotification: IEarlyWarningNotification?, notificationChannelId : String){
        // A null warning posts nothing.
        if (earlyWarningNotification == null) return

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val iconResId = EarlyWarningNotificationUtils.getEarlyWarningNotificationTypeIcon(earlyWarningNotification.type)
        val showEarlyWarningAlertIntent: Intent = Intent(context, EarlyWarningAlertActivity::class.java)
        // The intent may be started from a non-Activity context through the PendingIntent, so it
        // needs its own task.
        showEarlyWarningAlertIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val builder = NotificationCompat.Builder(context, notificationChannelId)
        builder.setSmallIcon(iconResId)
        builder.setContentTitle(earlyWarningNotification.getNotificationTitle(context))
        // The distance here is only truncated, not rounded as on the alert screen, so 137.9 shows
        // as 137.
        builder.setContentText(
            context.getResources().getString(R.string.earlywarning_at_distance,
                earlyWarningNotification.distance.toInt().toString()
            )
        )
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent. The intent
        // has no extras, so the alert waits for listener updates before drawing a warning.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                showEarlyWarningAlertIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // The fixed ID makes each new warning replace the previous one and lets cancelNotification
        // remove it.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
