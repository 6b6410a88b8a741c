package nl.talririx.receivers.bootcompleted

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.local_notifications.di.ScheduledNotificationsEntryPoints
import nl.talririx.services.autostart.AutoStartDetectionService

/**
 * Alarms do not survive a reboot: after BOOT_COMPLETED the scheduled local notifications are set
 * again, and the autostart detection is started when one of its settings is on.
 */
@AndroidEntryPoint
class BootCompletedBroadcastReceiver : Hilt_BootCompletedBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        AutoStartDetectionService.startDetecting(context)

        val scheduler = EntryPointAccessors.fromApplication(context.applicationContext, ScheduledNotificationsEntryPoints::class.java)
            .notificationScheduler()
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                scheduler.scheduleNotifications()
            } finally {
                pending.finish()
            }
        }
    }
}
