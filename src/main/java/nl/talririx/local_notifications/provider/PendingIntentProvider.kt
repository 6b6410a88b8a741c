package nl.talririx.local_notifications.provider

import android.app.PendingIntent
import nl.talririx.local_notifications.model.ScheduledNotification

/** The broadcast the alarm of a scheduled notification sends when it is due. */
interface PendingIntentProvider {
    fun getPendingIntent(scheduledNotification: ScheduledNotification): PendingIntent
}
