/*
 * Builds the broadcast PendingIntent that an alarm fires for a scheduled notification. It targets
 * ScheduledNotificationBroadcastReceiver with the show action and carries only the notification
 * id.
 */
package nl.talririx.local_notifications.provider

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import nl.talririx.local_notifications.model.ScheduledNotification
import nl.talririx.receivers.notification.ScheduledNotificationBroadcastReceiver

class DefaultPendingIntentProvider @Inject constructor(private val context: Context) : PendingIntentProvider {
    /**
     * The same id always gives the same request code and an equal intent, so a later call returns
     * the same PendingIntent. Setting an alarm with it replaces the earlier alarm.
     * FLAG_UPDATE_CURRENT refreshes the extras, and FLAG_IMMUTABLE stops others from filling in
     * the intent.
     */
    override fun getPendingIntent(scheduledNotification: ScheduledNotification): PendingIntent {
        val intent = Intent(context, ScheduledNotificationBroadcastReceiver::class.java).apply {
            action = ScheduledNotificationBroadcastReceiver.ACTION_SHOW_LOCAL_NOTIFICATION
            putExtra(ScheduledNotificationBroadcastReceiver.EXTRA_LOCAL_NOTIFICATION_ID, scheduledNotification.id)
        }
        // One request code per notification id, so each notification keeps its own alarm.
        return PendingIntent.getBroadcast(
            context,
            scheduledNotification.id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
