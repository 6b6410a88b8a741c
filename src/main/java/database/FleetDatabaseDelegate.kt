/*
 * Describes the schema of the Room database at version 3 and hands it to Room through the
 * open-delegate callbacks. The schema is one `FleetCompany` table plus Room's master table.
 * `createAllTables` builds the schema on a new file, and `dropAllTables` removes the entity table.
 * `onOpen` connects the invalidation tracker to each opened connection. `onValidateSchema`
 * compares the live table with a hand-built expected description, and on a mismatch it returns a
 * failing result that shows both descriptions.
 */
package database

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.repositories.database.FleetDatabase_Impl

class FleetDatabaseDelegate(private val database: FleetDatabase_Impl) : RoomOpenDelegate(3, "9329b561050a11149e41db2a131824bc", "36148c21a31f88cc134fcbf6d4db9163") {
    public override fun createAllTables(connection: SQLiteConnection) {
        // The primary key is `id`, and `icon` is the only nullable column. This column list must
        // match the one built in `onValidateSchema` exactly, or a freshly created file fails
        // validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FleetCompany` (`id` TEXT NOT NULL, `inviteCode` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` BLOB, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `telephone` TEXT NOT NULL, `employeeName` TEXT NOT NULL, `connected` INTEGER NOT NULL, `revoked` INTEGER NOT NULL, `shareLocation` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row. It stores the same hash passed as the
        // delegate's first constructor argument, which is what later opens compare against.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9329b561050a11149e41db2a131824bc')")
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped here; `room_master_table` is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `FleetCompany`")
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        // This runs on every open, so change tracking for `FleetCompany` is tied to the connection
        // actually in use.
        database.internalInitInvalidationTracker(connection)
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text-search sync triggers before any migration step alters tables.
        dropFtsSyncTriggers(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsFleetCompany: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument marks NOT NULL. The fourth gives the primary-key position, which is 1
        // for `id` and 0 for every other column.
        _columnsFleetCompany.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("inviteCode", TableInfo.Column("inviteCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("icon", TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("zipCode", TableInfo.Column("zipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("telephone", TableInfo.Column("telephone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("employeeName", TableInfo.Column("employeeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("connected", TableInfo.Column("connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("revoked", TableInfo.Column("revoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFleetCompany.put("shareLocation", TableInfo.Column("shareLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFleetCompany: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFleetCompany: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFleetCompany: TableInfo = TableInfo("FleetCompany", _columnsFleetCompany, _foreignKeysFleetCompany, _indicesFleetCompany)
        // Reads the columns, foreign keys and indices that actually exist on disk. The expected
        // description has empty key and index sets, so any extra index on the table makes the
        // comparison fail.
        val _existingFleetCompany: TableInfo = TableInfo.read(connection, "FleetCompany")
        if (!_infoFleetCompany.equals(_existingFleetCompany)) {
            // Both the expected and the found descriptions go into the message, so the differing
            // column can be read straight from the failure.
            return ValidationResult(false, "FleetCompany(nl.talririx.models.fleet.FleetCompany).\n Expected:\n" + _infoFleetCompany + "\n" + " Found:\n" + _existingFleetCompany)
        }
        return ValidationResult(true, null)
    }
}
