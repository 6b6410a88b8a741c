/*
 * Defines, creates, drops and checks the schema of a Room database with seven location-based
 * report tables, each keyed by an id or report type together with a country. createAllTables runs
 * the DDL, the geoHash indexes and the identity row. dropAllTables removes the seven tables when
 * they must be rebuilt. onValidateSchema describes the same schema again as TableInfo objects and
 * compares each one with what is read from the live connection. The DDL strings and those
 * descriptions must agree column for column and index for index, because any difference makes
 * validation fail. onOpen hands the connection to the database object's invalidation tracker, and
 * the remaining hooks do little or nothing.
 */
package db.reports

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase_Impl

/**
 * Passes schema version 22, an identity hash and a legacy hash to RoomOpenDelegate. The first hash
 * is the same string that createAllTables writes into room_master_table, and Room compares the
 * stored hash with the expected one when the database opens. A schema change therefore needs the
 * version, this hash and that insert kept consistent with each other.
 */
class ReportsSchemaDelegate(val database: DbReportsDatabase_Impl) : RoomOpenDelegate(22, "3e2cefdac3740033b51e9e1abe646830", "05c3852cad5956f18e0e997fe7c8b43c") {
  /**
   * Every statement uses IF NOT EXISTS, so a run against a database that already holds some of
   * these tables skips them instead of failing. An existing table with a different shape is not
   * altered here; only onValidateSchema would catch it.
   */
  override fun createAllTables(connection: SQLiteConnection) {
    // The composite key lets the same id appear once per country. In onValidateSchema this becomes
    // primary-key position 1 for id and 2 for country, with 0 for every other column. Columns
    // without NOT NULL, such as bearing1 and hectometer, are the ones validated with notNull
    // false.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `speedTraps` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing1` REAL, `bearing2` REAL, `city` TEXT, `directionText` TEXT, `road` TEXT, `country` INTEGER NOT NULL, `geoHash` TEXT NOT NULL, `hectometer` REAL, `firstSpottedTime` TEXT, `lastUpdateTime` TEXT, `userCount` INTEGER NOT NULL, `freeJson` TEXT, `deepGeoHash` TEXT NOT NULL, PRIMARY KEY(`id`, `country`))")
    // This is a non-unique single-column index, and validation looks it up by this exact name,
    // index_speedTraps_geoHash. Renaming it here alone would fail the comparison.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_speedTraps_geoHash` ON `speedTraps` (`geoHash`)")
    // Every column is part of the four-column key, so there is one row per distinct combination of
    // reportId, reportType, geoHash and country. Inserting the same combination twice collides on
    // the key.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `reportGeoHash` (`reportId` TEXT NOT NULL, `reportType` INTEGER NOT NULL, `geoHash` TEXT NOT NULL, `country` INTEGER NOT NULL, PRIMARY KEY(`reportId`, `reportType`, `geoHash`, `country`))")
    // The key lists type before country although country is declared earlier. Validation therefore
    // expects id at 1, type at 2 and country at 3, because the position follows the PRIMARY KEY
    // clause and not the column order.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `incidents` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing1` REAL, `bearing2` REAL, `city` TEXT, `road` TEXT, `directionText` TEXT, `polylineJson` TEXT NOT NULL, `country` INTEGER NOT NULL, `geoHash` TEXT NOT NULL, `type` INTEGER NOT NULL, `alertCodes` TEXT NOT NULL, `freeText` TEXT, `updateCount` INTEGER NOT NULL, `isRateAble` INTEGER NOT NULL, `shouldSignal` INTEGER NOT NULL, `extraJson` TEXT, `maxSpeed` INTEGER, `voiceOnlyText` TEXT, `apiSource` INTEGER NOT NULL, `deepGeoHash` TEXT NOT NULL, `geoHashes` TEXT NOT NULL, PRIMARY KEY(`id`, `type`, `country`))")
    // The incidents index mirrors the one on speedTraps and must match the Index entry built for
    // incidents in onValidateSchema.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_incidents_geoHash` ON `incidents` (`geoHash`)")
    // Unlike speedTraps, incidents and calviNo, this table has no geoHash index.
    // onValidateSchema expects none, so adding one here alone would make validation fail.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `trafficJams` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing1` REAL, `bearing2` REAL, `city` TEXT, `road` TEXT, `directionText` TEXT, `polylineJson` TEXT NOT NULL, `country` INTEGER NOT NULL, `minutesDelay` INTEGER NOT NULL, `optimalTime` INTEGER, `actualTime` INTEGER, `lengthInMeters` REAL, `alertCodes` TEXT NOT NULL, `shouldSignal` INTEGER NOT NULL, `freeText` TEXT, `additionalJson` TEXT, `geoHash` TEXT NOT NULL, `geoHashes` TEXT NOT NULL, PRIMARY KEY(`id`, `country`))")
    // This table has no secondary index, and validation expects an empty index set for it.
    // polylineJson, segmentsJson, geoHash and geoHashes are NOT NULL, so every insert must supply
    // them.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `avgSpeedChecks` (`id` TEXT NOT NULL, `polylineJson` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing1` REAL, `bearing2` REAL, `city` TEXT, `directionText` TEXT, `road` TEXT, `country` INTEGER NOT NULL, `roadType` TEXT, `lengthInMeters` REAL, `maxSpeedDay` INTEGER, `maxSpeedNight` INTEGER, `avgSpeedIsRelevant` INTEGER NOT NULL, `segmentsJson` TEXT NOT NULL, `geoHash` TEXT NOT NULL, `geoHashes` TEXT NOT NULL, PRIMARY KEY(`id`, `country`))")
    // Holds one version per pair of reportType and country, with positions 1 and 2 in the key and
    // 0 for version.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `reportVersion` (`reportType` INTEGER NOT NULL, `country` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`reportType`, `country`))")
    // Shares the id, coordinates, bearings, place text and geoHash columns with speedTraps and
    // adds hmp and count. The key is again id, then country.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `calviNo` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing1` REAL, `bearing2` REAL, `city` TEXT, `directionText` TEXT, `road` TEXT, `country` INTEGER NOT NULL, `geoHash` TEXT NOT NULL, `deepGeoHash` TEXT NOT NULL, `hmp` REAL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`, `country`))")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calviNo_geoHash` ON `calviNo` (`geoHash`)")
    // Created after all entity tables. Its id is the primary key and the insert below always uses
    // the same id, so INSERT OR REPLACE overwrites the one row instead of adding another.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // This string must stay equal to the first hash given to the constructor, or the stored
    // identity no longer matches what Room expects on open.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e2cefdac3740033b51e9e1abe646830')")
  }

