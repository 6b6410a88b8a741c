/*
 * Declares the Room database for vehicle profiles, with one DAO accessor, a static instance slot
 * and a single migration from version 1 to version 2. The migration rebuilds three tables the same
 * way: it creates a _new table with the target columns, copies the shared columns from the old
 * table, drops the old table and renames the new one into place. The car and truck tables carry
 * extra columns that the motorcycle table does not.
 */
package nl.talririx.fmcore.repository.database;

import app.galvivio.VehicleProfileDao;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VehicleProfileDatabase extends RoomDatabase {
    /**
     * The companion is built with a null DefaultConstructorMarker; that Kotlin marker type only
     * tells constructor overloads apart and carries no value.
     */
    public static final VehicleProfileDatabase.Companion companion = new VehicleProfileDatabase.Companion(null);
    /**
     * Room applies this migration, once it is registered with the database builder, to bring a
     * version 1 file up to version 2.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Rebuilds each profile table with the new schema and copies the existing rows over.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The new car table adds hasTrailer and trailerWeight after the 19 shared columns. The
            // SELECT below reads both from the old CarVehicleProfile, so the version 1 table must
            // already have them, or SQLite rejects the INSERT with no such column.
            String createCarTable = new StringBuilder().append("CREATE TABLE CarVehicleProfile_new (")
                    .append("id INTEGER NOT NULL, vehicleType TEXT NOT NULL, isDefault INTEGER NOT NULL, weight REAL NOT NULL, height REAL NOT NULL, width REAL NOT NULL, length FLOREALAT NOT NULL, visible INTEGER NOT NULL, alwaysHasASpeedLimit INTEGER NOT NULL, make TEXT NOT NULL, model TEXT NOT NULL, licensePlate TEXT NOT NULL, licensePlateCountry INTEGER NOT NULL, odometerValue DOUBLE NOT NULL, isTalveRaProfile INTEGER NOT NULL, admissionDate TEXT NOT NULL, emissionClass TEXT NOT NULL, fuelType TEXT NOT NULL, costPerKm FLOAT NOT NULL, ")
                    .append("hasTrailer INTEGER NOT NULL, ").append("trailerWeight INTEGER NOT NULL, ")
                    .append("PRIMARY KEY(id))").toString();
            FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;
            db.execSQL(createCarTable);
            StringBuilder carCopy = new StringBuilder();
            carCopy.append("INSERT INTO CarVehicleProfile_new (");
            carCopy.append("id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm");
            carCopy.append(", ");
            carCopy.append("hasTrailer, ").append("trailerWeight) ").append("SELECT ").append("id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm");
            String copyCarRows = carCopy.append(", ").append("hasTrailer, ").append("trailerWeight FROM CarVehicleProfile").toString();
            // INSERT and SELECT columns are matched by position, so both lists must keep the same
            // order. For example, the 20th selected column, hasTrailer, lands in the 20th target
            // column, and trailerWeight lands in the 21st.
            db.execSQL(copyCarRows);
            // Rows are copied before the old table is dropped. The rename only succeeds once the
            // old name is free.
            db.execSQL("DROP TABLE CarVehicleProfile");
            db.execSQL("ALTER TABLE CarVehicleProfile_new RENAME TO CarVehicleProfile");
            String createMotorcycleTable = new StringBuilder().append("CREATE TABLE MotorcycleVehicleProfile_new (")
                    .append("id INTEGER NOT NULL, vehicleType TEXT NOT NULL, isDefault INTEGER NOT NULL, weight REAL NOT NULL, height REAL NOT NULL, width REAL NOT NULL, length FLOREALAT NOT NULL, visible INTEGER NOT NULL, alwaysHasASpeedLimit INTEGER NOT NULL, make TEXT NOT NULL, model TEXT NOT NULL, licensePlate TEXT NOT NULL, licensePlateCountry INTEGER NOT NULL, odometerValue DOUBLE NOT NULL, isTalveRaProfile INTEGER NOT NULL, admissionDate TEXT NOT NULL, emissionClass TEXT NOT NULL, fuelType TEXT NOT NULL, costPerKm FLOAT NOT NULL, ")
                    .append("PRIMARY KEY(id))").toString();
            // The motorcycle table gets only the 19 shared columns, so its copy takes no extra
            // fields.
            db.execSQL(createMotorcycleTable);
            String copyMotorcycleRows = (new StringBuilder().append("INSERT INTO MotorcycleVehicleProfile_new (")
                    .append("id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm")
                    .append(") ")).append("SELECT ").append("id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm").append(" FROM MotorcycleVehicleProfile").toString();
            db.execSQL(copyMotorcycleRows);
            db.execSQL("DROP TABLE MotorcycleVehicleProfile");
            db.execSQL("ALTER TABLE MotorcycleVehicleProfile_new RENAME TO MotorcycleVehicleProfile");
            String createTruckTable = new StringBuilder().append("CREATE TABLE TruckVehicleProfile_new (")
                    .append("id INTEGER NOT NULL, vehicleType TEXT NOT NULL, isDefault INTEGER NOT NULL, weight REAL NOT NULL, height REAL NOT NULL, width REAL NOT NULL, length FLOREALAT NOT NULL, visible INTEGER NOT NULL, alwaysHasASpeedLimit INTEGER NOT NULL, make TEXT NOT NULL, model TEXT NOT NULL, licensePlate TEXT NOT NULL, licensePlateCountry INTEGER NOT NULL, odometerValue DOUBLE NOT NULL, isTalveRaProfile INTEGER NOT NULL, admissionDate TEXT NOT NULL, emissionClass TEXT NOT NULL, fuelType TEXT NOT NULL, costPerKm FLOAT NOT NULL, ")
                    .append("axles INTEGER NOT NULL, ").append("euroClass INTEGER NOT NULL, ")
                    .append("truckVehicleType TEXT NOT NULL, ").append("hasTrailer INTEGER NOT NULL, ")
                    .append("PRIMARY KEY(id))").toString();
            // The truck table adds axles, euroClass, truckVehicleType and hasTrailer, but not
            // trailerWeight. All four extra columns are read from the old TruckVehicleProfile, so
            // they must already exist in version 1.
            db.execSQL(createTruckTable);
            StringBuilder truckCopy = new StringBuilder();
            truckCopy.append("INSERT INTO TruckVehicleProfile_new (");
            truckCopy.append("id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm");
            truckCopy.append(", ");
            truckCopy.append("axles, ").append("euroClass, ").append("truckVehicleType, ").append("hasTrailer) ");
            truckCopy.append("SELECT ").append("id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm").append(", ").append("axles, ");
            String copyTruckRows = truckCopy.append("euroClass, ").append("truckVehicleType, ").append("hasTrailer FROM TruckVehicleProfile").toString();
            db.execSQL(copyTruckRows);
            db.execSQL("DROP TABLE TruckVehicleProfile");
            db.execSQL("ALTER TABLE TruckVehicleProfile_new RENAME TO TruckVehicleProfile");
        }
    };
    /**
     * Static slot for a shared database object; nothing in this class assigns it, so it is null
     * until set.
     */
    public static VehicleProfileDatabase instance;
    /**
     * Room's generated subclass supplies this accessor for the profile DAO.
     */
    public abstract VehicleProfileDao vehicleProfileDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
