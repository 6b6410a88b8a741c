package nl.talririx.local_notifications.repository

import nl.talririx.local_notifications.model.ScheduledNotification

interface ScheduledNotificationsRepository {
    /** The notifications meant for this user; empty while none may be scheduled. */
    suspend fun getScheduledNotifications(): List<ScheduledNotification>

    suspend fun getScheduledNotificationById(notificationId: String): ScheduledNotification?
}
