/*
 * Room open delegate for version 5 of a database holding a single `destinations` table. On a fresh
 * database, createAllTables builds that table plus room_master_table and stores the identity hash
 * there, and that hash has to equal the identityHash given to the superclass. onValidateSchema
 * rebuilds the expected column layout and compares it with what SQLite reports; on a mismatch it
 * returns a failure that prints both layouts. Before migrations, FTS sync triggers are dropped,
 * and every open initializes the database's invalidation tracker on the connection.
 */
package app.destinations

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.fmcore.data.databases.DestinationDatabase_Impl

internal class DestinationOpenDelegate(
  private val database: DestinationDatabase_Impl,
) : RoomOpenDelegate(
  version = 5,
  identityHash = "f82959dec85252a1736b231c05446904",
  legacyIdentityHash = "18108151933fa94c764b2689644f1f3e",
) {
  /**
   * Called before migration steps run, and clears FTS sync triggers from the connection first.
   */
  override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  override fun onPostMigrate(connection: SQLiteConnection) {
  }

  override fun onCreate(connection: SQLiteConnection) {
  }

  override fun onOpen(connection: SQLiteConnection) {
    // Runs on every open to bind the database's invalidation tracker to this connection.
    database.internalInitInvalidationTracker(connection)
  }

  override fun createAllTables(connection: SQLiteConnection) {
    // These columns must match the map in onValidateSchema by name, type and nullability,
    // including `estinationLongitude` as written, or validation fails.
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `destinations` (`destinationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationName` TEXT NOT NULL, `destinationLatitude` REAL, `estinationLongitude` REAL, `destinationGroupEnum` INTEGER NOT NULL, `timeMillisec` INTEGER NOT NULL, `searchString` TEXT NOT NULL, `details` TEXT NOT NULL, `name` TEXT)"
    )
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on the fixed id 42 keeps a single hash row even if the tables are created
    // again.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f82959dec85252a1736b231c05446904')")
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    // Drops only `destinations`, so room_master_table stays in place.
    connection.execSQL("DROP TABLE IF EXISTS `destinations`")
  }

  override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    val _columnsDestinations: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Column arguments are name, type, notNull, primary-key position (1 for destinationID, 0 for
    // every other column), default value and origin.
    _columnsDestinations.put("destinationID", TableInfo.Column("destinationID", "INTEGER", true,
        1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("locationName", TableInfo.Column("locationName", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("destinationLatitude", TableInfo.Column("destinationLatitude", "REAL",
        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("estinationLongitude", TableInfo.Column("estinationLongitude", "REAL",
        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("destinationGroupEnum", TableInfo.Column("destinationGroupEnum",
        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("timeMillisec", TableInfo.Column("timeMillisec", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("searchString", TableInfo.Column("searchString", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("details", TableInfo.Column("details", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDestinations.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysDestinations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesDestinations: MutableSet<TableInfo.Index> = mutableSetOf()
    // The expected layout has nine columns and empty foreign-key and index sets.
    val _infoDestinations: TableInfo = TableInfo("destinations", _columnsDestinations,
        _foreignKeysDestinations, _indicesDestinations)
    val _existingDestinations: TableInfo = read(connection, "destinations")
    // Any difference fails the check. For example, if `details` is nullable on disk, its notNull
    // is false against the expected true.
    if (!_infoDestinations.equals(_existingDestinations)) {
      return ValidationResult(false, """
          |destinations(nl.talririx.fmcore.models.data.destinations.Destination).
          | Expected:
          |""".trimMargin() + _infoDestinations + """
          |
          | Found:
          |""".trimMargin() + _existingDestinations)
    }
    return ValidationResult(true, null)
  }
}
