/*
 * Room database implementation over three vehicle profile tables (car, truck, motorcycle) that
 * share nineteen columns, with car and truck adding a few of their own. createOpenHelper wraps a
 * RoomOpenHelper delegate. On first open it creates the tables and writes the identity row. On
 * each open it checks the on-disk schema against column descriptions built in code, then attaches
 * the invalidation tracker and runs registered callbacks. clearAllTables empties all three tables
 * in one transaction, then checkpoints and vacuums the file. The DAO is created on first request
 * and cached in a volatile field under double-checked locking, so callers share one instance.
 */
package nl.talririx.features.talvera.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.galvivio.VehicleProfileDao;
import app.galvivio.VehicleProfileDao_Impl;

import androidx.room.util.DBUtil;

public final class VehicleProfileDatabase_Impl extends VehicleProfileDatabase {
    /**
     * Null until getVehicleProfileDao first runs; volatile so the lock-free read there sees a
     * fully constructed instance published by another thread.
     */
    public volatile VehicleProfileDao_Impl _vehicleProfileDao;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty because there are no FTS shadow tables or views, so observers are
        // notified only through the three table names passed below.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the CREATE TABLE statements exactly; a table left out here would
        // change without any observer being told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CarVehicleProfile", "TruckVehicleProfile", "MotorcycleVehicleProfile");
    }

    @Override
    public void clearAllTables() {
        // Room's check throws when called on the main thread unless the builder allowed
        // main-thread queries, since the deletes, checkpoint and vacuum below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure part way leaves every table as
            // it was: endTransaction without setTransactionSuccessful rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CarVehicleProfile`");
            _db.execSQL("DELETE FROM `TruckVehicleProfile`");
            _db.execSQL("DELETE FROM `MotorcycleVehicleProfile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction
            if (!_db.inTransaction()) {
              // Rebuilds the file to give back the space the deletes freed. Transactions nest, so
              // if the caller already held an outer transaction it is still open after
              // endTransaction, and this step is then skipped.
              _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 2 is the schema version. The two trailing strings are the identity hash and a legacy
        // hash. On open, RoomOpenHelper compares the hash stored in room_master_table with these
        // to detect a schema that changed without a version bump.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Each table's column text must match the TableInfo built for it in
                // onValidateSchema, or validation fails on the next open. Booleans are stored as
                // INTEGER and every column is NOT NULL. IF NOT EXISTS makes a repeat call
                // harmless. The car table has the 19 shared columns plus hasTrailer and
                // trailerWeight, 21 in all.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CarVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL, `hasTrailer` INTEGER NOT NULL, `trailerWeight` INTEGER NOT NULL)");
                // The truck table has the 19 shared columns plus axles, euroClass,
                // truckVehicleType and hasTrailer, 23 in all; unlike the car table it has no
                // trailerWeight.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TruckVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL, `axles` INTEGER NOT NULL, `euroClass` INTEGER NOT NULL, `truckVehicleType` TEXT NOT NULL, `hasTrailer` INTEGER NOT NULL)");
                // The motorcycle table has only the 19 shared columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MotorcycleVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL)");
                // Room's bookkeeping table: it holds one row, which records the identity hash the
                // file was created with.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 together with INSERT OR REPLACE keeps a single row. The stored
                // hash must equal the first hash string passed to RoomOpenHelper below, or the
                // next open treats the schema as changed.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ac957c27f74dd815ca8336b662058f9')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops only the three entity tables. Room calls this before createAllTables when
                // it rebuilds the database destructively instead of migrating.
                db.execSQL("DROP TABLE IF EXISTS `CarVehicleProfile`");
                db.execSQL("DROP TABLE IF EXISTS `TruckVehicleProfile`");
                db.execSQL("DROP TABLE IF EXISTS `MotorcycleVehicleProfile`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is set up and before user callbacks
                // run, so code in those callbacks works against an open, tracked database.
                mDatabase = db;
                // Prepares invalidation tracking on this connection so later writes to the three
                // tables can reach observers.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks get onOpen in list order, only after Room's own
                        // setup above has finished.
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before any migration runs so that
                // migration steps can alter tables freely.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing needs restoring after migration because there are no FTS tables whose
            // triggers would have to be recreated.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Checks the tables in order: car, truck, motorcycle. It returns at the first
            // mismatch, so later tables are not checked. The failure message names the entity
            // class and shows the expected and the found description.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsCarVehicleProfile = new HashMap<String, TableInfo.Column>(21);
                // Arguments are the name, type affinity, NOT NULL flag and primary key position (1
                // for id, 0 for every other column), then no default value, then a marker saying
                // the column comes from the entity.
                _columnsCarVehicleProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCarVehicleProfile.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
                _columnsCarVehicleProfile.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                _columnsCarVehicleProfile.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                _columnsCarVehicleProfile.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                _columnsCarVehicleProfile.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
                _columnsCarVehicleProfile.put("length", new TableInfo.Column("length", "REAL", true, 0, null, 1));
                _columnsCarVehicleProfile.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
                _columnsCarVehicleProfile.put("alwaysHasASpeedLimit", new TableInfo.Column("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
                _columnsCarVehicleProfile.put("make", new TableInfo.Column("make", "TEXT", true, 0, null, 1));
                _columnsCarVehicleProfile.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                _columnsCarVehicleProfile.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", true, 0, null, 1));
                _columnsCarVehicleProfile.put("licensePlateCountry", new TableInfo.Column("licensePlateCountry", "INTEGER", true, 0, null, 1));
                _columnsCarVehicleProfile.put("odometerValue", new TableInfo.Column("odometerValue", "REAL", true, 0, null, 1));
                _columnsCarVehicleProfile.put("isTalveRaProfile", new TableInfo.Column("isTalveRaProfile", "INTEGER", true, 0, null, 1));
                _columnsCarVehicleProfile.put("admissionDate", new TableInfo.Column("admissionDate", "TEXT", true, 0, null, 1));
                _columnsCarVehicleProfile.put("emissionClass", new TableInfo.Column("emissionClass", "TEXT", true, 0, null, 1));
                _columnsCarVehicleProfile.put("fuelType", new TableInfo.Column("fuelType", "TEXT", true, 0, null, 1));
                _columnsCarVehicleProfile.put("costPerKm", new TableInfo.Column("costPerKm", "REAL", true, 0, null, 1));
                _columnsCarVehicleProfile.put("hasTrailer", new TableInfo.Column("hasTrailer", "INTEGER", true, 0, null, 1));
                _columnsCarVehicleProfile.put("trailerWeight", new TableInfo.Column("trailerWeight", "INTEGER", true, 0, null, 1));
                // Empty because the CREATE statement declares no foreign keys or indices. Adding
                // an index there would also need a matching entry here, or the equality check
                // below fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCarVehicleProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCarVehicleProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCarVehicleProfile = new TableInfo("CarVehicleProfile", _columnsCarVehicleProfile, _foreignKeysCarVehicleProfile, _indicesCarVehicleProfile);
                // Reads the table's real columns, keys and indices from the open file. For
                // example, a file whose car table lacks trailerWeight yields 20 columns, the
                // equality check fails and the open is rejected with both listings.
                final TableInfo _existingCarVehicleProfile = TableInfo.read(db, "CarVehicleProfile");
                if (!_infoCarVehicleProfile.equals(_existingCarVehicleProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "CarVehicleProfile(nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile).\n"
                            + " Expected:\n" + _infoCarVehicleProfile + "\n"
                            + " Found:\n" + _existingCarVehicleProfile);
                }
                // Capacity 23 matches the truck column count. The entries must mirror the truck
                // CREATE statement, including axles, euroClass, truckVehicleType and hasTrailer.
                final HashMap<String, TableInfo.Column> _columnsTruckVehicleProfile = new HashMap<String, TableInfo.Column>(23);
                _columnsTruckVehicleProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTruckVehicleProfile.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("length", new TableInfo.Column("length", "REAL", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("alwaysHasASpeedLimit", new TableInfo.Column("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("make", new TableInfo.Column("make", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("licensePlateCountry", new TableInfo.Column("licensePlateCountry", "INTEGER", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("odometerValue", new TableInfo.Column("odometerValue", "REAL", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("isTalveRaProfile", new TableInfo.Column("isTalveRaProfile", "INTEGER", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("admissionDate", new TableInfo.Column("admissionDate", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("emissionClass", new TableInfo.Column("emissionClass", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("fuelType", new TableInfo.Column("fuelType", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("costPerKm", new TableInfo.Column("costPerKm", "REAL", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("axles", new TableInfo.Column("axles", "INTEGER", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("euroClass", new TableInfo.Column("euroClass", "INTEGER", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("truckVehicleType", new TableInfo.Column("truckVehicleType", "TEXT", true, 0, null, 1));
                _columnsTruckVehicleProfile.put("hasTrailer", new TableInfo.Column("hasTrailer", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTruckVehicleProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTruckVehicleProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTruckVehicleProfile = new TableInfo("TruckVehicleProfile", _columnsTruckVehicleProfile, _foreignKeysTruckVehicleProfile, _indicesTruckVehicleProfile);
                final TableInfo _existingTruckVehicleProfile = TableInfo.read(db, "TruckVehicleProfile");
                if (!_infoTruckVehicleProfile.equals(_existingTruckVehicleProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "TruckVehicleProfile(nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile).\n"
                            + " Expected:\n" + _infoTruckVehicleProfile + "\n"
                            + " Found:\n" + _existingTruckVehicleProfile);
                }
                // Capacity 19 matches the motorcycle column count: the shared columns with nothing
                // added.
                final HashMap<String, TableInfo.Column> _columnsMotorcycleVehicleProfile = new HashMap<String, TableInfo.Column>(19);
                _columnsMotorcycleVehicleProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMotorcycleVehicleProfile.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("length", new TableInfo.Column("length", "REAL", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("alwaysHasASpeedLimit", new TableInfo.Column("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("make", new TableInfo.Column("make", "TEXT", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("licensePlateCountry", new TableInfo.Column("licensePlateCountry", "INTEGER", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("odometerValue", new TableInfo.Column("odometerValue", "REAL", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("isTalveRaProfile", new TableInfo.Column("isTalveRaProfile", "INTEGER", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("admissionDate", new TableInfo.Column("admissionDate", "TEXT", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("emissionClass", new TableInfo.Column("emissionClass", "TEXT", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("fuelType", new TableInfo.Column("fuelType", "TEXT", true, 0, null, 1));
                _columnsMotorcycleVehicleProfile.put("costPerKm", new TableInfo.Column("costPerKm", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMotorcycleVehicleProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMotorcycleVehicleProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMotorcycleVehicleProfile = new TableInfo("MotorcycleVehicleProfile", _columnsMotorcycleVehicleProfile, _foreignKeysMotorcycleVehicleProfile, _indicesMotorcycleVehicleProfile);
                final TableInfo _existingMotorcycleVehicleProfile = TableInfo.read(db, "MotorcycleVehicleProfile");
                if (!_infoMotorcycleVehicleProfile.equals(_existingMotorcycleVehicleProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "MotorcycleVehicleProfile(nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile).\n"
                            + " Expected:\n" + _infoMotorcycleVehicleProfile + "\n"
                            + " Found:\n" + _existingMotorcycleVehicleProfile);
                }
                // Reached only when all three tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7ac957c27f74dd815ca8336b662058f9", "7b3461290d0c7bce3502077c17fd9473");
        // Built from the database name and context the builder supplied. The callback is the
        // RoomOpenHelper above, so opening the file drives its create, migrate, validate and open
        // steps.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the builder's configuration, so the underlying SQLite open helper
        // is chosen there and not in this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, so no auto-migrations exist for any version step.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty converter list, so Room requires no type converter
        // instances for it.
        _typeConvertersMap.put(VehicleProfileDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public VehicleProfileDao getVehicleProfileDao() {
        // Lock-free fast path for every call after the first; it relies on the field being
        // volatile.
        if (_vehicleProfileDao != null) {
            return _vehicleProfileDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock because another thread may have created the DAO between
                // the first check and acquiring the lock; without this, two instances could be
                // built and one overwritten.
                if(_vehicleProfileDao == null) {
                    _vehicleProfileDao = new VehicleProfileDao_Impl(this);
                }
                return _vehicleProfileDao;
            }
        }
    }
}
