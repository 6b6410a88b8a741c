/*
 * Schedules and cancels notifications through AlarmManager broadcasts to
 * ScheduledNotificationBroadcastReceiver. scheduleNotification packs the notification content into
 * an intent and wraps it in a broadcast PendingIntent keyed by the notification id. It then sets a
 * one-shot or repeating alarm timed from boot-relative time. scheduleParkingExpiryNotification
 * works out the delay from a session's auto-stop time and passes it to scheduleNotification under
 * one of two fixed ids. cancelRepetitiveNotifications rebuilds matching broadcast PendingIntents
 * for a fixed id list so their alarms can be cancelled, so the action and receiver class must stay
 * the same in both places.
 */
package notification.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import app.language.LanguageManager
import app.parking3.ParkingLogUtils
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.receivers.notification.ScheduledNotificationBroadcastReceiver
import org.joda.time.DateTime

object NotificationScheduler2 {
    fun cancelRepetitiveNotifications(context: Context) {
        // Ids of the scheduled notifications that get cancelled
        val idList = mutableListOf<Int>().apply {
            // 44567 and 44568 are the ids that scheduleParkingExpiryNotification uses, so both
            // parking reminders are covered by this list.
            add(34567)
            add(44569)
            add(44567)
            add(44568)
        }
        for (id in idList) {
            ParkingLogUtils.LOG.info("Cancelling repetitive notifications with id $id")
            // Android matches PendingIntents by action, component and request code, and it ignores
            // extras, so this bare intent finds the alarm that scheduleNotification set under the
            // same id.
            val intent = Intent(context, ScheduledNotificationBroadcastReceiver::class.java).apply {
                action = "action_schedule_notification"
            }

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                id,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
            ParkingLogUtils.LOG.info("Cancelling pendingIntent with id: $id")
            // Also removes a notification already posted under this id, which cancelling the alarm
            // does not do.
            NotificationManagerCompat.from(context).cancel(id)
        }
    }

    /**
     * delay is in milliseconds from now; a repeatInterval below zero (the default -1) gives a
     * single alarm, and zero or more takes the repeating branch.
     */
    fun scheduleNotification(
        context: Context,
        id: Int,
        title: String,
        description: String,
        pendingIntent: PendingIntent,
        delay: Long,
        exact: Boolean = false,
        repeatInterval: Long = -1,
        intentActionTitle: String? = null,
    ) {
        ParkingLogUtils.LOG.info("Notification scheduled: $id $title ${delay} $description")
        // Create an explicit intent for the scheduled notification receiver
        val intent = Intent(context, ScheduledNotificationBroadcastReceiver::class.java).apply {
            action = "action_schedule_notification"
            putExtra("extra_notification_title", title)
            putExtra("extra_notification_description", description)
            putExtra("extra_notification_id", id)
            putExtra("extra_notification_pending_intent", pendingIntent)
            putExtra("extra_only_show_in_background", true)
            putExtra("extra_action", false)
            putExtra("extra_notification_channel_id", "Talririx-Parking")
            putExtra("extra_notification_icon_resource", R.drawable.ic_fm_notified)
            putExtra("extra_intent_action_title", intentActionTitle)
        }

        // Because extras play no part in matching, FLAG_UPDATE_CURRENT replaces the extras of an
        // existing PendingIntent with this id instead of keeping the old ones.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Cancel any existing identical intents before scheduling this one
        alarmManager.cancel(alarmPendingIntent)
        if (repeatInterval < 0) {
            if (exact) {
                // From Android 12, setExact needs the exact-alarm permission and throws without
                // it, which is why canScheduleExactAlarms is checked first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On Android 12 and later without exact-alarm permission, an inexact alarm is
                    // set instead.
                    if (alarmManager.canScheduleExactAlarms()) {
                        // The elapsed-realtime base counts from boot, so changing the wall clock
                        // does not move the alarm, and the WAKEUP type wakes the device when it
                        // fires.
                        alarmManager.setExact(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + delay,
                            alarmPendingIntent!!
                        )
                    } else {
                        alarmManager.set(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + delay,
                            alarmPendingIntent!!
                        )
                    }
                } else {
                    alarmManager.setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + delay,
                        alarmPendingIntent!!
                    )
                }

            }
            else {
                alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay,
                    alarmPendingIntent!!
                )
            }
        } else {
            // The exact flag is ignored on this branch, so repeating alarms are always inexact.
            alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay,
                repeatInterval,
                alarmPendingIntent!!
            )
        }
    }


    /**
     * A true remindIn1minute selects id 44567 with a 60-minute lead, and false selects 44568 with
     * 30 minutes, so both reminders can be scheduled at once.
     */
    fun scheduleParkingExpiryNotification(context: Context, parking4411Session: Parking4411Session, remindIn1minute: Boolean) {
        val notificationId = if(remindIn1minute) {
            44567
        } else {
            44568
        }
        val timeToRemindInMinutes = if(remindIn1minute) 60 else 30
        // The lead time in minutes fills the placeholder in the localized message.
        val notificationMessage = String.format(
            LanguageManager.wrapContext(context)
                .getString(R.string.parking_session_expiring_notification),
            timeToRemindInMinutes
        )

        // Create an explicit intent for LauncherActivity
        val intent = Intent(context, LauncherActivity::class.java).apply {
            action = "viewActiveParkingSession"
        }

        // Using the current time, truncated to Int, as the request code gives each call its own
        // launcher PendingIntent; FLAG_CANCEL_CURRENT replaces one only if the codes happen to
        // collide.
        val pendingIntent = PendingIntent.getActivity(
            context, System.currentTimeMillis().toInt(),
            intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Example: auto-stop at 12:00 with a 30-minute lead and the time now 10:00 gives 11:30 and
        // a delay of 5,400,000 ms. Joda reads a null instant as the current time.
        val scheduleTime = DateTime(parking4411Session.details?.timeAutoStop).minusMinutes(timeToRemindInMinutes)
        // This wall-clock difference becomes a relative delay, which scheduleNotification adds to
        // elapsedRealtime.
        val delay = scheduleTime.millis - System.currentTimeMillis()
        scheduleNotification(
            context = context,
            id = notificationId,
            title = context.getString(R.string.app_name),
            description = notificationMessage,
            pendingIntent = pendingIntent!!,
            delay = delay,
            exact = true,
        )
    }
}
