/*
 * Builds the scheduled-notifications database lazily and shares it.
 */
package nl.talririx.local_notifications.di

import android.content.Context
import androidx.room.Room
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao
import nl.talririx.local_notifications.data.local.database.ScheduledNotificationsDatabase

/** The database of the scheduled local notifications: one per process, in scheduled_notifications.db. */
object DatabaseModule {
    @Volatile
    private var database: ScheduledNotificationsDatabase? = null

    fun provideDatabase(context: Context): ScheduledNotificationsDatabase =
        database ?: synchronized(this) {
            // Uses applicationContext, so the database never holds on to an Activity or Service
            // passed in as context.
            database ?: Room.databaseBuilder(
                context.applicationContext,
                ScheduledNotificationsDatabase::class.java,
                "scheduled_notifications.db"
            ).build().also { database = it }
        }

    fun provideScheduledNotificationsDao(context: Context): ScheduledNotificationsDao =
        provideDatabase(context).scheduledNotificationsDao()
}
