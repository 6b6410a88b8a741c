/*
 * Implements the scheduled-notifications database for Room. It creates, drops and checks the
 * single ScheduledNotification table and records IDENTITY_HASH in room_master_table, so that Room
 * can tell on each open whether the stored schema matches this code. It also hands out one DAO.
 * Room calls OpenDelegate while it opens the database file.
 */
package nl.talririx.local_notifications.data.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao_Impl

/** ScheduledNotificationsDatabase as Room generates it: one table, ScheduledNotification. */
class ScheduledNotificationsDatabase_Impl : ScheduledNotificationsDatabase() {
    /**
     * The DAO is built on the first request and reused after that, so every caller of this
     * database object shares one instance.
     */
    private val lazyDao: ScheduledNotificationsDao by lazy { ScheduledNotificationsDao_Impl(this) }

    override fun scheduledNotificationsDao(): ScheduledNotificationsDao = lazyDao

    override fun clearAllTables() {
        // Deletes the rows but keeps the table. The false flag matches CREATE_TABLE, which
        // declares no foreign keys.
        super.performClear(false, "ScheduledNotification")
    }

    /**
     * Tells Room which converters the DAO implementation needs.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(ScheduledNotificationsDao::class to ScheduledNotificationsDao_Impl.getRequiredConverters())

    /**
     * There are no automatic migrations, because version 1 is the only schema; both this list and
     * the next are empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun createOpenDelegate(): RoomOpenDelegateMarker = OpenDelegate(this)

    /**
     * Only ScheduledNotification is tracked for changes. The empty maps mean there are no shadow
     * tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "ScheduledNotification")

    /**
     * Version 1, with the same hash passed as both the identity hash and the legacy hash.
     */
    private class OpenDelegate(private val database: ScheduledNotificationsDatabase_Impl) :
        RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL(CREATE_TABLE)
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE keeps a single row for that id, so creating the tables again still
            // leaves one stored hash.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // Drops only the data table; room_master_table stays.
            connection.execSQL("DROP TABLE IF EXISTS `ScheduledNotification`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            // Starts change tracking on this connection once the database is open.
            database.internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            // Builds the layout CREATE_TABLE should produce. The first eight columns are non-null
            // TEXT, and only id, at index 0, gets primary-key position 1. intervalNumber is added
            // as INTEGER and targetUsers as TEXT holding JSON. The result is compared with what
            // SQLite reports, and any difference fails the open with a message that shows both
            // layouts.
            val columns = listOf("id", "title", "description", "deeplink", "campaign", "tag", "startDateTime", "intervalUnit")
                .mapIndexed { i, name -> name to Column(name, "TEXT", true, if (i == 0) 1 else 0, null, 1) }
                .toMap(mutableMapOf())
            columns["intervalNumber"] = Column("intervalNumber", "INTEGER", true, 0, null, 1)
            columns["targetUsers"] = Column("targetUsers", "TEXT", true, 0, null, 1)
            val expected = TableInfo("ScheduledNotification", columns, mutableSetOf(), mutableSetOf())
            val found = read(connection, "ScheduledNotification")
            return if (expected == found) ValidationResult(true, null)
            else ValidationResult(false, "ScheduledNotification.\n Expected:\n$expected\n Found:\n$found")
        }
    }

    private companion object {
        /**
         * Written to room_master_table and given to the delegate as both hashes; it is compared
         * with the stored hash when the database is opened.
         */
        const val IDENTITY_HASH = "3f6c1f4b2f0f4f8d9a3c5d7e1b2a4c6e"
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `ScheduledNotification` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, " +
            "`description` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `campaign` TEXT NOT NULL, `tag` TEXT NOT NULL, " +
            "`startDateTime` TEXT NOT NULL, `intervalUnit` TEXT NOT NULL, `intervalNumber` INTEGER NOT NULL, " +
            "`targetUsers` TEXT NOT NULL, PRIMARY KEY(`id`))"
    }
}
