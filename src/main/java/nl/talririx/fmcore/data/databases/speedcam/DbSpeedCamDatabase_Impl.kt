/*
 * Implements the abstract speed camera database for Room. It creates and drops the two tables,
 * checks an opened database's schema against what the entities expect, and wires up the DAO,
 * invalidation tracking and table clearing. Room gets the open delegate from createOpenDelegate.
 * That delegate creates the tables on a fresh database, sets up invalidation tracking when a
 * connection opens, and runs the schema validation. The table names speedcam and speedcam_revision
 * recur across these methods and in the prepackaged callback, so renaming one means changing every
 * occurrence together.
 */
package nl.talririx.fmcore.data.databases.speedcam

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

public class DbSpeedCamDatabase_Impl : DbSpeedCamDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls share one DbSpeedCamDao_Impl
   * bound to this database.
   */
  private val _dbSpeedCamDao: Lazy<DbSpeedCamDao> = lazy {
    DbSpeedCamDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version on DbSpeedCamDatabase. The first string must stay
    // identical to the value createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "46f927b0f78c86368704960ff0a979bd", "9696d1e65b8e9f1dfb34c723c9ae3fde") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The bearing, country and trace columns are nullable and take NULL when omitted. Every
        // other column is NOT NULL and needs a value on each insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `speedcam` (`id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `type_id` INTEGER NOT NULL, `geohash` TEXT NOT NULL, `street` TEXT NOT NULL, `city` TEXT NOT NULL, `bearing1` INTEGER, `bearing2` INTEGER, `country_code` TEXT, `trace` TEXT, PRIMARY KEY(`id`))")
        // These are three non-unique indexes. onValidateSchema expects exactly these names and
        // columns, so any index change here must be mirrored there.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `speedcam_id` ON `speedcam` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `speedcam_country_code` ON `speedcam` (`country_code`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `speedcam_geohash` ON `speedcam` (`geohash`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `speedcam_revision` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // This bookkeeping table holds one row with a fixed id, and its identity_hash repeats the
        // delegate's first string.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46f927b0f78c86368704960ff0a979bd')")
      }

      // Drops only the two entity tables, leaving room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `speedcam`")
        connection.execSQL("DROP TABLE IF EXISTS `speedcam_revision`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up invalidation tracking for the connection each time the database is opened.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before a migration runs.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each entity table, builds the expected TableInfo, reads the live one from the
      // connection and compares them. The first mismatch returns false with an Expected/Found
      // message. speedcam_revision is checked only if speedcam passed.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSpeedcam: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, not-null flag, primary key position and default value. id is
        // position 1 of the key; every other column has 0, meaning it is not part of the key.
        _columnsSpeedcam.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("type_id", TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("geohash", TableInfo.Column("geohash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("street", TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Here false marks the column as nullable, matching the CREATE statement.
        _columnsSpeedcam.put("bearing1", TableInfo.Column("bearing1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("bearing2", TableInfo.Column("bearing2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("country_code", TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpeedcam.put("trace", TableInfo.Column("trace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSpeedcam: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpeedcam: MutableSet<TableInfo.Index> = mutableSetOf()
        // false means the index is non-unique; each index covers one column in ascending order.
        _indicesSpeedcam.add(TableInfo.Index("speedcam_id", false, listOf("id"), listOf("ASC")))
        _indicesSpeedcam.add(TableInfo.Index("speedcam_country_code", false, listOf("country_code"), listOf("ASC")))
        _indicesSpeedcam.add(TableInfo.Index("speedcam_geohash", false, listOf("geohash"), listOf("ASC")))
        val _infoSpeedcam: TableInfo = TableInfo("speedcam", _columnsSpeedcam, _foreignKeysSpeedcam, _indicesSpeedcam)
        // The equality check takes in columns, foreign keys and indexes.
        val _existingSpeedcam: TableInfo = read(connection, "speedcam")
        if (!_infoSpeedcam.equals(_existingSpeedcam)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |speedcam(nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam).
              | Expected:
              |""".trimMargin() + _infoSpeedcam + """
              |
              | Found:
              |""".trimMargin() + _existingSpeedcam)
        }
        val _columnsSpeedcamRevision: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSpeedcamRevision.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSpeedcamRevision: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpeedcamRevision: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSpeedcamRevision: TableInfo = TableInfo("speedcam_revision", _columnsSpeedcamRevision, _foreignKeysSpeedcamRevision, _indicesSpeedcamRevision)
        val _existingSpeedcamRevision: TableInfo = read(connection, "speedcam_revision")
        if (!_infoSpeedcamRevision.equals(_existingSpeedcamRevision)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |speedcam_revision(nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamRevision).
              | Expected:
              |""".trimMargin() + _infoSpeedcamRevision + """
              |
              | Found:
              |""".trimMargin() + _existingSpeedcamRevision)
        }
        // Both tables matched, so no message is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables; changes to either listed table notify that table's
    // observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "speedcam", "speedcam_revision")
  }

  public override fun clearAllTables() {
    // false is passed because neither table declares foreign keys.
    super.performClear(false, "speedcam", "speedcam_revision")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Only the DAO declares required converters, and that list comes from DbSpeedCamDao_Impl.
    _typeConvertersMap.put(DbSpeedCamDao::class, DbSpeedCamDao_Impl.requiredConverters)
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are defined, so any schema change beyond version 1 needs a manual
   * migration or the builder's destructive fallback.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun dbSpeedCamDao(): DbSpeedCamDao = _dbSpeedCamDao.value
}
