/*
 * Stores and reads scheduled notifications; the repository reads both a local source and a
 * built-in source through this interface.
 */
package nl.talririx.local_notifications.data.source

import nl.talririx.local_notifications.model.ScheduledNotification

interface ScheduledNotificationsDataSource {
    suspend fun addScheduledNotification(notification: ScheduledNotification)
    suspend fun getScheduledNotificationById(notificationId: String): ScheduledNotification?
    suspend fun getScheduledNotifications(): List<ScheduledNotification>
}
