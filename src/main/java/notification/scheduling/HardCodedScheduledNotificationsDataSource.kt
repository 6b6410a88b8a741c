/*
 * Provides a fixed scheduled-notification source whose list is always empty, so adding stores
 * nothing and every lookup by id returns null.
 */
package notification.scheduling

import nl.talririx.local_notifications.data.source.ScheduledNotificationsDataSource
import nl.talririx.local_notifications.model.ScheduledNotification

/**
 * Data source for scheduling notifications
 *
 */
class HardCodedScheduledNotificationsDataSource: ScheduledNotificationsDataSource {

    override suspend fun addScheduledNotification(notification: ScheduledNotification) {}

    /**
     * Searches the list from getScheduledNotifications and returns the first notification whose id
     * matches, or null.
     */
    override suspend fun getScheduledNotificationById(notificationId: String): ScheduledNotification?
        = getScheduledNotifications().firstOrNull{ it.id == notificationId }

    override suspend fun getScheduledNotifications(): List<ScheduledNotification> = emptyList()
}
