/*
 * Implements ParkingLocationDatabase for Room: it creates, drops and checks the three parking
 * tables, hands out the DAO and sets up change tracking. When opening the file, Room uses the
 * delegate from createOpenDelegate. Its createAllTables writes the schema and its identity hash,
 * onValidateSchema compares each table on disk with the expected columns, and onOpen starts the
 * invalidation tracker that createInvalidationTracker built for the same three tables. Table
 * names, column lists and key positions appear in several methods and must stay in step with each
 * other and with the entity classes.
 */
package nl.talririx.parking.data.database.location

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl

class ParkingLocationDatabase_Impl : ParkingLocationDatabase() {
    /**
     * Built on the first parkingLocationDao() call and reused after that, so all callers of one
     * database object share a single DAO.
     */
    private val _parkingLocationDao: Lazy<ParkingLocationDao> =
        lazy {
            ParkingLocationDao_Impl(this)
        }

    /**
     * No auto-migrations are declared, so this list and the spec set below are empty.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Tells Room which type converter classes the DAO needs, as reported by
     * ParkingLocationDao_Impl.getRequiredConverters, keyed by the DAO interface.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val mutableMapOf: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        mutableMapOf.put(ParkingLocationDao::class, ParkingLocationDao_Impl.getRequiredConverters())
        return mutableMapOf
    }

    public override fun parkingLocationDao(): ParkingLocationDao {
        return this._parkingLocationDao.value
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val _roomOpenDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(2, "3e780c2c3045127946d81be5ff4bc522", "e54510eb76cfe87a8e501d86b659388e") {
                public override fun createAllTables(connection: SQLiteConnection) {
                    // Each column's type and NOT NULL flag here must match the expected TableInfo
                    // in onValidateSchema, or opening the database fails validation.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411Zone` (`databaseId` TEXT NOT NULL, `id` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `partner_id` TEXT NOT NULL, `partner_name` TEXT, `partner_zone_code` TEXT NOT NULL, `geometry_outer` TEXT NOT NULL, `geometry_inner` TEXT NOT NULL, `parking4411DatabaseLocationIds` TEXT NOT NULL, PRIMARY KEY(`databaseId`))",
                    )
                    // Location rows are keyed by databaseId alone, and the columns without NOT
                    // NULL here are the ones marked nullable in the validation map.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411Location` (`databaseId` TEXT NOT NULL, `type` TEXT, `id` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `code` TEXT NOT NULL, `b2c_code` TEXT NOT NULL, `partner_id` TEXT, `partner_name` TEXT, `street_name` TEXT, `description` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `geoHash` TEXT NOT NULL, `rate_info` TEXT, `distance` REAL, `zone_code` TEXT, PRIMARY KEY(`databaseId`))",
                    )
                    // The two-column key lets one zone have many geohashes, while each zone and
                    // geohash pair can be stored only once.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411ZoneGeoHash` (`zoneDatabaseId` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `zoneGeoHash` TEXT NOT NULL, PRIMARY KEY(`zoneDatabaseId`, `zoneGeoHash`))",
                    )
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // INSERT OR REPLACE overwrites the hash row if it already exists, so
                    // recreating the tables never leaves two hash rows.
                    connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e780c2c3045127946d81be5ff4bc522')",
                    )
                }

                // Drops only the three entity tables. room_master_table stays, and its hash is
                // overwritten when createAllTables runs again.
                public override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `Parking4411Zone`")
                    connection.execSQL("DROP TABLE IF EXISTS `Parking4411Location`")
                    connection.execSQL("DROP TABLE IF EXISTS `Parking4411ZoneGeoHash`")
                }

                public override fun onCreate(connection: SQLiteConnection) {
                }

                // Starting the invalidation tracker on each open is what lets the DAO's Flow
                // queries emit again after writes to these tables.
                public override fun onOpen(connection: SQLiteConnection) {
                    internalInitInvalidationTracker(connection)
                }

                // None of the three tables is an FTS table, so there are no sync triggers for this
                // to remove.
                public override fun onPreMigrate(connection: SQLiteConnection) {
                    dropFtsSyncTriggers(connection)
                }

                public override fun onPostMigrate(connection: SQLiteConnection) {
                }

                // Checks the tables in the order Zone, Location, ZoneGeoHash and returns at the
                // first mismatch, with a message holding the expected and found definitions. It
                // returns true only when all three match.
                public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                    val _columnsParking4411Zone: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // TableInfo.Column takes the name, type, notNull flag, primary key position (0
                    // when not in the key), default value and created-from marker. So databaseId
                    // is NOT NULL and the first key column.
                    _columnsParking4411Zone.put("databaseId", TableInfo.Column("databaseId", "TEXT", true, 1, null, 1))
                    _columnsParking4411Zone.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
                    _columnsParking4411Zone.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, 1))
                    _columnsParking4411Zone.put("partner_id", TableInfo.Column("partner_id", "TEXT", true, 0, null, 1))
                    _columnsParking4411Zone.put("partner_name", TableInfo.Column("partner_name", "TEXT", false, 0, null, 1))
                    _columnsParking4411Zone.put("partner_zone_code", TableInfo.Column("partner_zone_code", "TEXT", true, 0, null, 1))
                    _columnsParking4411Zone.put("geometry_outer", TableInfo.Column("geometry_outer", "TEXT", true, 0, null, 1))
                    _columnsParking4411Zone.put("geometry_inner", TableInfo.Column("geometry_inner", "TEXT", true, 0, null, 1))
                    _columnsParking4411Zone.put("parking4411DatabaseLocationIds", TableInfo.Column("parking4411DatabaseLocationIds", "TEXT", true, 0, null, 1))
                    // The table declares no foreign keys or indices, so these sets stay empty, and
                    // an index added to the file by other means would make the comparison fail.
                    val _foreignKeysParking4411Zone: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesParking4411Zone: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoParking4411Zone: TableInfo = TableInfo("Parking4411Zone", _columnsParking4411Zone, _foreignKeysParking4411Zone, _indicesParking4411Zone)
                    val _existingParking4411Zone: TableInfo = read(connection, "Parking4411Zone")
                    // Compares name, columns, foreign keys and indices. A file whose partner_name
                    // column was NOT NULL, for example, would differ here and fail.
                    if (!_infoParking4411Zone.equals(_existingParking4411Zone)) {
                        return ValidationResult(false, "Parking4411Zone(nl.talririx.parking.domain.model.Parking4411Zone).\n" + " Expected:\n" + _infoParking4411Zone + "\n" + " Found:\n" + _existingParking4411Zone)
                    }
                    val _columnsParking4411Location: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    _columnsParking4411Location.put("databaseId", TableInfo.Column("databaseId", "TEXT", true, 1, null, 1))
                    _columnsParking4411Location.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
                    _columnsParking4411Location.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
                    _columnsParking4411Location.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, 1))
                    _columnsParking4411Location.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
                    _columnsParking4411Location.put("b2c_code", TableInfo.Column("b2c_code", "TEXT", true, 0, null, 1))
                    _columnsParking4411Location.put("partner_id", TableInfo.Column("partner_id", "TEXT", false, 0, null, 1))
                    _columnsParking4411Location.put("partner_name", TableInfo.Column("partner_name", "TEXT", false, 0, null, 1))
                    _columnsParking4411Location.put("street_name", TableInfo.Column("street_name", "TEXT", false, 0, null, 1))
                    _columnsParking4411Location.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
                    // lat and lng are REAL NOT NULL, while distance below is REAL but nullable.
                    _columnsParking4411Location.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, 1))
                    _columnsParking4411Location.put("lng", TableInfo.Column("lng", "REAL", true, 0, null, 1))
                    _columnsParking4411Location.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 0, null, 1))
                    _columnsParking4411Location.put("rate_info", TableInfo.Column("rate_info", "TEXT", false, 0, null, 1))
                    _columnsParking4411Location.put("distance", TableInfo.Column("distance", "REAL", false, 0, null, 1))
                    _columnsParking4411Location.put("zone_code", TableInfo.Column("zone_code", "TEXT", false, 0, null, 1))
                    val _foreignKeysParking4411Location: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesParking4411Location: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoParking4411Location: TableInfo = TableInfo("Parking4411Location", _columnsParking4411Location, _foreignKeysParking4411Location, _indicesParking4411Location)
                    val _existingParking4411Location: TableInfo = read(connection, "Parking4411Location")
                    if (!_infoParking4411Location.equals(_existingParking4411Location)) {
                        return ValidationResult(false, "Parking4411Location(nl.talririx.parking.domain.model.Parking4411Location).\n" + " Expected:\n" + _infoParking4411Location + "\n" + " Found:\n" + _existingParking4411Location)
                    }
                    val _columnsParking4411ZoneGeoHash: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    // Key positions 1 and 2 follow the order in PRIMARY KEY(zoneDatabaseId,
                    // zoneGeoHash), and swapping them would fail the check.
                    _columnsParking4411ZoneGeoHash.put("zoneDatabaseId", TableInfo.Column("zoneDatabaseId", "TEXT", true, 1, null, 1))
                    _columnsParking4411ZoneGeoHash.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, 1))
                    _columnsParking4411ZoneGeoHash.put("zoneGeoHash", TableInfo.Column("zoneGeoHash", "TEXT", true, 2, null, 1))
                    val _foreignKeysParking4411ZoneGeoHash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesParking4411ZoneGeoHash: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoParking4411ZoneGeoHash: TableInfo = TableInfo("Parking4411ZoneGeoHash", _columnsParking4411ZoneGeoHash, _foreignKeysParking4411ZoneGeoHash, _indicesParking4411ZoneGeoHash)
                    val _existingParking4411ZoneGeoHash: TableInfo = read(connection, "Parking4411ZoneGeoHash")
                    if (!_infoParking4411ZoneGeoHash.equals(_existingParking4411ZoneGeoHash)) {
                        return ValidationResult(false, "Parking4411ZoneGeoHash(nl.talririx.parking.domain.model.Parking4411ZoneGeoHash).\n" + " Expected:\n" + _infoParking4411ZoneGeoHash + "\n" + " Found:\n" + _existingParking4411ZoneGeoHash)
                    }
                    return ValidationResult(true, null)
                }
            }
        return _roomOpenDelegate
    }

    /**
     * There are no shadow tables or views, so both maps are empty and only the three entity tables
     * are observed.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Parking4411Zone", "Parking4411Location", "Parking4411ZoneGeoHash")
    }

    /**
     * Deletes the rows of the three tables but keeps the tables themselves. The false tells
     * performClear there are no foreign keys to account for.
     */
    override fun clearAllTables() {
        super.performClear(false, "Parking4411Zone", "Parking4411Location", "Parking4411ZoneGeoHash")
    }

    /**
     * createDao builds a new ParkingLocationDao_Impl on each call, separate from the lazy one that
     * parkingLocationDao() returns.
     */
    companion object {
        /** The DAO the database hands out: its lazy initializer's body. */
        fun createDao(db: ParkingLocationDatabase_Impl): ParkingLocationDao = ParkingLocationDao_Impl(db)
    }
}
