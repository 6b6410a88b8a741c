package nl.talririx.local_notifications.scheduler

import nl.talririx.local_notifications.model.ScheduledNotification

interface NotificationScheduler {
    /** Sets an alarm for the next showing of every notification meant for this user. */
    suspend fun scheduleNotifications()

    /** Sets the alarm for the next showing of [notification]; false when none is left. */
    fun scheduleNotification(notification: ScheduledNotification): Boolean
}
