/*
 * Describes the SQLite schema of four tables (FMTrip, GenerateTripData, TalveRaLocation,
 * GalbeZoEvent) and tells Room how to create, drop, open and check it. Room calls createAllTables
 * on a fresh database, dropAllTables when it discards the schema, onPreMigrate and onPostMigrate
 * around migrations, onValidateSchema afterwards, and onOpen once the connection is ready. The DDL
 * in createAllTables and the expected columns in onValidateSchema describe the same tables and
 * must change together, along with the version and identity hash passed to the constructor;
 * otherwise validation reports the live tables as not matching.
 */
package app.zalriren.schema;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.talririx.triphistory.data.db.FMTripDatabase_Impl;

public final class TripDatabaseSchemaDelegate extends RoomOpenDelegate {
    /**
     * The database whose invalidation tracker onOpen sets up; in this class nothing else reads it.
     */
    public final FMTripDatabase_Impl database;

    public TripDatabaseSchemaDelegate(FMTripDatabase_Impl database) {
        // Schema version 6, the identity hash and a legacy hash; the first string must equal the
        // value createAllTables writes into room_master_table, because Room compares the stored
        // hash with it on open to notice a schema that changed without a version bump.
        super(6, "59e245591cc6e46400b8e73e84d1b38d", "8771081e79375010815ae45505bf606d");
        this.database = database;
    }

    @Override
    public final void createAllTables(@NonNull SQLiteConnection connection) {
        // IF NOT EXISTS means an existing FMTrip table and its rows are left alone even if its
        // columns differ; only columns without NOT NULL, such as startAddressObj, may hold null,
        // and id is the sole key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FMTrip` (`id` TEXT NOT NULL, `version` TEXT NOT NULL, `clientID` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `startAddress` TEXT NOT NULL, `startAddressObj` TEXT, `endAddress` TEXT NOT NULL, `endAddressObj` TEXT, `distanceKm` REAL NOT NULL, `odoMeterStart` REAL NOT NULL, `odoMeterStop` REAL NOT NULL, `galbeZoEvents` TEXT, `vehicleMetaData` TEXT, `totalCost` REAL NOT NULL, `polyline` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `type` TEXT, `privateDetourDistanceKm` REAL NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // `from` and `to` are SQL keywords, so the backtick quoting is required; `from` alone is
        // the primary key, so two rows with the same from value cannot coexist.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GenerateTripData` (`from` TEXT NOT NULL, `to` TEXT NOT NULL, `fromLocation` TEXT, `toLocation` TEXT, `resultCode` INTEGER NOT NULL, `galbeZoEventRequests` TEXT, `lengthInKm` INTEGER, PRIMARY KEY(`from`))");
        // timeStampUtc is the primary key, so two location rows with the same timestamp string
        // cannot both be stored.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TalveRaLocation` (`timeStampUtc` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL, `accuracy` REAL NOT NULL, PRIMARY KEY(`timeStampUtc`))");
        // Keyed on timestamp, not on galbeZoType, so two events at the same timestamp conflict
        // even when their types differ.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GalbeZoEvent` (`galbeZoType` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `location` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `roadName` TEXT, `hectometerPole` REAL, `direction` TEXT, `speed` REAL, `maxSpeed` REAL NOT NULL, `stationary` INTEGER NOT NULL, `trajectory` TEXT, `sourceID` TEXT, PRIMARY KEY(`timestamp`))");
        // Room's bookkeeping table; dropAllTables does not remove it, so the stored hash survives
        // a drop and is overwritten on the next create.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row: running this again replaces
        // the hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59e245591cc6e46400b8e73e84d1b38d')");
    }

    @Override
    public final void dropAllTables(@NonNull SQLiteConnection connection) {
        // Drops the four entity tables but not room_master_table; the CREATE statements declare no
        // foreign keys, so the drop order does not matter.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FMTrip`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GenerateTripData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TalveRaLocation`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GalbeZoEvent`");
    }

