/*
 * Implements the Room database for the parking data layer: it creates, drops, validates and clears
 * eleven SQLite tables and hands out one lazily built DAO per DAO type. Room calls
 * createOpenDelegate when it opens the file. On a new database the returned delegate builds the
 * schema; on an existing one it checks each table's columns, keys and foreign keys and reports the
 * first table that differs. On each open it turns on SQLite foreign key enforcement and attaches
 * the invalidation tracker, whose table list matches the tables created here. The same eleven
 * table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five along with the version and identity hash.
 */
package nl.talririx.parking.data.database

import androidx.compose.runtime.internal.StabilityInferred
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
import nl.talririx.parking.data.database.customer.dao.CustomerDao
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao_Impl
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao_Impl
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao_Impl
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.data.database.location.zone.ZoneDao_Impl
import nl.talririx.parking.data.database.session.dao.SessionDao
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao_Impl
import nl.talririx.parking.data.database.session.dao.SessionRemoteKeysDao
import nl.talririx.parking.data.database.session.dao.SessionRemoteKeysDao_Impl
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao_Impl

/**
 * Concrete Room database behind ParkingDatabase. The open delegate below defines schema version
 * 16, and the DAO accessors at the end return instances held in the lazy fields. Every DAO is
 * constructed with this database object, so all of them share one instance and its tracker.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
public class ParkingDatabase_Impl : ParkingDatabase() {
    /**
     * Kotlin's lazy uses synchronized mode by default, so the licence-plate DAO is built once per
     * database even if two threads reach it first at the same time. The initializer goes through
     * the companion's createDao, which builds a LicensePlateDao_Impl around this database just as
     * the other fields do directly.
     */
    private val _licensePlateDao: Lazy<LicensePlateDao> = lazy {
        createDao(this)
    }


    /**
     * Nothing is constructed until customerDao() is first called. A database that never reads
     * customers never creates this DAO.
     */
    private val _customerDao: Lazy<CustomerDao> = lazy {
        CustomerDao_Impl(this)
    }


    /**
     * Backs customerNotificationsDao(). Later calls get the cached instance rather than a new one.
     */
    private val _customerNotificationsDao: Lazy<CustomerNotificationsDao> = lazy {
        CustomerNotificationsDao_Impl(this)
    }


    /**
     * Backs paymentMethodDetailsDao(). Its table has a foreign key to the customer table, so its
     * rows depend on the customer rows described below.
     */
    private val _paymentMethodDetailsDao: Lazy<PaymentMethodDetailsDao> = lazy {
        PaymentMethodDetailsDao_Impl(this)
    }


    /**
     * Backs sessionDao(). It is built once and receives this database, like every DAO field in
     * this class.
     */
    private val _sessionDao: Lazy<SessionDao> = lazy {
        SessionDao_Impl(this)
    }


    /**
     * Backs sessionDetailsDao(). The details table cascades from the session table on both update
     * and delete.
     */
    private val _sessionDetailsDao: Lazy<SessionDetailsDao> = lazy {
        SessionDetailsDao_Impl(this)
    }


    /**
     * Backs sessionRemoteKeysDao(). The remote-keys table has no foreign key, so it is not cleaned
     * up when sessions are deleted.
     */
    private val _sessionRemoteKeysDao: Lazy<SessionRemoteKeysDao> = lazy {
        SessionRemoteKeysDao_Impl(this)
    }


    /**
     * Backs norsavexSessionDao(). Its table stands apart from the other session tables, with no
     * foreign keys in either direction.
     */
    private val _norsavexSessionDao: Lazy<NorsavexSessionDao> = lazy {
        NorsavexSessionDao_Impl(this)
    }


    /**
     * Backs locationDao(). It is built lazily, like the others.
     */
    private val _locationDao: Lazy<LocationDao> = lazy {
        LocationDao_Impl(this)
    }


    /**
     * Backs zoneDao(). It is created on first access and then reused for the life of this database
     * object.
     */
    private val _zoneDao: Lazy<ZoneDao> = lazy {
        ZoneDao_Impl(this)
    }


    /**
     * Backs zoneGeoHashDao(). It is created on first access and then reused.
     */
    private val _zoneGeoHashDao: Lazy<ZoneGeoHashDao> = lazy {
        ZoneGeoHashDao_Impl(this)
    }


    /**
     * Room uses the returned delegate to create, migrate-hook and validate the schema. The first
     * constructor argument is the schema version, 16. The two strings are identity hashes that
     * Room compares with the value stored in room_master_table, so a changed schema whose hash
     * does not match is refused at open rather than used as is.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(16,
                "e192d6c57e93d6edade89bcc627ae1a7", "bc424fca6c68131a27d559b9eb055ac4") {
            // Builds the whole schema in the order below. Each statement uses IF NOT EXISTS, so it
            // does nothing for a table that is already present and never changes an existing
            // table's columns.
            override fun createAllTables(connection: SQLiteConnection) {
                // The composite primary key (number, country) lets the same plate number be stored
                // once per country. A second row with both values equal collides. The validation
                // below gives number key position 1 and country position 2 to match this order.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411LicensePlateDto` (`number` TEXT NOT NULL, `name` TEXT, `country` TEXT NOT NULL, `isCompanyCar` INTEGER NOT NULL, `lastUsed` INTEGER, PRIMARY KEY(`number`, `country`))")
                // id is the only primary key and has no AUTOINCREMENT. Only number, type and
                // allowedToStartSession, besides id, reject null; every address, billing and
                // payment-method column may be empty.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411CustomerDto` (`id` INTEGER NOT NULL, `number` TEXT NOT NULL, `type` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `company` TEXT, `street` TEXT, `postal` TEXT, `city` TEXT, `country` TEXT, `email` TEXT, `billingStreet` TEXT, `billingPostal` TEXT, `billingCity` TEXT, `billingCountry` TEXT, `billingFax` TEXT, `allowedToStartSession` INTEGER NOT NULL, `paymentMethod` TEXT, PRIMARY KEY(`id`))")
                // customerId is both the primary key and the foreign key, so each customer has at
                // most one payment-details row. With foreign keys enabled in onOpen, deleting the
                // customer deletes this row. Under NO ACTION, changing a referenced customer id
                // fails the constraint check instead of being carried over.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411CustomerPaymentMethodDetails` (`customerId` INTEGER NOT NULL, `iban` TEXT, `card_name` TEXT, `card_number` TEXT, `card_expiry` TEXT, PRIMARY KEY(`customerId`), FOREIGN KEY(`customerId`) REFERENCES `Parking4411CustomerDto`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The AUTOINCREMENT id lets one customer have many notifications, and SQLite will
                // not reuse the id of a deleted row. Deleting the customer removes all of its
                // notifications through the cascade.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411CustomerNotifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customerId` INTEGER NOT NULL, `name` TEXT NOT NULL, `level` TEXT NOT NULL, `message` TEXT NOT NULL, `data` TEXT NOT NULL, FOREIGN KEY(`customerId`) REFERENCES `Parking4411CustomerDto`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Sessions are keyed by id alone. timeStop and the three cost columns accept null,
                // while type, customer, timeStart and status must be present.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411Session` (`type` TEXT NOT NULL, `id` INTEGER NOT NULL, `customer` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `timeStop` INTEGER, `status` TEXT NOT NULL, `cost` INTEGER, `sessionCost` INTEGER, `transactionCost` INTEGER, PRIMARY KEY(`id`))")
                // sessionId is both the primary key and the foreign key, giving at most one
                // details row per session. Both actions are CASCADE: changing a session's id
                // rewrites sessionId here, and deleting the session deletes the details row.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411SessionDetails` (`sessionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `timeAutoStop` INTEGER, `licensePlate` TEXT NOT NULL, `licensePlateName` TEXT, `ticketNumber` TEXT, `partner` TEXT NOT NULL, `partnerId` INTEGER NOT NULL, `dayTicket` INTEGER NOT NULL, `freeSession` INTEGER NOT NULL, `locationCode` TEXT NOT NULL, `rateInfo` TEXT, PRIMARY KEY(`sessionId`), FOREIGN KEY(`sessionId`) REFERENCES `Parking4411Session`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // This table declares no foreign keys and is not linked to Parking4411Session.
                // Deleting a row in either session table leaves the other untouched. It has no
                // timeStop or status column, but it does hold licensePlate, country and name
                // inline.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Norsavex4411Session` (`type` TEXT NOT NULL, `id` INTEGER NOT NULL, `customer` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `cost` INTEGER, `sessionCost` INTEGER, `transactionCost` INTEGER, `licensePlate` TEXT NOT NULL, `country` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by sessionId with no foreign key. A row outlives the session it names
                // until it is deleted or cleared on its own. prevKey and nextKey both accept null.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `SessionRemoteKeys` (`sessionId` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`sessionId`))")
                // databaseId is the primary key and is separate from id, so two rows may share an
                // id as long as their databaseId values differ. Geometry and the location-id list
                // sit in TEXT columns that reject null.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411Zone` (`databaseId` TEXT NOT NULL, `id` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `partner_id` TEXT NOT NULL, `partner_name` TEXT, `partner_zone_code` TEXT NOT NULL, `geometry_outer` TEXT NOT NULL, `geometry_inner` TEXT NOT NULL, `parking4411DatabaseLocationIds` TEXT NOT NULL, PRIMARY KEY(`databaseId`))")
                // Keyed by databaseId, like zones. lat, lng and geoHash are required, while
                // distance and zone_code accept null.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411Location` (`databaseId` TEXT NOT NULL, `type` TEXT, `id` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `code` TEXT NOT NULL, `b2c_code` TEXT NOT NULL, `partner_id` TEXT, `partner_name` TEXT, `street_name` TEXT, `description` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `geoHash` TEXT NOT NULL, `rate_info` TEXT, `distance` REAL, `zone_code` TEXT, PRIMARY KEY(`databaseId`))")
                // The composite key (zoneDatabaseId, zoneGeoHash) lets one zone map to many
                // geohashes, each at most once. There is no foreign key to Parking4411Zone, so
                // these rows are not removed with their zone.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Parking4411ZoneGeoHash` (`zoneDatabaseId` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `zoneGeoHash` TEXT NOT NULL, PRIMARY KEY(`zoneDatabaseId`, `zoneGeoHash`))")
                // Room's bookkeeping table for the identity hash. It is outside the eleven data
                // tables, and the drop and clear methods leave it alone.
                connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed key 42 keeps a single row even if this runs
                // again. The stored value equals the first hash passed to the delegate, which is
                // what later opens compare against.
                connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e192d6c57e93d6edade89bcc627ae1a7')")
            }

            // Drops the same eleven tables that createAllTables makes, but not room_master_table.
            // IF EXISTS lets it run on a partly built schema without failing.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411LicensePlateDto`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411CustomerDto`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411CustomerPaymentMethodDetails`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411CustomerNotifications`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411Session`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411SessionDetails`")
                connection.execSQL("DROP TABLE IF EXISTS `Norsavex4411Session`")
                connection.execSQL("DROP TABLE IF EXISTS `SessionRemoteKeys`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411Zone`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411Location`")
                connection.execSQL("DROP TABLE IF EXISTS `Parking4411ZoneGeoHash`")
            }

            // Nothing extra runs after creation, because createAllTables already writes the tables
            // and the master row.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Runs on each open, after creation or migration.
            public override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Attaches the invalidation tracker to this connection so it can record writes to
                // the tables listed in createInvalidationTracker.
                internalInitInvalidationTracker(connection)
            }

            // Removes the triggers Room uses to keep full-text tables in sync before any migration
            // step runs. This schema registers no shadow tables.
            public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

            // No extra work is done after a migration; schema checking happens in
            // onValidateSchema.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected description of each table in creation order and compares it with
            // what read finds in the file. It returns a failure for the first table that differs,
            // so later tables are not examined. Success is returned only after all eleven match.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // A LinkedHashMap keeps columns in insertion order, so the Expected text in a
                // failure message lists them as declared.
                val _columnsParking4411LicensePlateDto: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                // The Column arguments are name, declared type, not-null flag, primary-key
                // position (0 for non-key columns), default value and source. Here number is
                // required and is key column 1.
                _columnsParking4411LicensePlateDto.put("number", TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411LicensePlateDto.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // country has key position 2, so together with number at 1 this describes PRIMARY
                // KEY(number, country). Swapping the two positions would no longer match the table
                // created above.
                _columnsParking4411LicensePlateDto.put("country", TableInfo.Column("country", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411LicensePlateDto.put("isCompanyCar", TableInfo.Column("isCompanyCar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411LicensePlateDto.put("lastUsed", TableInfo.Column("lastUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // An empty set means the table must declare no foreign keys. Adding one to the
                // CREATE statement without listing it here would make validation fail.
                val _foreignKeysParking4411LicensePlateDto: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                // An empty set means no indices are expected on this table.
                val _indicesParking4411LicensePlateDto: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoParking4411LicensePlateDto: TableInfo = TableInfo("Parking4411LicensePlateDto",
                        _columnsParking4411LicensePlateDto, _foreignKeysParking4411LicensePlateDto, _indicesParking4411LicensePlateDto)
                // read loads the table's actual columns, foreign keys and indices from the open
                // connection, for comparison with the expected description.
                val _existingParking4411LicensePlateDto: TableInfo = read(connection, "Parking4411LicensePlateDto")
                // A mismatch stops validation at once. The message names the table and its entity
                // class and prints both descriptions, so the differing column or key can be seen
                // side by side.
                if (!_infoParking4411LicensePlateDto.equals(_existingParking4411LicensePlateDto)) {
                    return ValidationResult(false,
                            "Parking4411LicensePlateDto(nl.talririx.parking.data.model.Parking4411LicensePlateDto).\n" +
                        " Expected:\n" + _infoParking4411LicensePlateDto + "\n" +
                        " Found:\n" + _existingParking4411LicensePlateDto
                    )
                }
                // Expects one key column, id, and seventeen others, with no foreign keys or
                // indices.
                val _columnsParking4411CustomerDto: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsParking4411CustomerDto.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("company", TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("street", TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("postal", TableInfo.Column("postal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("billingStreet", TableInfo.Column("billingStreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("billingPostal", TableInfo.Column("billingPostal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("billingCity", TableInfo.Column("billingCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("billingCountry", TableInfo.Column("billingCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("billingFax", TableInfo.Column("billingFax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("allowedToStartSession", TableInfo.Column("allowedToStartSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerDto.put("paymentMethod", TableInfo.Column("paymentMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411CustomerDto: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                val _indicesParking4411CustomerDto: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoParking4411CustomerDto: TableInfo = TableInfo("Parking4411CustomerDto",
                        _columnsParking4411CustomerDto, _foreignKeysParking4411CustomerDto,
                        _indicesParking4411CustomerDto)
                val _existingParking4411CustomerDto: TableInfo = read(connection, "Parking4411CustomerDto")
                if (!_infoParking4411CustomerDto.equals(_existingParking4411CustomerDto)) {
                    return ValidationResult(false,
                            "Parking4411CustomerDto(nl.talririx.parking.domain.model.Parking4411CustomerDto).\n" +
                        " Expected:\n" + _infoParking4411CustomerDto + "\n" +
                        " Found:\n" + _existingParking4411CustomerDto
                    )
                }
                // The payment-details check is the first to expect a foreign key.
                val _columnsParking4411CustomerPaymentMethodDetails: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsParking4411CustomerPaymentMethodDetails.put("customerId", TableInfo.Column("customerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerPaymentMethodDetails.put("iban", TableInfo.Column("iban", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerPaymentMethodDetails.put("card_name", TableInfo.Column("card_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerPaymentMethodDetails.put("card_number", TableInfo.Column("card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerPaymentMethodDetails.put("card_expiry", TableInfo.Column("card_expiry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411CustomerPaymentMethodDetails: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                // The ForeignKey arguments are the referenced table, the on-delete action, the
                // on-update action, the local columns and the referenced columns. This matches ON
                // DELETE CASCADE and ON UPDATE NO ACTION in the CREATE statement.
                _foreignKeysParking4411CustomerPaymentMethodDetails.add(TableInfo.ForeignKey("Parking4411CustomerDto", "CASCADE", "NO ACTION", listOf("customerId"), listOf("id")))
                val _indicesParking4411CustomerPaymentMethodDetails: MutableSet<TableInfo.Index> =
                    mutableSetOf()
                val _infoParking4411CustomerPaymentMethodDetails: TableInfo = TableInfo("Parking4411CustomerPaymentMethodDetails",
                        _columnsParking4411CustomerPaymentMethodDetails,
                        _foreignKeysParking4411CustomerPaymentMethodDetails,
                        _indicesParking4411CustomerPaymentMethodDetails)
                val _existingParking4411CustomerPaymentMethodDetails: TableInfo = read(connection,
                    "Parking4411CustomerPaymentMethodDetails")
                if (!_infoParking4411CustomerPaymentMethodDetails.equals(_existingParking4411CustomerPaymentMethodDetails)) {
                    return ValidationResult(false,
                            "Parking4411CustomerPaymentMethodDetails(nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails).\n" +
                        " Expected:\n" + _infoParking4411CustomerPaymentMethodDetails +
                        "\n" + " Found:\n" + _existingParking4411CustomerPaymentMethodDetails
                    )
                }
                // Expects the AUTOINCREMENT id as key column 1 and five required columns.
                val _columnsParking4411CustomerNotifications: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsParking4411CustomerNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerNotifications.put("customerId", TableInfo.Column("customerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerNotifications.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerNotifications.put("level", TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerNotifications.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411CustomerNotifications.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411CustomerNotifications: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                // This is the same customer foreign key as the payment details: deletes cascade
                // and updates take no action.
                _foreignKeysParking4411CustomerNotifications.add(TableInfo.ForeignKey("Parking4411CustomerDto", "CASCADE", "NO ACTION", listOf("customerId"), listOf("id")))
                val _indicesParking4411CustomerNotifications: MutableSet<TableInfo.Index> =
                    mutableSetOf()
                val _infoParking4411CustomerNotifications: TableInfo = TableInfo("Parking4411CustomerNotifications",
                        _columnsParking4411CustomerNotifications,
                        _foreignKeysParking4411CustomerNotifications,
                        _indicesParking4411CustomerNotifications)
                val _existingParking4411CustomerNotifications: TableInfo = read(connection,
                    "Parking4411CustomerNotifications")
                if (!_infoParking4411CustomerNotifications.equals(_existingParking4411CustomerNotifications)) {
                    return ValidationResult(false,
                            "Parking4411CustomerNotifications(nl.talririx.parking.domain.model.Parking4411CustomerNotifications).\n" +
                        " Expected:\n" + _infoParking4411CustomerNotifications + "\n" +
                        " Found:\n" + _existingParking4411CustomerNotifications
                    )
                }
                // Session validation expects id as key column 1, even though type comes first in
                // column order.
                val _columnsParking4411Session: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsParking4411Session.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("customer", TableInfo.Column("customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("timeStart", TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("timeStop", TableInfo.Column("timeStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("cost", TableInfo.Column("cost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("sessionCost", TableInfo.Column("sessionCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Session.put("transactionCost", TableInfo.Column("transactionCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411Session: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesParking4411Session: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoParking4411Session: TableInfo = TableInfo("Parking4411Session",
                        _columnsParking4411Session, _foreignKeysParking4411Session, _indicesParking4411Session)
                val _existingParking4411Session: TableInfo = read(connection, "Parking4411Session")
                if (!_infoParking4411Session.equals(_existingParking4411Session)) {
                    return ValidationResult(false,
                            "Parking4411Session(nl.talririx.parking.domain.model.Parking4411Session).\n" +
                        " Expected:\n" + _infoParking4411Session + "\n" + " Found:\n" +
                        _existingParking4411Session
                    )
                }
                // Session details are checked against a single foreign key to the session table.
                val _columnsParking4411SessionDetails: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsParking4411SessionDetails.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("timeAutoStop", TableInfo.Column("timeAutoStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("licensePlate", TableInfo.Column("licensePlate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("licensePlateName", TableInfo.Column("licensePlateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("ticketNumber", TableInfo.Column("ticketNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("partner", TableInfo.Column("partner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("partnerId", TableInfo.Column("partnerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("dayTicket", TableInfo.Column("dayTicket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("freeSession", TableInfo.Column("freeSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("locationCode", TableInfo.Column("locationCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411SessionDetails.put("rateInfo", TableInfo.Column("rateInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411SessionDetails: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                // Both actions are CASCADE here, matching the session-details CREATE statement. If
                // either side changes, validation fails.
                _foreignKeysParking4411SessionDetails.add(TableInfo.ForeignKey("Parking4411Session", "CASCADE", "CASCADE", listOf("sessionId"), listOf("id")))
                val _indicesParking4411SessionDetails: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoParking4411SessionDetails: TableInfo = TableInfo("Parking4411SessionDetails",
                        _columnsParking4411SessionDetails, _foreignKeysParking4411SessionDetails,
                        _indicesParking4411SessionDetails)
                val _existingParking4411SessionDetails: TableInfo = read(connection, "Parking4411SessionDetails")
                if (!_infoParking4411SessionDetails.equals(_existingParking4411SessionDetails)) {
                    return ValidationResult(false,
                            "Parking4411SessionDetails(nl.talririx.parking.domain.model.Parking4411SessionDetails).\n" +
                        " Expected:\n" + _infoParking4411SessionDetails + "\n" +
                        " Found:\n" + _existingParking4411SessionDetails
                    )
                }
                // Expects the Norsavex session columns with id at key position 1 and no foreign
                // keys.
                val _columnsNorsavex4411Session: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsNorsavex4411Session.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("customer", TableInfo.Column("customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("timeStart", TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("cost", TableInfo.Column("cost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("sessionCost", TableInfo.Column("sessionCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("transactionCost", TableInfo.Column("transactionCost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("licensePlate", TableInfo.Column("licensePlate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsNorsavex4411Session.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNorsavex4411Session: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesNorsavex4411Session: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoNorsavex4411Session: TableInfo = TableInfo("Norsavex4411Session",
                        _columnsNorsavex4411Session, _foreignKeysNorsavex4411Session, _indicesNorsavex4411Session)
                val _existingNorsavex4411Session: TableInfo = read(connection, "Norsavex4411Session")
                if (!_infoNorsavex4411Session.equals(_existingNorsavex4411Session)) {
                    return ValidationResult(false,
                            "Norsavex4411Session(nl.talririx.parking.domain.model.Norsavex4411Session).\n" +
                        " Expected:\n" + _infoNorsavex4411Session + "\n" + " Found:\n" +
                        _existingNorsavex4411Session
                    )
                }
                // The remote-keys check expects three columns and no foreign key to any session
                // table.
                val _columnsSessionRemoteKeys: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsSessionRemoteKeys.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSessionRemoteKeys.put("prevKey", TableInfo.Column("prevKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSessionRemoteKeys.put("nextKey", TableInfo.Column("nextKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSessionRemoteKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesSessionRemoteKeys: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoSessionRemoteKeys: TableInfo = TableInfo("SessionRemoteKeys",
                        _columnsSessionRemoteKeys, _foreignKeysSessionRemoteKeys,
                        _indicesSessionRemoteKeys)
                val _existingSessionRemoteKeys: TableInfo = read(connection, "SessionRemoteKeys")
                if (!_infoSessionRemoteKeys.equals(_existingSessionRemoteKeys)) {
                    return ValidationResult(false,
                            "SessionRemoteKeys(nl.talririx.parking.data.model.session.SessionRemoteKeys).\n" +
                        " Expected:\n" + _infoSessionRemoteKeys + "\n" +
                        " Found:\n" + _existingSessionRemoteKeys
                    )
                }
                // The zone check expects nine columns, all but partner_name required, with
                // databaseId as the key.
                val _columnsParking4411Zone: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsParking4411Zone.put("databaseId", TableInfo.Column("databaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("id", TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("partner_id", TableInfo.Column("partner_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("partner_name", TableInfo.Column("partner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("partner_zone_code", TableInfo.Column("partner_zone_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("geometry_outer", TableInfo.Column("geometry_outer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("geometry_inner", TableInfo.Column("geometry_inner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Zone.put("parking4411DatabaseLocationIds", TableInfo.Column("parking4411DatabaseLocationIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411Zone: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesParking4411Zone: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoParking4411Zone: TableInfo = TableInfo("Parking4411Zone", _columnsParking4411Zone,
                        _foreignKeysParking4411Zone, _indicesParking4411Zone)
                val _existingParking4411Zone: TableInfo = read(connection, "Parking4411Zone")
                if (!_infoParking4411Zone.equals(_existingParking4411Zone)) {
                    return ValidationResult(false,
                            "Parking4411Zone(nl.talririx.parking.domain.model.Parking4411Zone).\n" +
                        " Expected:\n" + _infoParking4411Zone + "\n" + " Found:\n" +
                        _existingParking4411Zone
                    )
                }
                // The location check expects sixteen columns with databaseId as the key and two
                // REAL coordinates that reject null.
                val _columnsParking4411Location: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsParking4411Location.put("databaseId", TableInfo.Column("databaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("id", TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("b2c_code", TableInfo.Column("b2c_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("partner_id", TableInfo.Column("partner_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("partner_name", TableInfo.Column("partner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("street_name", TableInfo.Column("street_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("lng", TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("geoHash", TableInfo.Column("geoHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("rate_info", TableInfo.Column("rate_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("distance", TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411Location.put("zone_code", TableInfo.Column("zone_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411Location: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesParking4411Location: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoParking4411Location: TableInfo = TableInfo("Parking4411Location",
                        _columnsParking4411Location, _foreignKeysParking4411Location,
                        _indicesParking4411Location)
                val _existingParking4411Location: TableInfo = read(connection, "Parking4411Location")
                if (!_infoParking4411Location.equals(_existingParking4411Location)) {
                    return ValidationResult(false,
                            "Parking4411Location(nl.talririx.parking.domain.model.Parking4411Location).\n" +
                        " Expected:\n" + _infoParking4411Location + "\n" + " Found:\n" +
                        _existingParking4411Location
                    )
                }
                // The zone-geohash check expects three columns and no foreign key to the zone
                // table.
                val _columnsParking4411ZoneGeoHash: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsParking4411ZoneGeoHash.put("zoneDatabaseId", TableInfo.Column("zoneDatabaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsParking4411ZoneGeoHash.put("countryId", TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Key position 2 pairs with zoneDatabaseId at 1 to describe the composite primary
                // key.
                _columnsParking4411ZoneGeoHash.put("zoneGeoHash", TableInfo.Column("zoneGeoHash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysParking4411ZoneGeoHash: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                val _indicesParking4411ZoneGeoHash: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoParking4411ZoneGeoHash: TableInfo = TableInfo("Parking4411ZoneGeoHash",
                        _columnsParking4411ZoneGeoHash, _foreignKeysParking4411ZoneGeoHash,
                        _indicesParking4411ZoneGeoHash)
                val _existingParking4411ZoneGeoHash: TableInfo = read(connection, "Parking4411ZoneGeoHash")
                if (!_infoParking4411ZoneGeoHash.equals(_existingParking4411ZoneGeoHash)) {
                    return ValidationResult(false,
                            "Parking4411ZoneGeoHash(nl.talririx.parking.domain.model.Parking4411ZoneGeoHash).\n" +
                        " Expected:\n" + _infoParking4411ZoneGeoHash + "\n" + " Found:\n" +
                        _existingParking4411ZoneGeoHash
                    )
                }
                // Reached only when all eleven tables matched their expected descriptions. The
                // null means there is no failure message.
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Builds the tracker that notices writes to the listed tables. The shadow-table and view maps
     * are empty, so only the eleven base tables are tracked. Each name must match a table created
     * above.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
            "Parking4411LicensePlateDto", "Parking4411CustomerDto",
            "Parking4411CustomerPaymentMethodDetails", "Parking4411CustomerNotifications",
            "Parking4411Session", "Parking4411SessionDetails", "Norsavex4411Session",
            "SessionRemoteKeys", "Parking4411Zone", "Parking4411Location",
            "Parking4411ZoneGeoHash")
    }

    /**
     * Deletes every row in the eleven tables while keeping the tables and room_master_table.
     */
    public override fun clearAllTables() {
        // The true flag tells Room the schema has foreign keys, so foreign key checks are deferred
        // until the clearing transaction commits. That lets the DELETEs run in any order, even
        // though customer and session rows are referenced by other tables.
        super.performClear(true, "Parking4411LicensePlateDto", "Parking4411CustomerDto",
            "Parking4411CustomerPaymentMethodDetails", "Parking4411CustomerNotifications",
            "Parking4411Session", "Parking4411SessionDetails", "Norsavex4411Session",
            "SessionRemoteKeys", "Parking4411Zone", "Parking4411Location",
            "Parking4411ZoneGeoHash")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing. Room
     * checks this map against the converters supplied when the database is built.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(LicensePlateDao::class, LicensePlateDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CustomerDao::class, CustomerDao_Impl.requiredConverters)
        _typeConvertersMap.put(CustomerNotificationsDao::class, CustomerNotificationsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PaymentMethodDetailsDao::class, PaymentMethodDetailsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SessionDao::class, SessionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SessionDetailsDao::class, SessionDetailsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SessionRemoteKeysDao::class, SessionRemoteKeysDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NorsavexSessionDao::class, NorsavexSessionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(LocationDao::class, LocationDao_Impl.requiredConverters)
        _typeConvertersMap.put(ZoneDao::class, ZoneDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ZoneGeoHashDao::class, ZoneGeoHashDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set because this database declares no auto-migration spec classes.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations exist, so moving an older file to version 16 depends on migrations
     * or fallback set on the database builder.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Each accessor reads the matching lazy field, so repeated calls return the same DAO instance.
     */
    public override fun licensePlateDao(): LicensePlateDao = _licensePlateDao.value

    public override fun customerDao(): CustomerDao = _customerDao.value

    public override fun customerNotificationsDao(): CustomerNotificationsDao = _customerNotificationsDao.value

    public override fun paymentMethodDetailsDao(): PaymentMethodDetailsDao = _paymentMethodDetailsDao.value

    public override fun sessionDao(): SessionDao = _sessionDao.value

    public override fun sessionDetailsDao(): SessionDetailsDao = _sessionDetailsDao.value

    public override fun sessionRemoteKeysDao(): SessionRemoteKeysDao = _sessionRemoteKeysDao.value

    public override fun norsavexSessionDao(): NorsavexSessionDao = _norsavexSessionDao.value

    public override fun locationDao(): LocationDao = _locationDao.value

    public override fun zoneDao(): ZoneDao = _zoneDao.value

    public override fun zoneGeoHashDao(): ZoneGeoHashDao = _zoneGeoHashDao.value

    /**
     * createDao is a static factory on the companion that returns a new LicensePlateDao_Impl for
     * the given database on each call. Caching happens only through the _licensePlateDao lazy
     * field.
     */
    public companion object {
        /** The licence-plate DAO's lazy initializer, as the merged no-argument lambdas run it (androidx.room.f and MultiActionRunnable kind 5). */
        @JvmStatic
        public fun createDao(database: ParkingDatabase_Impl): LicensePlateDao = LicensePlateDao_Impl(database)
    }
}
