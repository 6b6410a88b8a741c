/*
 * Tells Room how to create, open and check the rated_item schema at version 2. createAllTables
 * builds the table and writes a hash into room_master_table. onOpen starts the invalidation
 * tracker, onPreMigrate drops FTS sync triggers, and onValidateSchema compares the live table with
 * the expected one. The expected columns must stay in step with the CREATE TABLE statement and
 * RatedItemEntity, or the database fails validation when it opens.
 */
package app.dao

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.fmcore.data.databases.rateable.RatedReportDatabase_Impl

/**
 * The first hash string is the same one that createAllTables stores in room_master_table.
 */
class RatedReportOpenDelegate(private val database: RatedReportDatabase_Impl) : RoomOpenDelegate(
    2,
    "47841459c8433bf163cc18b89eac5f79",
    "752e727c9acbd3b45d656d8af3db4087",
) {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rated_item` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `country` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row, so running this again overwrites that row
        // instead of adding another.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47841459c8433bf163cc18b89eac5f79')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only rated_item and leaves room_master_table in place.
        connection.execSQL("DROP TABLE IF EXISTS `rated_item`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        database.internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRatedItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the only column with a primary key position, 1, which matches PRIMARY KEY(`id`).
        // All four columns are NOT NULL and have no default.
        _columnsRatedItem.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsRatedItem.put("type", TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsRatedItem.put("country", TableInfo.Column(name = "country", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsRatedItem.put("date", TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRatedItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRatedItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRatedItem: TableInfo = TableInfo(name = "rated_item", columns = _columnsRatedItem, foreignKeys = _foreignKeysRatedItem, indices = _indicesRatedItem)
        val _existingRatedItem: TableInfo = TableInfo.read(connection, "rated_item")
        // Any difference in a column's name, type, nullability or key position, or in the foreign
        // keys or indices, fails validation with a message listing the expected and the found
        // table.
        if (!_infoRatedItem.equals(_existingRatedItem)) {
            return RoomOpenDelegate.ValidationResult(false, "rated_item(nl.talririx.fmcore.data.databases.rateable.RatedReport).\n Expected:\n" + _infoRatedItem + "\n Found:\n" + _existingRatedItem)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
