/*
 * Room open delegate for the points-of-interest database at schema version 3. createAllTables
 * builds the PointOfInterest table, its unique index and the master row that holds the identity
 * hash. onValidateSchema rebuilds the expected table description by hand and compares it with the
 * one read from the connection. The table, column and index definitions in both places must stay
 * identical, or validation fails when the database is opened.
 */
package app.storage

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.managers.database.POIsDatabase_Impl

/**
 * Room open delegate of the points-of-interest database: creates, drops and validates the `PointOfInterest` table.
 */
class PoiDatabaseOpenDelegate(val database: POIsDatabase_Impl) : RoomOpenDelegate(
    version = 3,
    identityHash = "c619063835d47e6fa99d0800f3cde774", legacyIdentityHash = "8142a9367d2464506dddc5ec0e9c5428") {

    override fun createAllTables(connection: SQLiteConnection) {

        connection.execSQL("CREATE TABLE IF NOT EXISTS `PointOfInterest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT NOT NULL, `radius` REAL NOT NULL)")

        // The validation below expects this exact index name, column order and ASC ordering.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PointOfInterest_id_location` ON `PointOfInterest` (`id`, `location`)")

        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")

        // Room compares this stored hash with identityHash when the database opens to detect
        // schema changes, so the two must match.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c619063835d47e6fa99d0800f3cde774')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `PointOfInterest`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // Sets up the invalidation tracker on every open, so that observers are told when tables
        // change.
        database.internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before migrations run.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val columnsPointOfInterest: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Arguments are name, type, not-null, primary-key position (1 for id, 0 for the other
        // columns) and default value.
        columnsPointOfInterest["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        columnsPointOfInterest["location"] = TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columnsPointOfInterest["radius"] = TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val foreignKeysPointOfInterest: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val indicesPointOfInterest: MutableSet<TableInfo.Index> = LinkedHashSet()
        indicesPointOfInterest.add(TableInfo.Index("index_PointOfInterest_id_location", true, listOf("id", "location"), listOf("ASC", "ASC")))
        val infoPointOfInterest = TableInfo("PointOfInterest", columnsPointOfInterest, foreignKeysPointOfInterest, indicesPointOfInterest)
        val existingPointOfInterest = TableInfo.read(connection, "PointOfInterest")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // includes both the expected and the found description.
        if (infoPointOfInterest != existingPointOfInterest) {
            return RoomOpenDelegate.ValidationResult(false, "PointOfInterest(nl.talririx.models.data.talnelio.PointOfInterest).\n Expected:\n$infoPointOfInterest\n Found:\n$existingPointOfInterest")
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
