/*
 * Turns an incoming intent into a notification action, branching on the intent's action string and
 * ignoring any other action. The cancel action removes the notification whose id is in the extras.
 * The schedule action posts a notification built from the intent's extras, but only while the app
 * is in the background. In the foreground it either logs and drops the request or, for two
 * specific ids, shows an in-app dialog instead. The optional Close button sends a broadcast with
 * the cancel action and the same id, which is what the cancel branch reads.
 */
package app.notification2

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import app.parking3.ParkingLogUtils.LOG
import app.parking3.ParkingLogUtils.NOTIFICATION_TAG
import solvotix.dialog.InformationDialog
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.receivers.notification.ScheduledNotificationBroadcastReceiver

class NotificationIntentHandler : (Context, Intent) -> Unit {
    override fun invoke(context: Context, intent: Intent) {
        // If the extra is absent this defaults to true, so a foreground schedule request without
        // it is only logged and never shown.
        val shouldOnlyShowInBackground = intent.getBooleanExtra(
            "extra_only_show_in_background",
            true,
        )

        // Falls back to -1 when the extra is missing. This value drives the dialog check and the
        // Close intent's request code.
        val notificationId = intent.getIntExtra("extra_notification_id", -1)

        when (intent.action) {
            "action_cancel_notification" -> {
                val id = intent.getIntExtra("extra_notification_id", -1)
                NotificationManagerCompat.from(context).cancel(id)
            }
            "action_schedule_notification" -> {
                if (TalririxApplication.inBackground) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On Android 13 and later, a missing notification permission ends the call
                        // silently, with no log and no dialog.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PermissionChecker.PERMISSION_GRANTED) {
                            return
                        }
                    }

                    // schedule notifications
                    val notificationChannelId = intent.getStringExtra("extra_notification_channel_id") ?: ""
                    val notificationTitle = intent.getStringExtra("extra_notification_title")
                    val notificationDescription = intent.getStringExtra("extra_notification_description")
                    val notificationIconId = intent.getIntExtra("extra_notification_icon_resource", -1)
                    @Suppress("DEPRECATION")
                    val pendingIntent = intent.getParcelableExtra<PendingIntent>(
                        "extra_notification_pending_intent",
                    )

                    // Only when this is true does the notification get the extra Close button.
                    val addAction = intent.getBooleanExtra("extra_action", false)

                    // An empty action title counts as missing
                    val actionTitle: String? = intent.getStringExtra("extra_intent_action_title")?.takeIf { it.isNotEmpty() }

                    // The same pending intent serves both the Open button and a tap on the body,
                    // and auto-cancel removes the notification after that tap.
                    val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)
                        .setSmallIcon(notificationIconId)
                        .setColor(ContextCompat.getColor(context, R.color.primaryColor))
                        .setTicker(context.getString(R.string.app_name))
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationDescription)
                        .addAction(0, actionTitle ?: context.getString(R.string.action_open_app), pendingIntent)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(notificationDescription))
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)

                    if (addAction) {
                        // The broadcast repeats this notification's id with the cancel action, so
                        // pressing Close cancels exactly this notification.
                        val cancelNotificationIntent = Intent(context, ScheduledNotificationBroadcastReceiver::class.java).apply {
                            action = "action_cancel_notification"
                            putExtra("extra_notification_id", notificationId)
                        }

                        // The request code follows the notification id, so each notification keeps
                        // its own close intent.
                        val cancelNotificationPendingIntent = PendingIntent.getBroadcast(
                            context,
                            notificationId,
                            cancelNotificationIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )

                        // This is added after the Open action, so Close appears as the second
                        // button.
                        notificationBuilder.addAction(
                            R.drawable.ic_action_cancel,
                            context.getString(R.string.action_close),
                            cancelNotificationPendingIntent,
                        )
                    }

                    val notification = notificationBuilder.build()
                    // This re-reads the same extra as the outer notificationId and shadows it, so
                    // both hold the same value.
                    val notificationId = intent.getIntExtra("extra_notification_id", -1)
                    val notificationManager = NotificationManagerCompat.from(context)
                    // Any notification already shown under this id is cancelled first, so the new
                    // one is posted fresh rather than updating the old one in place.
                    notificationManager.cancel(notificationId)
                    notificationManager.notify(notificationId, notification)
                } else {
                    if (shouldOnlyShowInBackground) {
                        LOG.info("$NOTIFICATION_TAG Should only show in background, but app is opened")
                    } else {
                        // App is in the foreground: fall back to an alert dialog for these notification ids
                        if (notificationId == 44567 || notificationId == 44568) {
                            // A missing description becomes an empty dialog body rather than null.
                            val notificationDescription = intent.getStringExtra("extra_notification_description") ?: ""

                            // The dialog is attached to the app's tracked current activity, while
                            // its strings are still resolved through the context that was passed
                            // in.
                            InformationDialog(
                                context = TalririxApplication.currentActivity as Context,
                                title = context.getString(R.string.alert_watch_out),
                                contextString = notificationDescription,
                                dismissCallback = null,
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
