/*
 * Tells Room how to create, open, migrate and validate the single-table maxSpeed database at
 * schema version 1. createAllTables builds the maxSpeed table and records the identity hash in
 * room_master_table. onOpen starts the database's invalidation tracker, and onPreMigrate clears
 * FTS sync triggers before a migration runs. onValidateSchema reads the table as it exists on disk
 * and compares it with the expected layout, returning a failure that carries both descriptions.
 */
package app.data

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import nl.talririx.fmcore.data.databases.max_speed.MaxSpeedDatabase_Impl

internal class MaxSpeedOpenDelegate(
  private val database: MaxSpeedDatabase_Impl,
) : RoomOpenDelegate(1, "5ca24687377939103db5054c450cbdd5", "03df7730133b54453620f7669159965c") {

  public override fun createAllTables(connection: SQLiteConnection) {
    // The composite primary key allows at most one row per vehicle type within a country.
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `maxSpeed` (`countryId` INTEGER NOT NULL, `vehicleType` TEXT NOT NULL, `urbanSpeeds` TEXT NOT NULL, `nonUrbanSpeeds` TEXT NOT NULL, `motorwaySpeeds` TEXT NOT NULL, PRIMARY KEY(`countryId`, `vehicleType`))")
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE keeps a single row when this runs again. The stored hash is the same as
    // the first hash given to the constructor.
    connection.execSQL(
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ca24687377939103db5054c450cbdd5')")
  }

  /**
   * Only maxSpeed is dropped; room_master_table is left in place.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `maxSpeed`")
  }

  public override fun onCreate(connection: SQLiteConnection) {
  }

  public override fun onOpen(connection: SQLiteConnection) {
    database.internalInitInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    // Column arguments are name, type, not-null, primary-key position, default value and
    // created-from. Positions 1 and 2 give the key order, and 0 marks a column that is not in the
    // key.
    val _columnsMaxSpeed: MutableMap<String, TableInfo.Column> = mutableMapOf(
      Pair("countryId", Column("countryId", "INTEGER", true, 1, null, 1)),
      Pair("vehicleType", Column("vehicleType", "TEXT", true, 2, null, 1)),
      Pair("urbanSpeeds", Column("urbanSpeeds", "TEXT", true, 0, null, 1)),
      Pair("nonUrbanSpeeds", Column("nonUrbanSpeeds", "TEXT", true, 0, null, 1)),
      Pair("motorwaySpeeds", Column("motorwaySpeeds", "TEXT", true, 0, null, 1)))
    val _foreignKeysMaxSpeed: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
    val _indicesMaxSpeed: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
    val _infoMaxSpeed: TableInfo = TableInfo("maxSpeed", _columnsMaxSpeed, _foreignKeysMaxSpeed,
        _indicesMaxSpeed)
    val _existingMaxSpeed: TableInfo = read(connection, "maxSpeed")
    // Any difference from the expected columns fails validation, and the message lists the
    // expected table first and the found table second.
    if (!_infoMaxSpeed.equals(_existingMaxSpeed)) {
      return ValidationResult(false, """
              |maxSpeed(nl.talririx.fmcore.models.data.max_speed.MaxSpeedDto).
              | Expected:
              |""".trimMargin() + _infoMaxSpeed + """
              |
              | Found:
              |""".trimMargin() + _existingMaxSpeed)
    }
    return ValidationResult(true, null)
  }
}
