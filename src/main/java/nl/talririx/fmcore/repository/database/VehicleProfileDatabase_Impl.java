/*
 * Provides the Room database that stores vehicle profiles in three tables at schema version 2:
 * CarVehicleProfile, TruckVehicleProfile and MotorcycleVehicleProfile. createOpenHelper wraps a
 * delegate that creates, drops and validates those tables in a RoomOpenHelper, then asks the
 * configured factory for a SupportSQLiteOpenHelper that calls back into it. When a connection
 * opens, the delegate stores the handle in mDatabase and starts the invalidation tracker, which
 * createInvalidationTracker builds over the same three table names. vehicleProfileDao lazily
 * builds a single DAO bound to this database and returns that same instance on every later call.
 */
package nl.talririx.fmcore.repository.database;

import android.content.Context;

import app.galvivio.VehicleProfileDao;
import app.core.data.repository.vehicle.VehicleProfileDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

/**
 * Concrete subclass of VehicleProfileDatabase whose overrides supply the open helper, the
 * invalidation tracker and the DAO that the rest of the database code works through.
 */
public final class VehicleProfileDatabase_Impl extends VehicleProfileDatabase {
  /**
   * Stays null until the first vehicleProfileDao call. It is volatile so that a thread reading it
   * outside the lock sees the instance another thread assigned inside the lock.
   */
  public volatile VehicleProfileDao _vehicleProfileDao;

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version. The first string after the delegate is the
    // identity hash that createAllTables writes into room_master_table, and RoomOpenHelper
    // compares the stored value with it when an existing file is opened.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Holds 21 columns: the 19 that all three tables share, plus hasTrailer and trailerWeight.
        // Every column is NOT NULL, and AUTOINCREMENT stops SQLite from reusing the id of a
        // deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CarVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL, `hasTrailer` INTEGER NOT NULL, `trailerWeight` INTEGER NOT NULL)");
        // Holds 23 columns: the 19 shared ones plus axles, euroClass, truckVehicleType and
        // hasTrailer. Unlike the car table it has no trailerWeight column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TruckVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL, `axles` INTEGER NOT NULL, `euroClass` INTEGER NOT NULL, `truckVehicleType` TEXT NOT NULL, `hasTrailer` INTEGER NOT NULL)");
        // Holds only the 19 columns that the car and truck tables also declare, with no trailer or
        // axle fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MotorcycleVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL)");
        // Bookkeeping table that holds the schema identity hash, so a later open can tell whether
        // the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps the table at one row, even if createAllTables
        // runs again on a file that already has the table.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ac957c27f74dd815ca8336b662058f9')");
      }

      // Drops the three profile tables but not room_master_table. No foreign keys are declared, so
      // the order of the drops does not matter.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CarVehicleProfile`");
        db.execSQL("DROP TABLE IF EXISTS `TruckVehicleProfile`");
        db.execSQL("DROP TABLE IF EXISTS `MotorcycleVehicleProfile`");
        // The list is read through the enclosing instance, because the delegate is an anonymous
        // inner class with no field of its own.
        List<RoomDatabase.Callback> callbacks = VehicleProfileDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          // The registered callbacks do no work here; each one is only checked for null.
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VehicleProfileDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Runs after createAllTables when a new database file is made. Apart from the null check on
      // each registered callback it does nothing.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> callbacks = VehicleProfileDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VehicleProfileDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Runs on every open, after any create or migrate step.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialised, so later work through this
        // instance uses the connection that was just opened.
        VehicleProfileDatabase_Impl.this.mDatabase = db;
        // Sets up invalidation tracking on this connection. Without it, observers of the three
        // tables listed in createInvalidationTracker would not be told about writes.
        VehicleProfileDatabase_Impl.this.internalInitInvalidationTracker(db);
        List<RoomDatabase.Callback> callbacks = VehicleProfileDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VehicleProfileDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migrations run. The empty shadow-table map
        // in createInvalidationTracker shows that this schema declares no FTS tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks each table in turn, car then truck then motorcycle. For each one it builds the
      // expected TableInfo, reads the actual one from the file with TableInfo.read and compares
      // the two. The first mismatch returns a failed result, so later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The capacity of 21 equals the car table's column count. Each Column records its name,
        // its SQL type, NOT NULL as true, its primary-key position, no default value and the value
        // 1 for the last argument.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCarVehicleProfile = new HashMap<String, androidx.room.util.TableInfo.Column>(21);
        // id is the only column with primary-key position 1. Every other column uses 0, meaning it
        // is not part of the key.
        _columnsCarVehicleProfile.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCarVehicleProfile.put("vehicleType", new androidx.room.util.TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("isDefault", new androidx.room.util.TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("weight", new androidx.room.util.TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("height", new androidx.room.util.TableInfo.Column("height", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("width", new androidx.room.util.TableInfo.Column("width", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("length", new androidx.room.util.TableInfo.Column("length", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("visible", new androidx.room.util.TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("alwaysHasASpeedLimit", new androidx.room.util.TableInfo.Column("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("make", new androidx.room.util.TableInfo.Column("make", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("model", new androidx.room.util.TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("licensePlate", new androidx.room.util.TableInfo.Column("licensePlate", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("licensePlateCountry", new androidx.room.util.TableInfo.Column("licensePlateCountry", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("odometerValue", new androidx.room.util.TableInfo.Column("odometerValue", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("isTalveRaProfile", new androidx.room.util.TableInfo.Column("isTalveRaProfile", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("admissionDate", new androidx.room.util.TableInfo.Column("admissionDate", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("emissionClass", new androidx.room.util.TableInfo.Column("emissionClass", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("fuelType", new androidx.room.util.TableInfo.Column("fuelType", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("costPerKm", new androidx.room.util.TableInfo.Column("costPerKm", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("hasTrailer", new androidx.room.util.TableInfo.Column("hasTrailer", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("trailerWeight", new androidx.room.util.TableInfo.Column("trailerWeight", "INTEGER", true, 0, null, 1));
        // The foreign-key and index sets are empty because the CREATE statement declares neither.
        // Adding an index to the SQL without adding it here would make validation fail.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCarVehicleProfile = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCarVehicleProfile = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCarVehicleProfile = new androidx.room.util.TableInfo("CarVehicleProfile", _columnsCarVehicleProfile, _foreignKeysCarVehicleProfile, _indicesCarVehicleProfile);
        final androidx.room.util.TableInfo _existingCarVehicleProfile = androidx.room.util.TableInfo.read(db, "CarVehicleProfile");
        // Any difference fails the open, such as a missing column, a different type or a changed
        // nullability.
        if (! _infoCarVehicleProfile.equals(_existingCarVehicleProfile)) {
          // The message names the table, the model class it maps to, and the printed expected and
          // found descriptions, so a maintainer can compare them line by line.
          return new RoomOpenHelper.ValidationResult(false, "CarVehicleProfile(nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile).\n"
                  + " Expected:\n" + _infoCarVehicleProfile + "\n"
                  + " Found:\n" + _existingCarVehicleProfile);
        }
        // The capacity of 23 equals the truck table's column count: the 19 shared columns plus
        // axles, euroClass, truckVehicleType and hasTrailer.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTruckVehicleProfile = new HashMap<String, androidx.room.util.TableInfo.Column>(23);
        _columnsTruckVehicleProfile.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTruckVehicleProfile.put("vehicleType", new androidx.room.util.TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("isDefault", new androidx.room.util.TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("weight", new androidx.room.util.TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("height", new androidx.room.util.TableInfo.Column("height", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("width", new androidx.room.util.TableInfo.Column("width", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("length", new androidx.room.util.TableInfo.Column("length", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("visible", new androidx.room.util.TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("alwaysHasASpeedLimit", new androidx.room.util.TableInfo.Column("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("make", new androidx.room.util.TableInfo.Column("make", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("model", new androidx.room.util.TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("licensePlate", new androidx.room.util.TableInfo.Column("licensePlate", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("licensePlateCountry", new androidx.room.util.TableInfo.Column("licensePlateCountry", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("odometerValue", new androidx.room.util.TableInfo.Column("odometerValue", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("isTalveRaProfile", new androidx.room.util.TableInfo.Column("isTalveRaProfile", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("admissionDate", new androidx.room.util.TableInfo.Column("admissionDate", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("emissionClass", new androidx.room.util.TableInfo.Column("emissionClass", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("fuelType", new androidx.room.util.TableInfo.Column("fuelType", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("costPerKm", new androidx.room.util.TableInfo.Column("costPerKm", "REAL", true, 0, null, 1));
        // These three truck-only columns must keep the types used in the CREATE statement
        // (INTEGER, INTEGER, TEXT). Otherwise an existing file created from that statement would
        // fail this check.
        _columnsTruckVehicleProfile.put("axles", new androidx.room.util.TableInfo.Column("axles", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("euroClass", new androidx.room.util.TableInfo.Column("euroClass", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("truckVehicleType", new androidx.room.util.TableInfo.Column("truckVehicleType", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("hasTrailer", new androidx.room.util.TableInfo.Column("hasTrailer", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTruckVehicleProfile = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTruckVehicleProfile = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTruckVehicleProfile = new androidx.room.util.TableInfo("TruckVehicleProfile", _columnsTruckVehicleProfile, _foreignKeysTruckVehicleProfile, _indicesTruckVehicleProfile);
        final androidx.room.util.TableInfo _existingTruckVehicleProfile = androidx.room.util.TableInfo.read(db, "TruckVehicleProfile");
        if (! _infoTruckVehicleProfile.equals(_existingTruckVehicleProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "TruckVehicleProfile(nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile).\n"
                  + " Expected:\n" + _infoTruckVehicleProfile + "\n"
                  + " Found:\n" + _existingTruckVehicleProfile);
        }
        // The capacity of 19 equals the motorcycle table's column count, which has no trailer,
        // axle or class columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMotorcycleVehicleProfile = new HashMap<String, androidx.room.util.TableInfo.Column>(19);
        _columnsMotorcycleVehicleProfile.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMotorcycleVehicleProfile.put("vehicleType", new androidx.room.util.TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("isDefault", new androidx.room.util.TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("weight", new androidx.room.util.TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("height", new androidx.room.util.TableInfo.Column("height", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("width", new androidx.room.util.TableInfo.Column("width", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("length", new androidx.room.util.TableInfo.Column("length", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("visible", new androidx.room.util.TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("alwaysHasASpeedLimit", new androidx.room.util.TableInfo.Column("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("make", new androidx.room.util.TableInfo.Column("make", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("model", new androidx.room.util.TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("licensePlate", new androidx.room.util.TableInfo.Column("licensePlate", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("licensePlateCountry", new androidx.room.util.TableInfo.Column("licensePlateCountry", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("odometerValue", new androidx.room.util.TableInfo.Column("odometerValue", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("isTalveRaProfile", new androidx.room.util.TableInfo.Column("isTalveRaProfile", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("admissionDate", new androidx.room.util.TableInfo.Column("admissionDate", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("emissionClass", new androidx.room.util.TableInfo.Column("emissionClass", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("fuelType", new androidx.room.util.TableInfo.Column("fuelType", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("costPerKm", new androidx.room.util.TableInfo.Column("costPerKm", "REAL", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMotorcycleVehicleProfile = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMotorcycleVehicleProfile = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMotorcycleVehicleProfile = new androidx.room.util.TableInfo("MotorcycleVehicleProfile", _columnsMotorcycleVehicleProfile, _foreignKeysMotorcycleVehicleProfile, _indicesMotorcycleVehicleProfile);
        final androidx.room.util.TableInfo _existingMotorcycleVehicleProfile = androidx.room.util.TableInfo.read(db, "MotorcycleVehicleProfile");
        if (! _infoMotorcycleVehicleProfile.equals(_existingMotorcycleVehicleProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "MotorcycleVehicleProfile(nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile).\n"
                  + " Expected:\n" + _infoMotorcycleVehicleProfile + "\n"
                  + " Found:\n" + _existingMotorcycleVehicleProfile);
        }
        // Reached only when all three tables match, so the open goes ahead with a valid schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migrations for this schema.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {}
    }, "7ac957c27f74dd815ca8336b662058f9", "7b3461290d0c7bce3502077c17fd9473");
    // The context is required, and a null context is rejected with IllegalArgumentException before
    // any helper is built. The name is passed through as it is; with the platform SQLite helper, a
    // null name gives an in-memory database.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Attaching _openCallback is what makes the delegate's create, open, migrate and validate
    // hooks run when the helper opens the file.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory taken from the DatabaseConfiguration decides which SQLite helper implementation
    // is actually used.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty because the schema has no FTS tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these three tables notify observers, so a new table must be added to this
    // list as well as to createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CarVehicleProfile", "TruckVehicleProfile", "MotorcycleVehicleProfile");
  }

  @Override
  public VehicleProfileDao vehicleProfileDao() {
    // Fast path without the lock, once the DAO exists.
    if (_vehicleProfileDao != null) {
      return _vehicleProfileDao;
    } else {
      // Two threads can both see null above. The second null check inside the lock ensures that
      // only one of them constructs the DAO.
      synchronized(this) {
        if(_vehicleProfileDao == null) {
          // The DAO receives this database instance and performs its queries through it.
          _vehicleProfileDao = new VehicleProfileDaoImpl(this);
        }
        return _vehicleProfileDao;
      }
    }
  }
}
