/*
 * Serves scheduled notifications from the Room DAO, so everything this source returns comes from
 * the database file.
 */
package nl.talririx.local_notifications.data.source.local

import androidx.sqlite.db.SimpleSQLiteQuery
import javax.inject.Inject
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao
import nl.talririx.local_notifications.data.source.ScheduledNotificationsDataSource
import nl.talririx.local_notifications.model.ScheduledNotification

/** The notifications kept in the database; adding one with a known id replaces it. */
class LocalScheduledNotificationsDataSource @Inject constructor(
    private val scheduledNotificationsDao: ScheduledNotificationsDao
) : ScheduledNotificationsDataSource {

    /**
     * Wraps the single notification in an array for the DAO's batch insert.
     */
    override suspend fun addScheduledNotification(notification: ScheduledNotification) =
        scheduledNotificationsDao.insert(arrayOf(notification))

    override suspend fun getScheduledNotificationById(notificationId: String): ScheduledNotification? =
        scheduledNotificationsDao.getById(notificationId)

    /**
     * The DAO method takes its SQL at run time. This query reads every row, and without ORDER BY
     * the row order is not defined.
     */
    override suspend fun getScheduledNotifications(): List<ScheduledNotification> =
        scheduledNotificationsDao.getAll(SimpleSQLiteQuery("SELECT * FROM ScheduledNotification"))
}
