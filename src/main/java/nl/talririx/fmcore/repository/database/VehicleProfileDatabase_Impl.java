package nl.talririx.fmcore.repository.database;

import android.content.Context;

import app.core.data.repository.vehicle.VehicleProfileDao;
import app.core.data.repository.vehicle.VehicleProfileDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import p2.w.i_2;
import p2.w.j;
import p2.w.q;

/**
 * Holds the schema of the three vehicle-profile tables and hands out one shared VehicleProfileDao
 * per database instance.
 */
public final class VehicleProfileDatabase_Impl extends VehicleProfileDatabase {
  /**
   * Volatile so that the unlocked read in vehicleProfileDao() sees a fully built DAO once another
   * thread has set it.
   */
  public volatile VehicleProfileDao _vehicleProfileDao;

  @Override
  public p2.y.a.c e(p2.w.c configuration) {
    // The first string passed after this callback is the same hash that a() writes into
    // room_master_table. If the schema changes, both places must change together or they will
    // disagree.
    final p2.w.q _openCallback = new p2.w.q(configuration, new p2.w.q.a(2) {
      // Creates the three tables and the master row. IF NOT EXISTS leaves tables that already
      // exist untouched, and INSERT OR REPLACE on id 42 keeps exactly one hash row however often
      // this runs. Every column is NOT NULL, so inserts must give each one a value.
      @Override
      public void a(p2.y.a.b db) {
        ((p2.y.a.f.a) db).a.execSQL("CREATE TABLE IF NOT EXISTS `CarVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL, `hasTrailer` INTEGER NOT NULL, `trailerWeight` INTEGER NOT NULL)");
        ((p2.y.a.f.a) db).a.execSQL("CREATE TABLE IF NOT EXISTS `TruckVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL, `axles` INTEGER NOT NULL, `euroClass` INTEGER NOT NULL, `truckVehicleType` TEXT NOT NULL, `hasTrailer` INTEGER NOT NULL)");
        ((p2.y.a.f.a) db).a.execSQL("CREATE TABLE IF NOT EXISTS `MotorcycleVehicleProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleType` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `length` REAL NOT NULL, `visible` INTEGER NOT NULL, `alwaysHasASpeedLimit` INTEGER NOT NULL, `make` TEXT NOT NULL, `model` TEXT NOT NULL, `licensePlate` TEXT NOT NULL, `licensePlateCountry` INTEGER NOT NULL, `odometerValue` REAL NOT NULL, `isTalveRaProfile` INTEGER NOT NULL, `admissionDate` TEXT NOT NULL, `emissionClass` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `costPerKm` REAL NOT NULL)");
        ((p2.y.a.f.a) db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((p2.y.a.f.a) db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ac957c27f74dd815ca8336b662058f9')");
      }

      // Drops all three tables with their rows, and IF EXISTS lets this run even if some are
      // missing. room_master_table is not dropped here.
      @Override
      public void b(p2.y.a.b db) {
        ((p2.y.a.f.a) db).a.execSQL("DROP TABLE IF EXISTS `CarVehicleProfile`");
        ((p2.y.a.f.a) db).a.execSQL("DROP TABLE IF EXISTS `TruckVehicleProfile`");
        ((p2.y.a.f.a) db).a.execSQL("DROP TABLE IF EXISTS `MotorcycleVehicleProfile`");
        List<j.b> callbacks = VehicleProfileDatabase_Impl.this.h;
        if (callbacks != null) {
          // The registered callbacks do no work here; each one is only checked for null.
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VehicleProfileDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(p2.y.a.b db) {
        // This is the same null-only pass over the callbacks as in b(). A null list is skipped.
        List<j.b> callbacks = VehicleProfileDatabase_Impl.this.h;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VehicleProfileDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(p2.y.a.b db) {
        // The db is stored before h(db) is called, so the field is already set if that call
        // reaches it.
        VehicleProfileDatabase_Impl.this.a_4 = db;
        VehicleProfileDatabase_Impl.this.h(db);
        // This is the same null-only pass as in b(), run after the db is stored and h(db) has been
        // called.
        List<j.b> callbacks = VehicleProfileDatabase_Impl.this.h;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VehicleProfileDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void f(p2.y.a.b db) {
        p2.w.y.b.a(db);
      }

      @Override
      public q.b g(p2.y.a.b db) {
        // Each capacity equals that table's column count. All three tables share 19 columns. Car
        // adds hasTrailer and trailerWeight (19 + 2 = 21), Truck adds four (23), and Motorcycle
        // adds none (19).
        final HashMap<String, p2.w.y.c.a> _columnsCarVehicleProfile = new HashMap<String, p2.w.y.c.a>(21);
        // id is the only entry with 1 as its fourth argument, just as it is the only PRIMARY KEY
        // column in the CREATE statement.
        _columnsCarVehicleProfile.put("id", new p2.w.y.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsCarVehicleProfile.put("vehicleType", new p2.w.y.c.a("vehicleType", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("isDefault", new p2.w.y.c.a("isDefault", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("weight", new p2.w.y.c.a("weight", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("height", new p2.w.y.c.a("height", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("width", new p2.w.y.c.a("width", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("length", new p2.w.y.c.a("length", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("visible", new p2.w.y.c.a("visible", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("alwaysHasASpeedLimit", new p2.w.y.c.a("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("make", new p2.w.y.c.a("make", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("model", new p2.w.y.c.a("model", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("licensePlate", new p2.w.y.c.a("licensePlate", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("licensePlateCountry", new p2.w.y.c.a("licensePlateCountry", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("odometerValue", new p2.w.y.c.a("odometerValue", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("isTalveRaProfile", new p2.w.y.c.a("isTalveRaProfile", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("admissionDate", new p2.w.y.c.a("admissionDate", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("emissionClass", new p2.w.y.c.a("emissionClass", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("fuelType", new p2.w.y.c.a("fuelType", "TEXT", true, 0, null, 1));
        _columnsCarVehicleProfile.put("costPerKm", new p2.w.y.c.a("costPerKm", "REAL", true, 0, null, 1));
        _columnsCarVehicleProfile.put("hasTrailer", new p2.w.y.c.a("hasTrailer", "INTEGER", true, 0, null, 1));
        _columnsCarVehicleProfile.put("trailerWeight", new p2.w.y.c.a("trailerWeight", "INTEGER", true, 0, null, 1));
        // These sets are empty because the CREATE statement declares no foreign keys and no
        // indices. Adding either there means adding it here too.
        final HashSet<p2.w.y.c.b> _foreignKeysCarVehicleProfile = new HashSet<p2.w.y.c.b>(0);
        final HashSet<p2.w.y.c.d> _indicesCarVehicleProfile = new HashSet<p2.w.y.c.d>(0);
        final p2.w.y.c _infoCarVehicleProfile = new p2.w.y.c("CarVehicleProfile", _columnsCarVehicleProfile, _foreignKeysCarVehicleProfile, _indicesCarVehicleProfile);
        final p2.w.y.c _existingCarVehicleProfile = p2.w.y.c.a(db, "CarVehicleProfile");
        if (! _infoCarVehicleProfile.equals(_existingCarVehicleProfile)) {
          // g() returns at the first table that differs, so a bad CarVehicleProfile hides any
          // differences in the two tables after it. The message carries both the expected and the
          // found layout.
          return new q.b(false, "CarVehicleProfile(nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile).\n"
                  + " Expected:\n" + _infoCarVehicleProfile + "\n"
                  + " Found:\n" + _existingCarVehicleProfile);
        }
        // TruckVehicleProfile is only checked once CarVehicleProfile has matched. Its columns
        // differ from Car's because it has axles, euroClass and truckVehicleType but no
        // trailerWeight.
        final HashMap<String, p2.w.y.c.a> _columnsTruckVehicleProfile = new HashMap<String, p2.w.y.c.a>(23);
        _columnsTruckVehicleProfile.put("id", new p2.w.y.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsTruckVehicleProfile.put("vehicleType", new p2.w.y.c.a("vehicleType", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("isDefault", new p2.w.y.c.a("isDefault", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("weight", new p2.w.y.c.a("weight", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("height", new p2.w.y.c.a("height", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("width", new p2.w.y.c.a("width", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("length", new p2.w.y.c.a("length", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("visible", new p2.w.y.c.a("visible", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("alwaysHasASpeedLimit", new p2.w.y.c.a("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("make", new p2.w.y.c.a("make", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("model", new p2.w.y.c.a("model", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("licensePlate", new p2.w.y.c.a("licensePlate", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("licensePlateCountry", new p2.w.y.c.a("licensePlateCountry", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("odometerValue", new p2.w.y.c.a("odometerValue", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("isTalveRaProfile", new p2.w.y.c.a("isTalveRaProfile", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("admissionDate", new p2.w.y.c.a("admissionDate", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("emissionClass", new p2.w.y.c.a("emissionClass", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("fuelType", new p2.w.y.c.a("fuelType", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("costPerKm", new p2.w.y.c.a("costPerKm", "REAL", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("axles", new p2.w.y.c.a("axles", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("euroClass", new p2.w.y.c.a("euroClass", "INTEGER", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("truckVehicleType", new p2.w.y.c.a("truckVehicleType", "TEXT", true, 0, null, 1));
        _columnsTruckVehicleProfile.put("hasTrailer", new p2.w.y.c.a("hasTrailer", "INTEGER", true, 0, null, 1));
        final HashSet<p2.w.y.c.b> _foreignKeysTruckVehicleProfile = new HashSet<p2.w.y.c.b>(0);
        final HashSet<p2.w.y.c.d> _indicesTruckVehicleProfile = new HashSet<p2.w.y.c.d>(0);
        final p2.w.y.c _infoTruckVehicleProfile = new p2.w.y.c("TruckVehicleProfile", _columnsTruckVehicleProfile, _foreignKeysTruckVehicleProfile, _indicesTruckVehicleProfile);
        final p2.w.y.c _existingTruckVehicleProfile = p2.w.y.c.a(db, "TruckVehicleProfile");
        if (! _infoTruckVehicleProfile.equals(_existingTruckVehicleProfile)) {
          return new q.b(false, "TruckVehicleProfile(nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile).\n"
                  + " Expected:\n" + _infoTruckVehicleProfile + "\n"
                  + " Found:\n" + _existingTruckVehicleProfile);
        }
        // MotorcycleVehicleProfile has only the 19 shared columns and no trailer columns at all.
        final HashMap<String, p2.w.y.c.a> _columnsMotorcycleVehicleProfile = new HashMap<String, p2.w.y.c.a>(19);
        _columnsMotorcycleVehicleProfile.put("id", new p2.w.y.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsMotorcycleVehicleProfile.put("vehicleType", new p2.w.y.c.a("vehicleType", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("isDefault", new p2.w.y.c.a("isDefault", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("weight", new p2.w.y.c.a("weight", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("height", new p2.w.y.c.a("height", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("width", new p2.w.y.c.a("width", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("length", new p2.w.y.c.a("length", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("visible", new p2.w.y.c.a("visible", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("alwaysHasASpeedLimit", new p2.w.y.c.a("alwaysHasASpeedLimit", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("make", new p2.w.y.c.a("make", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("model", new p2.w.y.c.a("model", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("licensePlate", new p2.w.y.c.a("licensePlate", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("licensePlateCountry", new p2.w.y.c.a("licensePlateCountry", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("odometerValue", new p2.w.y.c.a("odometerValue", "REAL", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("isTalveRaProfile", new p2.w.y.c.a("isTalveRaProfile", "INTEGER", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("admissionDate", new p2.w.y.c.a("admissionDate", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("emissionClass", new p2.w.y.c.a("emissionClass", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("fuelType", new p2.w.y.c.a("fuelType", "TEXT", true, 0, null, 1));
        _columnsMotorcycleVehicleProfile.put("costPerKm", new p2.w.y.c.a("costPerKm", "REAL", true, 0, null, 1));
        final HashSet<p2.w.y.c.b> _foreignKeysMotorcycleVehicleProfile = new HashSet<p2.w.y.c.b>(0);
        final HashSet<p2.w.y.c.d> _indicesMotorcycleVehicleProfile = new HashSet<p2.w.y.c.d>(0);
        final p2.w.y.c _infoMotorcycleVehicleProfile = new p2.w.y.c("MotorcycleVehicleProfile", _columnsMotorcycleVehicleProfile, _foreignKeysMotorcycleVehicleProfile, _indicesMotorcycleVehicleProfile);
        final p2.w.y.c _existingMotorcycleVehicleProfile = p2.w.y.c.a(db, "MotorcycleVehicleProfile");
        if (! _infoMotorcycleVehicleProfile.equals(_existingMotorcycleVehicleProfile)) {
          return new q.b(false, "MotorcycleVehicleProfile(nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile).\n"
                  + " Expected:\n" + _infoMotorcycleVehicleProfile + "\n"
                  + " Found:\n" + _existingMotorcycleVehicleProfile);
        }
        // Reached only when all three tables match their expected layout.
        return new q.b(true, null);
      }

      // Intentionally does nothing.
      @Override
      public void e(p2.y.a.b db) {}
    }, "7ac957c27f74dd815ca8336b662058f9", "7b3461290d0c7bce3502077c17fd9473");
    // Only the context is checked here. A null name is passed on unchecked.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Fails before the open callback is handed on, so no helper is built without a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final p2.y.a.c.b _sqliteConfig = new p2.y.a.c.b(_context, _name, _openCallback);
    return configuration.a.a(_sqliteConfig);
  }

  /**
   * Lists the same three tables in the same order as a() and b(). The maps are empty because the
   * schema has no shadow tables and no views.
   */
  @Override
  public i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "CarVehicleProfile", "TruckVehicleProfile", "MotorcycleVehicleProfile");
  }

  @Override
  public VehicleProfileDao vehicleProfileDao() {
    // The fast path takes no lock once the DAO exists.
    if (_vehicleProfileDao != null) {
      return _vehicleProfileDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads arriving together build only one
        // VehicleProfileDaoImpl.
        if(_vehicleProfileDao == null) {
          _vehicleProfileDao = new VehicleProfileDaoImpl(this);
        }
        return _vehicleProfileDao;
      }
    }
  }
}