    /**
     * Nothing is seeded after the tables are created, so a new database starts with all four
     * tables empty.
     */
    @Override
    public final void onCreate(@NonNull SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(@NonNull SQLiteConnection connection) {
        // Value is read but not used
        int version = FMTripDatabase_Impl.version;
        // Hooks the invalidation tracker to this connection so observers of these tables hear
        // about later writes; it runs on every open, not only after create.
        database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(@NonNull SQLiteConnection connection) {
        // Removes Room's full-text-search sync triggers before any migration statement changes the
        // tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * No work after migration; the schema check happens separately in onValidateSchema.
     */
    @Override
    public final void onPostMigrate(@NonNull SQLiteConnection connection) {
    }

    /**
     * Builds the expected layout of each table, reads the live layout with TableInfo.read and
     * compares them in the order FMTrip, GenerateTripData, TalveRaLocation, GalbeZoEvent,
     * returning at the first mismatch so later tables are not checked.
     */
    @Override
    @NonNull
    public final RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
        // Each Column gives name, declared type, not-null flag, primary-key position (1 for the
        // single key column, 0 otherwise), default value and origin; for example id is TEXT NOT
        // NULL PRIMARY KEY, so true and 1, while startAddressObj lacks NOT NULL, so false and 0.
        // The capacity 21 equals the column count.
        final Map<String, TableInfo.Column> _columnsFMTrip = new HashMap<>(21);
        _columnsFMTrip.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("clientID", new TableInfo.Column("clientID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("startAddress", new TableInfo.Column("startAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("startAddressObj", new TableInfo.Column("startAddressObj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("endAddress", new TableInfo.Column("endAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("endAddressObj", new TableInfo.Column("endAddressObj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("distanceKm", new TableInfo.Column("distanceKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("odoMeterStart", new TableInfo.Column("odoMeterStart", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("odoMeterStop", new TableInfo.Column("odoMeterStop", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("galbeZoEvents", new TableInfo.Column("galbeZoEvents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("vehicleMetaData", new TableInfo.Column("vehicleMetaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("totalCost", new TableInfo.Column("totalCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("polyline", new TableInfo.Column("polyline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("updated", new TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("privateDetourDistanceKm", new TableInfo.Column("privateDetourDistanceKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFMTrip.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys or indexes; adding either to the
        // table would need matching entries here.
        final Set<TableInfo.ForeignKey> _foreignKeysFMTrip = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesFMTrip = new HashSet<>(0);
        final TableInfo _infoFMTrip = new TableInfo("FMTrip", _columnsFMTrip, _foreignKeysFMTrip, _indicesFMTrip);
        // Reads the live structure of FMTrip through the same connection; equals then compares it
        // with the expected columns, keys and indexes.
        final TableInfo _existingFMTrip = TableInfo.read(connection, "FMTrip");
        if (!_infoFMTrip.equals(_existingFMTrip)) {
            // The message names the table and its model class, then prints both layouts so the
            // differing column can be spotted; Room uses this text to report the failed check.
            return new RoomOpenDelegate.ValidationResult(false, "FMTrip(nl.talririx.triphistory.domain.model.FMTrip).\n"
                    + " Expected:\n" + _infoFMTrip + "\n"
                    + " Found:\n" + _existingFMTrip);
        }
        // Seven columns; `from` carries key position 1 because it is the table's only primary key
        // column.
        final Map<String, TableInfo.Column> _columnsGenerateTripData = new HashMap<>(7);
        _columnsGenerateTripData.put("from", new TableInfo.Column("from", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateTripData.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateTripData.put("fromLocation", new TableInfo.Column("fromLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateTripData.put("toLocation", new TableInfo.Column("toLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // resultCode is a NOT NULL INTEGER, while lengthInKm is an INTEGER that may be null, so
        // their not-null flags differ even though both types are INTEGER.
        _columnsGenerateTripData.put("resultCode", new TableInfo.Column("resultCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateTripData.put("galbeZoEventRequests", new TableInfo.Column("galbeZoEventRequests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenerateTripData.put("lengthInKm", new TableInfo.Column("lengthInKm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGenerateTripData = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesGenerateTripData = new HashSet<>(0);
        final TableInfo _infoGenerateTripData = new TableInfo("GenerateTripData", _columnsGenerateTripData, _foreignKeysGenerateTripData, _indicesGenerateTripData);
        final TableInfo _existingGenerateTripData = TableInfo.read(connection, "GenerateTripData");
        if (!_infoGenerateTripData.equals(_existingGenerateTripData)) {
            return new RoomOpenDelegate.ValidationResult(false, "GenerateTripData(nl.talririx.triphistory.domain.model.GenerateTripData).\n"
                    + " Expected:\n" + _infoGenerateTripData + "\n"
                    + " Found:\n" + _existingGenerateTripData);
        }
        // Six columns, all NOT NULL; only timeStampUtc is part of the key.
        final Map<String, TableInfo.Column> _columnsTalveRaLocation = new HashMap<>(6);
        _columnsTalveRaLocation.put("timeStampUtc", new TableInfo.Column("timeStampUtc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalveRaLocation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalveRaLocation.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalveRaLocation.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalveRaLocation.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalveRaLocation.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTalveRaLocation = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesTalveRaLocation = new HashSet<>(0);
        final TableInfo _infoTalveRaLocation = new TableInfo("TalveRaLocation", _columnsTalveRaLocation, _foreignKeysTalveRaLocation, _indicesTalveRaLocation);
        final TableInfo _existingTalveRaLocation = TableInfo.read(connection, "TalveRaLocation");
        if (!_infoTalveRaLocation.equals(_existingTalveRaLocation)) {
            return new RoomOpenDelegate.ValidationResult(false, "TalveRaLocation(nl.talririx.triphistory.data.model.TalveRaLocation).\n"
                    + " Expected:\n" + _infoTalveRaLocation + "\n"
                    + " Found:\n" + _existingTalveRaLocation);
        }
        // Thirteen columns; latitude, longitude, maxSpeed and stationary are NOT NULL, while
        // speed, roadName and the other optional fields may be null.
        final Map<String, TableInfo.Column> _columnsGalbeZoEvent = new HashMap<>(13);
        _columnsGalbeZoEvent.put("galbeZoType", new TableInfo.Column("galbeZoType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The primary key here is timestamp rather than the first column, so its position marker
        // is 1 while galbeZoType is 0.
        _columnsGalbeZoEvent.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("roadName", new TableInfo.Column("roadName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("hectometerPole", new TableInfo.Column("hectometerPole", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("stationary", new TableInfo.Column("stationary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("trajectory", new TableInfo.Column("trajectory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGalbeZoEvent.put("sourceID", new TableInfo.Column("sourceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGalbeZoEvent = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesGalbeZoEvent = new HashSet<>(0);
        final TableInfo _infoGalbeZoEvent = new TableInfo("GalbeZoEvent", _columnsGalbeZoEvent, _foreignKeysGalbeZoEvent, _indicesGalbeZoEvent);
        final TableInfo _existingGalbeZoEvent = TableInfo.read(connection, "GalbeZoEvent");
        if (!_infoGalbeZoEvent.equals(_existingGalbeZoEvent)) {
            return new RoomOpenDelegate.ValidationResult(false, "GalbeZoEvent(nl.talririx.triphistory.domain.model.GalbeZoEvent).\n"
                    + " Expected:\n" + _infoGalbeZoEvent + "\n"
                    + " Found:\n" + _existingGalbeZoEvent);
        }
        // Reached only when all four tables matched; the message is null because there is nothing
        // to report.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
