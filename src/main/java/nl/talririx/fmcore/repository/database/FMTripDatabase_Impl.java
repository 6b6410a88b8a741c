/*
 * Implements the trip database on Room. Four DAO getters each build their DAO on the first call
 * and return that same object afterwards. createOpenHelper gives Room a delegate that creates,
 * drops and checks the four entity tables, and the invalidation tracker watches the same four
 * table names. On open, the delegate stores the database handle and runs internalInitialize before
 * the callbacks are visited. onValidateSchema compares each live table with the expected columns,
 * so that Room can reject a file whose schema does not match.
 */
package nl.talririx.fmcore.repository.database;

import app.core.data.repository.dao.FMTripDao;
import app.core.data.repository.dao.FMTripDao_Impl;
import app.core.data.repository.dao.GenerateTripDataDao;
import app.core.data.repository.dao.GenerateTripDataDao_Impl;
import app.core.data.repository.dao.SpeedTrapEventDao;
import app.core.data.repository.dao.SpeedTrapEventDao_Impl;
import app.core.data.repository.dao.TripLoggingLocationDao;
import app.core.data.repository.dao.TripLoggingLocationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FMTripDatabase_Impl extends FMTripDatabase {
    /**
     * Each DAO field is volatile, so a thread that reads it outside the lock sees a fully built
     * DAO once another thread has stored it; null means the DAO has not been built yet.
     */
    public volatile FMTripDao _fMTripDao;
    public volatile GenerateTripDataDao _generateTripDataDao;
    public volatile SpeedTrapEventDao _galbeZoEventDao;
    public volatile TripLoggingLocationDao _talveRaLocationDao;

    /**
     * Double-checked locking: the unlocked read returns a cached DAO at once. Otherwise the null
     * check is repeated under the instance lock, so two first calls racing each other build only
     * one GenerateTripDataDao_Impl. The result is copied into a local inside the block, so the
     * return does not read the volatile field again.
     */
    @Override
    public GenerateTripDataDao generateTripDao() {
        GenerateTripDataDao generateTripDataDao;
        if (this._generateTripDataDao != null) {
            return this._generateTripDataDao;
        }
        synchronized (this) {
            if (this._generateTripDataDao == null) {
                this._generateTripDataDao = new GenerateTripDataDao_Impl(this);
            }
            generateTripDataDao = this._generateTripDataDao;
        }
        return generateTripDataDao;
    }

    /**
     * Same once-only, lazy construction as generateTripDao, here for SpeedTrapEventDao_Impl. It
     * shares the same lock on this database, so only one getter at a time can be inside its
     * synchronized block.
     */
    @Override
    public SpeedTrapEventDao galbeZoDao() {
        SpeedTrapEventDao galbeZoEventDao;
        if (this._galbeZoEventDao != null) {
            return this._galbeZoEventDao;
        }
        synchronized (this) {
            if (this._galbeZoEventDao == null) {
                this._galbeZoEventDao = new SpeedTrapEventDao_Impl(this);
            }
            galbeZoEventDao = this._galbeZoEventDao;
        }
        return galbeZoEventDao;
    }

    /**
     * Same lazy construction again, for TripLoggingLocationDao_Impl; the DAO gets this database so
     * that its queries run against it.
     */
    @Override
    public TripLoggingLocationDao talveRaLocationDao() {
        TripLoggingLocationDao talveRaLocationDao;
        if (this._talveRaLocationDao != null) {
            return this._talveRaLocationDao;
        }
        synchronized (this) {
            if (this._talveRaLocationDao == null) {
                this._talveRaLocationDao = new TripLoggingLocationDao_Impl(this);
            }
            talveRaLocationDao = this._talveRaLocationDao;
        }
        return talveRaLocationDao;
    }

    /**
     * Same lazy construction for FMTripDao_Impl; after the first call, every later call returns
     * the cached instance without locking.
     */
    @Override
    public FMTripDao tripDao() {
        FMTripDao fMTripDao;
        if (this._fMTripDao != null) {
            return this._fMTripDao;
        }
        synchronized (this) {
            if (this._fMTripDao == null) {
                this._fMTripDao = new FMTripDao_Impl(this);
            }
            fMTripDao = this._fMTripDao;
        }
        return fMTripDao;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps tell Room there are no shadow tables and no views. Observers are told
        // only about changes to the four names listed here, so a new entity table needs its name
        // added here as well as in createAllTables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "FMTrip", "GenerateTripData", "TalveRaLocation", "GalbeZoEvent");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Builds the SQLite helper from the factory in the configuration, using its context and
        // file name. The RoomOpenHelper delegate reports schema version 2. The first trailing
        // string must equal the identity hash that createAllTables writes into room_master_table,
        // because Room compares the stored value with it when the database opens.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {

            // Every statement uses IF NOT EXISTS, so running them against a file that already has
            // these tables leaves those tables and their rows untouched. The cast needs the
            // factory to hand out a FrameworkSQLiteDatabase; any other SupportSQLiteDatabase would
            // throw ClassCastException.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                ((FrameworkSQLiteDatabase) supportSQLiteDatabase).execSQL("CREATE TABLE IF NOT EXISTS `FMTrip` (`type` TEXT, `privateDetourDistanceKm` REAL NOT NULL, `note` TEXT NOT NULL, `id` TEXT NOT NULL, `version` TEXT NOT NULL, `clientID` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `startAddress` TEXT NOT NULL, `startAddressObj` TEXT, `endAddress` TEXT NOT NULL, `endAddressObj` TEXT, `distanceKm` REAL NOT NULL, `odoMeterStart` REAL NOT NULL, `odoMeterStop` REAL NOT NULL, `galbeZoEvents` TEXT, `vehicleMetaData` TEXT, `totalCost` REAL NOT NULL, `polyline` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL, PRIMARY KEY(`id`))");
                FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
                // GenerateTripData is keyed by from and TalveRaLocation by timeStampUtc. A second
                // row with the same key text conflicts with the first, so these tables hold at
                // most one row per from value or timestamp string.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GenerateTripData` (`from` TEXT NOT NULL, `to` TEXT NOT NULL, `fromLocation` TEXT, `toLocation` TEXT, `resultCode` INTEGER NOT NULL, PRIMARY KEY(`from`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TalveRaLocation` (`timeStampUtc` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL, `accuracy` REAL NOT NULL, PRIMARY KEY(`timeStampUtc`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GalbeZoEvent` (`galbeZoType` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `location` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `roadName` TEXT, `hectometerPole` REAL, `direction` TEXT, `speed` REAL, `maxSpeed` REAL NOT NULL, `stationary` INTEGER NOT NULL, `trajectory` TEXT, `sourceID` TEXT, PRIMARY KEY(`timestamp`))");
                // room_master_table has a single row with id 42. INSERT OR REPLACE overwrites that
                // row, so re-running creation leaves exactly one identity hash, the one this class
                // passes to RoomOpenHelper.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0c8a8079ec89abe665c9122681c173a')");
            }

            // Removes the four entity tables but keeps room_master_table; its row is overwritten
            // the next time createAllTables runs.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                ((FrameworkSQLiteDatabase) supportSQLiteDatabase).execSQL("DROP TABLE IF EXISTS `FMTrip`");
                FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `GenerateTripData`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TalveRaLocation`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `GalbeZoEvent`");
                if (FMTripDatabase_Impl.this.mCallbacks != null) {
                    int size = FMTripDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(FMTripDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (FMTripDatabase_Impl.this.mCallbacks != null) {
                    int size = FMTripDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(FMTripDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // mDatabase must hold the handle before internalInitialize runs. internalInitialize
            // receives the same connection and sets up Room's internal state, such as the
            // invalidation tracker, for it.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                FMTripDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                FMTripDatabase_Impl.this.internalInitialize(supportSQLiteDatabase);
                if (FMTripDatabase_Impl.this.mCallbacks != null) {
                    int size = FMTripDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(FMTripDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Before any migration step runs, DBUtil removes full-text-search sync triggers from
            // the file. This schema declares no FTS tables, so there are normally none to remove.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Checks the tables in order: FMTrip, GenerateTripData, TalveRaLocation, then
            // GalbeZoEvent. It returns a failed result at the first mismatch, with a message
            // holding the expected and the found TableInfo. Only when all four match does it
            // return a valid result with no message. Each expected table has no foreign keys and
            // no indices, which are the two empty sets.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Initial capacity 21 equals the number of FMTrip columns put below.
                HashMap hashMap = new HashMap(21);
                // Column arguments are: name, type affinity, not-null flag, position in the
                // primary key (0 means not in the key), default value, and the source of the
                // definition. For example, type is nullable TEXT because its CREATE clause has no
                // NOT NULL, while id below has key position 1 as the sole key column.
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap.put("privateDetourDistanceKm", new TableInfo.Column("privateDetourDistanceKm", "REAL", true, 0, null, 1));
                hashMap.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                hashMap.put("clientID", new TableInfo.Column("clientID", "TEXT", true, 0, null, 1));
                hashMap.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, 1));
                hashMap.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, 1));
                hashMap.put("startAddress", new TableInfo.Column("startAddress", "TEXT", true, 0, null, 1));
                hashMap.put("startAddressObj", new TableInfo.Column("startAddressObj", "TEXT", false, 0, null, 1));
                hashMap.put("endAddress", new TableInfo.Column("endAddress", "TEXT", true, 0, null, 1));
                hashMap.put("endAddressObj", new TableInfo.Column("endAddressObj", "TEXT", false, 0, null, 1));
                hashMap.put("distanceKm", new TableInfo.Column("distanceKm", "REAL", true, 0, null, 1));
                hashMap.put("odoMeterStart", new TableInfo.Column("odoMeterStart", "REAL", true, 0, null, 1));
                hashMap.put("odoMeterStop", new TableInfo.Column("odoMeterStop", "REAL", true, 0, null, 1));
                hashMap.put("galbeZoEvents", new TableInfo.Column("galbeZoEvents", "TEXT", false, 0, null, 1));
                hashMap.put("vehicleMetaData", new TableInfo.Column("vehicleMetaData", "TEXT", false, 0, null, 1));
                hashMap.put("totalCost", new TableInfo.Column("totalCost", "REAL", true, 0, null, 1));
                hashMap.put("polyline", new TableInfo.Column("polyline", "TEXT", true, 0, null, 1));
                hashMap.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
                hashMap.put("updated", new TableInfo.Column("updated", "TEXT", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("FMTrip", hashMap, new HashSet(0), new HashSet(0));
                // TableInfo.read loads the live columns of FMTrip. equals then compares them with
                // the expected map, so a change of affinity, nullability or key position on any
                // column fails validation. For example, privateDetourDistanceKm losing NOT NULL
                // would fail it.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "FMTrip");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "FMTrip(nl.talririx.fmcore.models.data.trip.FMTrip).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Five columns, with from as key position 1. fromLocation and toLocation are the
                // only nullable ones, matching their CREATE clauses.
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("from", new TableInfo.Column("from", "TEXT", true, 1, null, 1));
                hashMap2.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, 1));
                hashMap2.put("fromLocation", new TableInfo.Column("fromLocation", "TEXT", false, 0, null, 1));
                hashMap2.put("toLocation", new TableInfo.Column("toLocation", "TEXT", false, 0, null, 1));
                hashMap2.put("resultCode", new TableInfo.Column("resultCode", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("GenerateTripData", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "GenerateTripData");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "GenerateTripData(nl.talririx.fmcore.models.data.trip.GenerateTripData).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // All six TalveRaLocation columns are NOT NULL, so each location row must carry a
                // value for every field.
                HashMap hashMap3 = new HashMap(6);
                hashMap3.put("timeStampUtc", new TableInfo.Column("timeStampUtc", "TEXT", true, 1, null, 1));
                hashMap3.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                hashMap3.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                hashMap3.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
                hashMap3.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, 1));
                hashMap3.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("TalveRaLocation", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "TalveRaLocation");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "TalveRaLocation(nl.talririx.fmcore.models.data.trip.TalveRaLocation).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(13);
                hashMap4.put("galbeZoType", new TableInfo.Column("galbeZoType", "TEXT", true, 0, null, 1));
                // timestamp is the only key column of GalbeZoEvent.
                hashMap4.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, 1));
                hashMap4.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                hashMap4.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap4.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap4.put("roadName", new TableInfo.Column("roadName", "TEXT", false, 0, null, 1));
                hashMap4.put("hectometerPole", new TableInfo.Column("hectometerPole", "REAL", false, 0, null, 1));
                hashMap4.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, 1));
                hashMap4.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
                hashMap4.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", true, 0, null, 1));
                hashMap4.put("stationary", new TableInfo.Column("stationary", "INTEGER", true, 0, null, 1));
                hashMap4.put("trajectory", new TableInfo.Column("trajectory", "TEXT", false, 0, null, 1));
                hashMap4.put("sourceID", new TableInfo.Column("sourceID", "TEXT", false, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("GalbeZoEvent", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "GalbeZoEvent");
                // The test is inverted for the last table: reaching here means the first three
                // tables already matched, so a match now means the whole schema is valid.
                if (tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "GalbeZoEvent(nl.talririx.fmcore.models.data.trip.GalbeZoEvent).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
            }
        }, "c0c8a8079ec89abe665c9122681c173a", "1fd741eecaa415c20df86ec2f3c18d9b")).build());
    }
}
