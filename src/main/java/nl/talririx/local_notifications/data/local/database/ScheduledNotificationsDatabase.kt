/*
 * Declares the Room database of scheduled notifications: one table at schema version 1, with
 * Converters storing its map columns as text.
 */
package nl.talririx.local_notifications.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao
import nl.talririx.local_notifications.model.ScheduledNotification

@Database(entities = [ScheduledNotification::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class ScheduledNotificationsDatabase : RoomDatabase() {
    /**
     * The implementation below returns one shared DAO.
     */
    abstract fun scheduledNotificationsDao(): ScheduledNotificationsDao
}
