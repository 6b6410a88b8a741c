/*
 * Sorts incoming alarms by action. Only ACTION_SHOW_LOCAL_NOTIFICATION with an id extra takes the
 * local path, which runs on Dispatchers.Default under goAsync so the repository lookup can finish
 * after onReceive returns. Every other action goes straight to NotificationIntentHandler on the
 * calling thread.
 */
package nl.talririx.receivers.notification

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification2.NotificationIntentHandler
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.local_notifications.di.ScheduledNotificationsEntryPoints

/**
 * Fires the alarms of scheduled notifications. The parking reminders of NotificationScheduler2 and
 * their close action go to NotificationIntentHandler; a due local notification is looked up, shown
 * and scheduled again for its next repetition.
 */
class ScheduledNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_SHOW_LOCAL_NOTIFICATION) {
            NotificationIntentHandler().invoke(context, intent)
            return
        }
        // Without an id there is nothing to look up, so the broadcast ends here without going
        // async.
        val id = intent.getStringExtra(EXTRA_LOCAL_NOTIFICATION_ID) ?: return
        val entryPoints = EntryPointAccessors.fromApplication(context.applicationContext, ScheduledNotificationsEntryPoints::class.java)
        // The broadcast stays alive until finish(); the finally block calls it on every path,
        // including the early return when no notification matches the id.
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val notification = entryPoints.notificationsRepository().getScheduledNotificationById(id) ?: return@launch
                // Before Android 13 no runtime grant is needed. From then on, a missing
                // POST_NOTIFICATIONS grant skips only the notify, not the rescheduling below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The id's hashCode is the notification id, so each repetition of one
                    // scheduled notification replaces the one shown before.
                    NotificationManagerCompat.from(context)
                        .notify(notification.id.hashCode(), entryPoints.notificationProvider().getNotification(notification))
                }
                entryPoints.notificationScheduler().scheduleNotification(notification)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        const val ACTION_SHOW_LOCAL_NOTIFICATION = "action_show_local_notification"
        const val EXTRA_LOCAL_NOTIFICATION_ID = "extra_local_notification_id"
    }
}
