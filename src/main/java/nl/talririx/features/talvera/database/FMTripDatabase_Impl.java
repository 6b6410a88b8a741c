/*
 * Room implementation of FMTripDatabase for schema version 3 with four tables. The open helper
 * built in createOpenHelper drives the lifecycle. On a fresh file it creates every table and
 * records the schema's identity hash; after migrations it checks each table against the expected
 * columns in onValidateSchema; and on every open it stores the handle and starts the invalidation
 * tracker. The two DAOs are built lazily, at most once per database object. clearAllTables empties
 * every table in one transaction and then compacts the file.
 */
package nl.talririx.features.talvera.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.LoggingDao;
import dao.LoggingDao_Impl;
import app.galvivio.TripDao;
import dao.TripDao_Impl;
import dao.TripDataDao;

import androidx.room.migration.Migration;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;

import util.DimensionUtils;

public final class FMTripDatabase_Impl extends FMTripDatabase {
    /**
     * Both DAO fields are volatile so the unlocked read in each accessor sees a fully built
     * object.
     */
    public volatile TripDao_Impl tripDaoInstance;
    public volatile LoggingDao_Impl loggingDaoInstance;

    @Override
    public final TripDao tripDao() {
        // Fast path without the lock once the DAO exists; the second null check inside the lock
        // stops two threads from both creating one.
        if (tripDaoInstance != null) {
            return tripDaoInstance;
        }
        synchronized (this) {
            if (tripDaoInstance == null) {
                tripDaoInstance = new TripDao_Impl(this);
            }
            return tripDaoInstance;
        }
    }

    @Override
    public final LoggingDao loggingDao() {
        if (loggingDaoInstance != null) {
            return loggingDaoInstance;
        }
        synchronized (this) {
            if (loggingDaoInstance == null) {
                loggingDaoInstance = new LoggingDao_Impl(this);
            }
            return loggingDaoInstance;
        }
    }

