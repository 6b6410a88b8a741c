/*
 * Tells Room the schema of a database that holds one CommuteInformation table. Room calls
 * createAllTables on a new database and onValidateSchema to check the live table against the
 * expected one. It calls the migrate and drop hooks around migrations, and onOpen once a
 * connection is ready.
 */
package app.commute.db

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.features.quaranix.data.database.CommuteInformationDatabase_Impl

/**
 * The version 1 and the first identity hash must match the hash that createAllTables writes into
 * room_master_table, which Room checks on open.
 */
class CommuteInformationOpenDelegate(
    val database: CommuteInformationDatabase_Impl,
) : RoomOpenDelegate(1, "82bac7a9187076562f5f7cfc3022a858", "859351b0dcdcd417d430128aae7252a6") {

    public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        // Starts table invalidation tracking on this connection so that observers of the table are
        // told about changes.
        database.internalInitInvalidationTracker(connection)
    }

    public override fun createAllTables(connection: SQLiteConnection) {
        // startDate is the primary key, so a second row with the same startDate conflicts; neither
        // column accepts null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CommuteInformation` (`startDate` TEXT NOT NULL, `startLocationGroup` TEXT NOT NULL, PRIMARY KEY(`startDate`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps a single hash row however often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82bac7a9187076562f5f7cfc3022a858')")
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `CommuteInformation`")
    }

    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsCommuteInformation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null flag, primary key position (1 for startDate, 0
        // for a non-key column) and default value.
        _columnsCommuteInformation.put("startDate", TableInfo.Column("startDate", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommuteInformation.put("startLocationGroup", TableInfo.Column("startLocationGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommuteInformation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCommuteInformation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCommuteInformation: TableInfo = TableInfo("CommuteInformation", _columnsCommuteInformation, _foreignKeysCommuteInformation, _indicesCommuteInformation)
        val _existingCommuteInformation: TableInfo = read(connection, "CommuteInformation")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows both schemas.
        if (!_infoCommuteInformation.equals(_existingCommuteInformation)) {
            return ValidationResult(false, "CommuteInformation(nl.talririx.features.quaranix.model.CommuteInformation).\n" +
                    " Expected:\n" + _infoCommuteInformation + "\n" +
                    " Found:\n" + _existingCommuteInformation)
        }
        return ValidationResult(true, null)
    }
}
