/*
 * Declares Room access to scheduled notifications: the operations inherited from BaseDao, plus a
 * lookup by id that returns null when no row matches.
 */
package nl.talririx.local_notifications.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import nl.talririx.local_notifications.model.ScheduledNotification

@Dao
abstract class ScheduledNotificationsDao : BaseDao<ScheduledNotification>() {

    @Query("SELECT * FROM ScheduledNotification WHERE id=:id")
    abstract suspend fun getById(id: String): ScheduledNotification?

}