    @Override
    public final void clearAllTables() {
        // Room's guard against running this on the main thread, where the deletes and the VACUUM
        // would block the UI.
        super.assertNotMainThread();
        // Taken before the transaction so one handle runs the deletes, the checkpoint and the
        // VACUUM.
        SupportSQLiteDatabase _writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            _writableDatabase.execSQL("DELETE FROM `FMTrip`");
            _writableDatabase.execSQL("DELETE FROM `GenerateTripData`");
            _writableDatabase.execSQL("DELETE FROM `TalveRaLocation`");
            _writableDatabase.execSQL("DELETE FROM `GalbeZoEvent`");
            super.setTransactionSuccessful();
        } finally {
            // In finally so that a failing DELETE still ends the transaction, which then rolls
            // back because setTransactionSuccessful was never reached.
            super.endTransaction();
            // When write-ahead logging is in use, a full checkpoint moves logged pages into the
            // main file so that the VACUUM afterwards can reclaim their space.
            _writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when an outer transaction is
            // still open on this connection.
            if (!_writableDatabase.inTransaction()) {
                _writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty maps: no table has a shadow table and no view depends on these tables, so the
        // tracker watches just the four named tables.
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, "FMTrip", "GenerateTripData", "TalveRaLocation", "GalbeZoEvent");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 3 is the schema version; it has to match the end of the last registered
        // migration, migration2To3.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each CREATE statement must agree with the columns checked in onValidateSchema,
                // or a fresh database would fail its own validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FMTrip` (`id` TEXT NOT NULL, `version` TEXT NOT NULL, `clientID` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `startAddress` TEXT NOT NULL, `startAddressObj` TEXT, `endAddress` TEXT NOT NULL, `endAddressObj` TEXT, `distanceKm` REAL NOT NULL, `odoMeterStart` REAL NOT NULL, `odoMeterStop` REAL NOT NULL, `galbeZoEvents` TEXT, `vehicleMetaData` TEXT, `totalCost` REAL NOT NULL, `polyline` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, `type` TEXT, `privateDetourDistanceKm` REAL NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GenerateTripData` (`from` TEXT NOT NULL, `to` TEXT NOT NULL, `fromLocation` TEXT, `toLocation` TEXT, `resultCode` INTEGER NOT NULL, `galbeZoEventRequests` TEXT NOT NULL, PRIMARY KEY(`from`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TalveRaLocation` (`timeStampUtc` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL, `accuracy` REAL NOT NULL, PRIMARY KEY(`timeStampUtc`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GalbeZoEvent` (`galbeZoType` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `location` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `roadName` TEXT, `hectometerPole` REAL, `direction` TEXT, `speed` REAL, `maxSpeed` REAL NOT NULL, `stationary` INTEGER NOT NULL, `trajectory` TEXT, `sourceID` TEXT, PRIMARY KEY(`timestamp`))");
                // On each open, Room reads back the hash stored in row 42 and compares it with the
                // hashes passed to RoomOpenHelper below, so it notices a schema change made
                // without a version bump.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e30e7676e9bbdb01d8807a3c00897ed0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it rebuilds the database instead of migrating it, and then
                // creates the tables again.
                db.execSQL("DROP TABLE IF EXISTS `FMTrip`");
                db.execSQL("DROP TABLE IF EXISTS `GenerateTripData`");
                db.execSQL("DROP TABLE IF EXISTS `TalveRaLocation`");
                db.execSQL("DROP TABLE IF EXISTS `GalbeZoEvent`");
                List _mCallbacks = FMTripDatabase_Impl.this.mCallbacks;
                if (_mCallbacks != null) {
                    int _size = _mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FMTripDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List _mCallbacks = FMTripDatabase_Impl.this.mCallbacks;
                if (_mCallbacks != null) {
                    int _size = _mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FMTripDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker set up before any registered
                // callback's onOpen runs.
                FMTripDatabase_Impl.this.mDatabase = db;
                FMTripDatabase_Impl.this.internalInitInvalidationTracker(db);
                List _mCallbacks = FMTripDatabase_Impl.this.mCallbacks;
                if (_mCallbacks != null) {
                    int _size = _mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FMTripDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs once before the migration steps start.
                DimensionUtils.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Builds the expected TableInfo for each table in turn and compares it with what
            // TableInfo.read finds in the file. The first mismatch returns an invalid result whose
            // message shows both, and later tables are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Sized for the 21 FMTrip columns.
                HashMap hashMap = new HashMap(21);
                // Column arguments are the primary-key position (1 for the first key column, 0
                // when the column is not part of the key), name, declared type, default value,
                // not-null flag and a source marker.
                hashMap.put("id", new TableInfo.Column(1, "id", "TEXT", null, true, 1));
                hashMap.put("version", new TableInfo.Column(0, "version", "TEXT", null, true, 1));
                hashMap.put("clientID", new TableInfo.Column(0, "clientID", "TEXT", null, true, 1));
                hashMap.put("startTime", new TableInfo.Column(0, "startTime", "TEXT", null, true, 1));
                hashMap.put("endTime", new TableInfo.Column(0, "endTime", "TEXT", null, true, 1));
                hashMap.put("startAddress", new TableInfo.Column(0, "startAddress", "TEXT", null, true, 1));
                // false makes the column nullable, matching startAddressObj being declared TEXT
                // without NOT NULL in createAllTables.
                hashMap.put("startAddressObj", new TableInfo.Column(0, "startAddressObj", "TEXT", null, false, 1));
                hashMap.put("endAddress", new TableInfo.Column(0, "endAddress", "TEXT", null, true, 1));
                hashMap.put("endAddressObj", new TableInfo.Column(0, "endAddressObj", "TEXT", null, false, 1));
                hashMap.put("distanceKm", new TableInfo.Column(0, "distanceKm", "REAL", null, true, 1));
                hashMap.put("odoMeterStart", new TableInfo.Column(0, "odoMeterStart", "REAL", null, true, 1));
                hashMap.put("odoMeterStop", new TableInfo.Column(0, "odoMeterStop", "REAL", null, true, 1));
                hashMap.put("galbeZoEvents", new TableInfo.Column(0, "galbeZoEvents", "TEXT", null, false, 1));
                hashMap.put("vehicleMetaData", new TableInfo.Column(0, "vehicleMetaData", "TEXT", null, false, 1));
                hashMap.put("totalCost", new TableInfo.Column(0, "totalCost", "REAL", null, true, 1));
                hashMap.put("polyline", new TableInfo.Column(0, "polyline", "TEXT", null, true, 1));
                hashMap.put("created", new TableInfo.Column(0, "created", "TEXT", null, true, 1));
                hashMap.put("updated", new TableInfo.Column(0, "updated", "TEXT", null, true, 1));
                hashMap.put("type", new TableInfo.Column(0, "type", "TEXT", null, false, 1));
                hashMap.put("privateDetourDistanceKm", new TableInfo.Column(0, "privateDetourDistanceKm", "REAL", null, true, 1));
                // The two empty sets state that FMTrip has no foreign keys and no indices.
                HashSet hashSet2 = new HashSet(0);
                HashSet hashSet3 = new HashSet(0);
                hashMap.put("note", new TableInfo.Column(0, "note", "TEXT", null, true, 1));
                TableInfo _infoFMTrip = new TableInfo("FMTrip", hashMap, hashSet2, hashSet3);
                TableInfo _existingFMTrip = TableInfo.read(db, "FMTrip");
                // A column whose type, nullability or key position differs from the expected one
                // makes the two TableInfo objects unequal and fails here.
                if (!_infoFMTrip.equals(_existingFMTrip)) {
                    return new RoomOpenHelper.ValidationResult(false, "FMTrip(nl.talririx.features.talvera.model.FMTrip).\n Expected:\n" + _infoFMTrip + "\n Found:\n" + _existingFMTrip);
                }
                HashMap hashMap2 = new HashMap(6);
                // from is the sole primary key, so GenerateTripData holds one row per from value.
                hashMap2.put("from", new TableInfo.Column(1, "from", "TEXT", null, true, 1));
                hashMap2.put("to", new TableInfo.Column(0, "to", "TEXT", null, true, 1));
                hashMap2.put("fromLocation", new TableInfo.Column(0, "fromLocation", "TEXT", null, false, 1));
                hashMap2.put("toLocation", new TableInfo.Column(0, "toLocation", "TEXT", null, false, 1));
                hashMap2.put("resultCode", new TableInfo.Column(0, "resultCode", "INTEGER", null, true, 1));
                HashSet hashSet4 = new HashSet(0);
                HashSet hashSet5 = new HashSet(0);
                // Expected NOT NULL, matching the column that migration2To3 adds with an
                // empty-string default.
                hashMap2.put("galbeZoEventRequests", new TableInfo.Column(0, "galbeZoEventRequests", "TEXT", null, true, 1));
                TableInfo _infoGenerateTripData = new TableInfo("GenerateTripData", hashMap2, hashSet4, hashSet5);
                TableInfo _existingGenerateTripData = TableInfo.read(db, "GenerateTripData");
                if (!_infoGenerateTripData.equals(_existingGenerateTripData)) {
                    return new RoomOpenHelper.ValidationResult(false, "GenerateTripData(nl.talririx.features.talvera.model.GenerateTripData).\n Expected:\n" + _infoGenerateTripData + "\n Found:\n" + _existingGenerateTripData);
                }
                HashMap hashMap3 = new HashMap(6);
                // timeStampUtc is the key, so two locations with the same timestamp text cannot
                // both be stored.
                hashMap3.put("timeStampUtc", new TableInfo.Column(1, "timeStampUtc", "TEXT", null, true, 1));
                hashMap3.put("lat", new TableInfo.Column(0, "lat", "REAL", null, true, 1));
                hashMap3.put("lng", new TableInfo.Column(0, "lng", "REAL", null, true, 1));
                hashMap3.put("speed", new TableInfo.Column(0, "speed", "REAL", null, true, 1));
                hashMap3.put("bearing", new TableInfo.Column(0, "bearing", "REAL", null, true, 1));
                HashSet hashSet6 = new HashSet(0);
                HashSet hashSet7 = new HashSet(0);
                hashMap3.put("accuracy", new TableInfo.Column(0, "accuracy", "REAL", null, true, 1));
                TableInfo _infoTalveRaLocation = new TableInfo("TalveRaLocation", hashMap3, hashSet6, hashSet7);
                TableInfo _existingTalveRaLocation = TableInfo.read(db, "TalveRaLocation");
                if (!_infoTalveRaLocation.equals(_existingTalveRaLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "TalveRaLocation(nl.talririx.features.talvera.model.TalveRaLocation).\n Expected:\n" + _infoTalveRaLocation + "\n Found:\n" + _existingTalveRaLocation);
                }
                HashMap hashMap4 = new HashMap(13);
                hashMap4.put("galbeZoType", new TableInfo.Column(0, "galbeZoType", "TEXT", null, true, 1));
                // Key position 1 on timestamp, the second column declared, makes it the only key
                // column of GalbeZoEvent.
                hashMap4.put("timestamp", new TableInfo.Column(1, "timestamp", "TEXT", null, true, 1));
                hashMap4.put("location", new TableInfo.Column(0, "location", "TEXT", null, false, 1));
                hashMap4.put("latitude", new TableInfo.Column(0, "latitude", "REAL", null, true, 1));
                hashMap4.put("longitude", new TableInfo.Column(0, "longitude", "REAL", null, true, 1));
                hashMap4.put("roadName", new TableInfo.Column(0, "roadName", "TEXT", null, false, 1));
                hashMap4.put("hectometerPole", new TableInfo.Column(0, "hectometerPole", "REAL", null, false, 1));
                hashMap4.put("direction", new TableInfo.Column(0, "direction", "TEXT", null, false, 1));
                hashMap4.put("speed", new TableInfo.Column(0, "speed", "REAL", null, false, 1));
                hashMap4.put("maxSpeed", new TableInfo.Column(0, "maxSpeed", "REAL", null, true, 1));
                hashMap4.put("stationary", new TableInfo.Column(0, "stationary", "INTEGER", null, true, 1));
                hashMap4.put("trajectory", new TableInfo.Column(0, "trajectory", "TEXT", null, false, 1));
                HashSet hashSet8 = new HashSet(0);
                HashSet hashSet9 = new HashSet(0);
                hashMap4.put("sourceID", new TableInfo.Column(0, "sourceID", "TEXT", null, false, 1));
                TableInfo _infoGalbeZoEvent = new TableInfo("GalbeZoEvent", hashMap4, hashSet8, hashSet9);
                TableInfo _existingGalbeZoEvent = TableInfo.read(db, "GalbeZoEvent");
                if (!_infoGalbeZoEvent.equals(_existingGalbeZoEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "GalbeZoEvent(nl.talririx.features.talvera.model.GalbeZoEvent).\n Expected:\n" + _infoGalbeZoEvent + "\n Found:\n" + _existingGalbeZoEvent);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e30e7676e9bbdb01d8807a3c00897ed0", "93be3ab974240848e36bedc3a901ec38");
        // The platform open helper gets the file name from the configuration, plus this callback,
        // which handles create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        configBuilder.name = config.name;
        configBuilder.callback = _openCallback;
        SupportSQLiteOpenHelper.Configuration configuration = configBuilder.build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each listed DAO maps to an empty list, so none declares a required type converter.
        _typeConvertersMap.put(TripDao.class, Collections.emptyList());
        _typeConvertersMap.put(LoggingDao.class, Collections.emptyList());
        _typeConvertersMap.put(TripDataDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<Object>, Object> specs) {
        // No auto-migrations: schema changes rely on the migrations added in
        // FMTripDatabase.Companion.getInstance.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, matching the empty list above.
        return new HashSet();
    }
}