  /**
   * Drops the seven entity tables in creation order, and SQLite drops each table's indexes along
   * with it. room_master_table is left in place. IF EXISTS lets the call succeed when some tables
   * are already gone. A table added to createAllTables but not here would survive a rebuild.
   */
  override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `speedTraps`")
    connection.execSQL("DROP TABLE IF EXISTS `reportGeoHash`")
    connection.execSQL("DROP TABLE IF EXISTS `incidents`")
    connection.execSQL("DROP TABLE IF EXISTS `trafficJams`")
    connection.execSQL("DROP TABLE IF EXISTS `avgSpeedChecks`")
    connection.execSQL("DROP TABLE IF EXISTS `reportVersion`")
    connection.execSQL("DROP TABLE IF EXISTS `calviNo`")
  }

  /**
   * Removes Room's FTS content sync triggers before migrations run. None of the tables created in
   * createAllTables is an FTS table.
   */
  override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  /**
   * Checks the seven tables in creation order and returns at the first mismatch, so a failure
   * reports only that table even when later ones also differ. For each table it builds the
   * expected columns, an empty foreign-key set and any indexes. It reads the actual description
   * from the connection with read and compares the two with equals. The result is valid with no
   * message only when all seven tables pass.
   */
  override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    // The map is keyed by column name, so insertion order does not affect the comparison. Each
    // Column gives the name, SQL type, notNull, primary-key position (0 when the column is not in
    // the key), no default value, and marks the column as derived from an entity.
    val _columnsSpeedTraps: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSpeedTraps.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("bearing1", TableInfo.Column("bearing1", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("bearing2", TableInfo.Column("bearing2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("directionText", TableInfo.Column("directionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("road", TableInfo.Column("road", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // Position 2 because country comes second in PRIMARY KEY(`id`, `country`); that it is the
    // ninth column declared has no effect.
    _columnsSpeedTraps.put("country", TableInfo.Column("country", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("hectometer", TableInfo.Column("hectometer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("firstSpottedTime", TableInfo.Column("firstSpottedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("userCount", TableInfo.Column("userCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("freeJson", TableInfo.Column("freeJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSpeedTraps.put("deepGeoHash", TableInfo.Column("deepGeoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // No foreign keys are expected, so a foreign key added only to the DDL would make this table
    // fail validation.
    val _foreignKeysSpeedTraps: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSpeedTraps: MutableSet<TableInfo.Index> = mutableSetOf()
    // false marks the index as not unique, and the single ASC entry gives the sort order of its
    // only column, which matches the plain CREATE INDEX in createAllTables.
    _indicesSpeedTraps.add(TableInfo.Index("index_speedTraps_geoHash", false, listOf("geoHash"), listOf("ASC")))
    val _infoSpeedTraps: TableInfo = TableInfo("speedTraps", _columnsSpeedTraps, _foreignKeysSpeedTraps, _indicesSpeedTraps)
    // read builds a TableInfo of the same kind from the live connection, so both sides of the
    // comparison describe the table in the same form.
    val _existingSpeedTraps: TableInfo = read(connection, "speedTraps")
    // Any difference in name, columns, foreign keys or indexes ends validation here with a failed
    // result.
    if (!_infoSpeedTraps.equals(_existingSpeedTraps)) {
      // The message names the table and its mapped class on the first line, then prints the built
      // description after Expected and the read one after Found. Both use TableInfo's string form,
      // so a maintainer can compare them field by field.
      return ValidationResult(false, """
          |speedTraps(nl.talririx.fmcore.data.databases.reports.speedtraps.GalbeZoDto).
           | Expected:
          |""".trimMargin() + _infoSpeedTraps + """
          |
           | Found:
          |""".trimMargin() + _existingSpeedTraps)
    }
    // All four columns carry key positions 1 to 4 in the order of the PRIMARY KEY clause:
    // reportId, reportType, geoHash, country.
    val _columnsReportGeoHash: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsReportGeoHash.put("reportId", TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsReportGeoHash.put("reportType", TableInfo.Column("reportType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsReportGeoHash.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsReportGeoHash.put("country", TableInfo.Column("country", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysReportGeoHash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesReportGeoHash: MutableSet<TableInfo.Index> = mutableSetOf()
    // The index set is empty because createAllTables creates no index on reportGeoHash beyond its
    // key.
    val _infoReportGeoHash: TableInfo = TableInfo("reportGeoHash", _columnsReportGeoHash, _foreignKeysReportGeoHash, _indicesReportGeoHash)
    val _existingReportGeoHash: TableInfo = read(connection, "reportGeoHash")
    if (!_infoReportGeoHash.equals(_existingReportGeoHash)) {
      return ValidationResult(false, """
          |reportGeoHash(nl.talririx.fmcore.data.databases.reports.geohash.ReportGeoHashDto).
           | Expected:
          |""".trimMargin() + _infoReportGeoHash + """
          |
           | Found:
          |""".trimMargin() + _existingReportGeoHash)
    }
    // Incidents has 23 columns, the most of the seven tables. Their notNull flags must mirror the
    // NOT NULL markers in the DDL exactly.
    val _columnsIncidents: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsIncidents.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("bearing1", TableInfo.Column("bearing1", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("bearing2", TableInfo.Column("bearing2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("road", TableInfo.Column("road", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("directionText", TableInfo.Column("directionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("polylineJson", TableInfo.Column("polylineJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // Gets position 3 while type below gets 2, following PRIMARY KEY(`id`, `type`, `country`),
    // even though country is declared before type.
    _columnsIncidents.put("country", TableInfo.Column("country", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("type", TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("alertCodes", TableInfo.Column("alertCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("freeText", TableInfo.Column("freeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("updateCount", TableInfo.Column("updateCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("isRateAble", TableInfo.Column("isRateAble", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("shouldSignal", TableInfo.Column("shouldSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("extraJson", TableInfo.Column("extraJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("maxSpeed", TableInfo.Column("maxSpeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("voiceOnlyText", TableInfo.Column("voiceOnlyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("apiSource", TableInfo.Column("apiSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("deepGeoHash", TableInfo.Column("deepGeoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsIncidents.put("geoHashes", TableInfo.Column("geoHashes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysIncidents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesIncidents: MutableSet<TableInfo.Index> = mutableSetOf()
    // Must carry the same name, uniqueness and order as index_incidents_geoHash in
    // createAllTables.
    _indicesIncidents.add(TableInfo.Index("index_incidents_geoHash", false, listOf("geoHash"), listOf("ASC")))
    val _infoIncidents: TableInfo = TableInfo("incidents", _columnsIncidents, _foreignKeysIncidents, _indicesIncidents)
    val _existingIncidents: TableInfo = read(connection, "incidents")
    if (!_infoIncidents.equals(_existingIncidents)) {
      return ValidationResult(false, """
          |incidents(nl.talririx.fmcore.data.databases.reports.incidents.IncidentDto).
           | Expected:
          |""".trimMargin() + _infoIncidents + """
          |
           | Found:
          |""".trimMargin() + _existingIncidents)
    }
    // Expects the 20 trafficJams columns, with id at key position 1 and country at 2. optimalTime,
    // actualTime, lengthInMeters, freeText and additionalJson are the nullable ones.
    val _columnsTrafficJams: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrafficJams.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("bearing1", TableInfo.Column("bearing1", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("bearing2", TableInfo.Column("bearing2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("road", TableInfo.Column("road", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("directionText", TableInfo.Column("directionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("polylineJson", TableInfo.Column("polylineJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("country", TableInfo.Column("country", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("minutesDelay", TableInfo.Column("minutesDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("optimalTime", TableInfo.Column("optimalTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("actualTime", TableInfo.Column("actualTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("lengthInMeters", TableInfo.Column("lengthInMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("alertCodes", TableInfo.Column("alertCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("shouldSignal", TableInfo.Column("shouldSignal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("freeText", TableInfo.Column("freeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("additionalJson", TableInfo.Column("additionalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrafficJams.put("geoHashes", TableInfo.Column("geoHashes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrafficJams: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrafficJams: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrafficJams: TableInfo = TableInfo("trafficJams", _columnsTrafficJams, _foreignKeysTrafficJams, _indicesTrafficJams)
    val _existingTrafficJams: TableInfo = read(connection, "trafficJams")
    if (!_infoTrafficJams.equals(_existingTrafficJams)) {
      return ValidationResult(false, """
          |trafficJams(nl.talririx.fmcore.data.databases.reports.trafficjams.TrafficJamDto).
           | Expected:
          |""".trimMargin() + _infoTrafficJams + """
          |
           | Found:
          |""".trimMargin() + _existingTrafficJams)
    }
    // polylineJson is put second, as in the DDL. Order does not matter for the map, but each name,
    // type and flag does.
    val _columnsAvgSpeedChecks: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsAvgSpeedChecks.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("polylineJson", TableInfo.Column("polylineJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("bearing1", TableInfo.Column("bearing1", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("bearing2", TableInfo.Column("bearing2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("directionText", TableInfo.Column("directionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("road", TableInfo.Column("road", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("country", TableInfo.Column("country", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("roadType", TableInfo.Column("roadType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("lengthInMeters", TableInfo.Column("lengthInMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("maxSpeedDay", TableInfo.Column("maxSpeedDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("maxSpeedNight", TableInfo.Column("maxSpeedNight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("avgSpeedIsRelevant", TableInfo.Column("avgSpeedIsRelevant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("segmentsJson", TableInfo.Column("segmentsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAvgSpeedChecks.put("geoHashes", TableInfo.Column("geoHashes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysAvgSpeedChecks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The index set is empty to match the avgSpeedChecks DDL, which creates no index.
    val _indicesAvgSpeedChecks: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoAvgSpeedChecks: TableInfo = TableInfo("avgSpeedChecks", _columnsAvgSpeedChecks, _foreignKeysAvgSpeedChecks, _indicesAvgSpeedChecks)
    val _existingAvgSpeedChecks: TableInfo = read(connection, "avgSpeedChecks")
    if (!_infoAvgSpeedChecks.equals(_existingAvgSpeedChecks)) {
      return ValidationResult(false, """
          |avgSpeedChecks(nl.talririx.fmcore.data.databases.reports.avgspeedchecks.AvgSpeedCheckDto).
           | Expected:
          |""".trimMargin() + _infoAvgSpeedChecks + """
          |
           | Found:
          |""".trimMargin() + _existingAvgSpeedChecks)
    }
    // Key positions 1 and 2 for reportType and country match PRIMARY KEY(`reportType`, `country`).
    // version is outside the key, so it gets 0.
    val _columnsReportVersion: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsReportVersion.put("reportType", TableInfo.Column("reportType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsReportVersion.put("country", TableInfo.Column("country", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsReportVersion.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysReportVersion: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesReportVersion: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoReportVersion: TableInfo = TableInfo("reportVersion", _columnsReportVersion, _foreignKeysReportVersion, _indicesReportVersion)
    val _existingReportVersion: TableInfo = read(connection, "reportVersion")
    if (!_infoReportVersion.equals(_existingReportVersion)) {
      return ValidationResult(false, """
          |reportVersion(nl.talririx.fmcore.data.databases.reports.base.ReportVersionDto).
           | Expected:
          |""".trimMargin() + _infoReportVersion + """
          |
           | Found:
          |""".trimMargin() + _existingReportVersion)
    }
    // calviNo is the last table checked. Its message names a mapped class whose name differs from
    // the table name.
    val _columnsCalviNo: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCalviNo.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("bearing1", TableInfo.Column("bearing1", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("bearing2", TableInfo.Column("bearing2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("directionText", TableInfo.Column("directionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("road", TableInfo.Column("road", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("country", TableInfo.Column("country", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("deepGeoHash", TableInfo.Column("deepGeoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // hmp is REAL without NOT NULL in the DDL, hence notNull false here, while count below is
    // required.
    _columnsCalviNo.put("hmp", TableInfo.Column("hmp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCalviNo.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCalviNo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCalviNo: MutableSet<TableInfo.Index> = mutableSetOf()
    // Must match the index on calviNo created in createAllTables.
    _indicesCalviNo.add(TableInfo.Index("index_calviNo_geoHash", false, listOf("geoHash"), listOf("ASC")))
    val _infoCalviNo: TableInfo = TableInfo("calviNo", _columnsCalviNo, _foreignKeysCalviNo, _indicesCalviNo)
    val _existingCalviNo: TableInfo = read(connection, "calviNo")
    if (!_infoCalviNo.equals(_existingCalviNo)) {
      return ValidationResult(false, """
          |calviNo(nl.talririx.fmcore.data.databases.reports.hotspots.PoliceHotspotDto).
           | Expected:
          |""".trimMargin() + _infoCalviNo + """
          |
           | Found:
          |""".trimMargin() + _existingCalviNo)
    }
    // Reached only when all seven tables matched, so no message is attached.
    return ValidationResult(true, null)
  }

  /**
   * Nothing runs after the first creation beyond what createAllTables already did.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * No work follows migrations. Validation of the migrated schema is done in onValidateSchema, not
   * here.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * Each open registers the connection with the database object's invalidation tracker, which Room
   * uses to notify observers of writes to these tables. This is the only place the database
   * property is used.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    database.internalInitInvalidationTracker(connection)
  }
}
