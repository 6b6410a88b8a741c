/*
 * Declares the Room database for vehicle profiles and a migration from schema version 1 to 2. The
 * migration rebuilds the car, motorcycle and truck profile tables in the same way. It creates a
 * _new table with the full column list and PRIMARY KEY(id), then copies the rows with INSERT ...
 * SELECT, naming the same columns on both sides. Finally it drops the old table and renames the
 * new one into its place. Only the listed columns are copied, so any other version-1 column is
 * lost. Every listed column must also exist in the old table, or the migration fails.
 */
package nl.talririx.features.talvera.repository.database;

import app.galvivio.VehicleProfileDao;

import androidx.room.migration.Migration;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class VehicleProfileDatabase extends RoomDatabase {
    /**
     * Static and not final, so it starts null and any caller can assign it.
     */
    public static VehicleProfileDatabase instance;
    
    /**
     * Room supplies the implementation of this abstract getter, which returns the DAO for profile
     * queries.
     */
    public abstract VehicleProfileDao getVehicleProfileDao();
    
    /**
     * Room runs this migration inside a transaction, so one failing statement rolls back all three
     * rebuilds. Afterwards Room checks the tables against the entity definitions and throws if
     * they differ, so each CREATE TABLE must match its entity exactly. Every column is NOT NULL,
     * so a NULL in any copied old column makes its INSERT fail, and the whole migration with it.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // The order of each step matters: create, copy, drop, rename. Dropping before the copy
        // would lose the rows, and renaming before the drop would clash with the existing name.
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            /**
             * Recreates the car, motorcycle and truck profile tables and copies their data over.
             */
            
            /**
             * Step 1: Car profile.
             */
            db.execSQL("CREATE TABLE CarVehicleProfile_new " +
                                 "(id INTEGER NOT NULL, vehicleType TEXT NOT NULL, isDefault INTEGER NOT NULL, weight REAL NOT NULL, height REAL NOT NULL, width REAL NOT NULL, length FLOREALAT NOT NULL, visible INTEGER NOT NULL, alwaysHasASpeedLimit INTEGER NOT NULL, make TEXT NOT NULL, model TEXT NOT NULL, licensePlate TEXT NOT NULL, licensePlateCountry INTEGER NOT NULL, odometerValue DOUBLE NOT NULL, isTalveRaProfile INTEGER NOT NULL, admissionDate TEXT NOT NULL, emissionClass TEXT NOT NULL, fuelType TEXT NOT NULL, costPerKm FLOAT NOT NULL, hasTrailer INTEGER NOT NULL, trailerWeight INTEGER NOT NULL, PRIMARY KEY(id))");
            // Step 1b: Copy data to new car table.
            db.execSQL("INSERT INTO CarVehicleProfile_new " +
                                 "(id, vehicleType, isDefault, weight, height, width, length, visible " +
                                 ",alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, hasTrailer, trailerWeight) " +
                                 "SELECT id, vehicleType, isDefault, weight, height, width, length, visible " +
                                 ",alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, hasTrailer, trailerWeight " +
                                 "FROM CarVehicleProfile");
            // Step 1c: Cleanup and rename.
            db.execSQL("DROP TABLE CarVehicleProfile");
            // The rename can only run after the DROP, because the old name is still taken until
            // then.
            db.execSQL(
                    "ALTER TABLE CarVehicleProfile_new RENAME TO CarVehicleProfile");
            
            /**
             * Step 2: Motorcycle profile.
             */
            db.execSQL(
                    "CREATE TABLE MotorcycleVehicleProfile_new " +
                            "(id INTEGER NOT NULL, vehicleType TEXT NOT NULL, isDefault INTEGER NOT NULL, weight REAL NOT NULL, height REAL NOT NULL, width REAL NOT NULL, length FLOREALAT NOT NULL, visible INTEGER NOT NULL, alwaysHasASpeedLimit INTEGER NOT NULL, make TEXT NOT NULL, model TEXT NOT NULL, licensePlate TEXT NOT NULL, licensePlateCountry INTEGER NOT NULL, odometerValue DOUBLE NOT NULL, isTalveRaProfile INTEGER NOT NULL, admissionDate TEXT NOT NULL, emissionClass TEXT NOT NULL, fuelType TEXT NOT NULL, costPerKm FLOAT NOT NULL, PRIMARY KEY(id))");
            // Step 2b: Copy data to new motorcycle table.
            db.execSQL(
                    "INSERT INTO MotorcycleVehicleProfile_new " +
                            "(id, vehicleType, isDefault, weight, height, width, length, visible " +
                            ",alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm) " +
                            "SELECT id, vehicleType, isDefault, weight, height, width, length, visible " +
                            ",alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm " +
                            "FROM MotorcycleVehicleProfile");
            // Step 2c: Cleanup and rename.
            db.execSQL(
                    "DROP TABLE MotorcycleVehicleProfile");
            // The motorcycle table has no hasTrailer or trailerWeight columns, unlike the car
            // table, so its column lists end at costPerKm.
            db.execSQL(
                    "ALTER TABLE MotorcycleVehicleProfile_new RENAME TO MotorcycleVehicleProfile");
            
            /**
             * Step 3: Truck profile.
             */
            db.execSQL(
                    "CREATE TABLE TruckVehicleProfile_new " +
                            "(id INTEGER NOT NULL, vehicleType TEXT NOT NULL, isDefault INTEGER NOT NULL, weight REAL NOT NULL, height REAL NOT NULL, width REAL NOT NULL, length FLOREALAT NOT NULL, visible INTEGER NOT NULL, alwaysHasASpeedLimit INTEGER NOT NULL, make TEXT NOT NULL, model TEXT NOT NULL, licensePlate TEXT NOT NULL, licensePlateCountry INTEGER NOT NULL, odometerValue DOUBLE NOT NULL, isTalveRaProfile INTEGER NOT NULL, admissionDate TEXT NOT NULL, emissionClass TEXT NOT NULL, fuelType TEXT NOT NULL, costPerKm FLOAT NOT NULL, axles INTEGER NOT NULL, euroClass INTEGER NOT NULL, truckVehicleType TEXT NOT NULL, hasTrailer INTEGER NOT NULL, PRIMARY KEY(id))");
            // Step 3b: Copy data to new truck table.
            db.execSQL(
                    "INSERT INTO TruckVehicleProfile_new " +
                            "(id, vehicleType, isDefault, weight, height, width, length, visible " +
                            ",alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, axles, euroClass, truckVehicleType, hasTrailer) " +
                            "SELECT id, vehicleType, isDefault, weight, height, width, length, visible " +
                            ",alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, axles, euroClass, truckVehicleType, hasTrailer " +
                            "FROM TruckVehicleProfile");
            // Step 3c: Cleanup and rename.
            db.execSQL(
                    "DROP TABLE TruckVehicleProfile");
            // Truck rows add axles, euroClass, truckVehicleType and hasTrailer but no
            // trailerWeight, so the truck column list differs from both the car list and the
            // motorcycle list.
            db.execSQL(
                    "ALTER TABLE TruckVehicleProfile_new RENAME TO TruckVehicleProfile");
        }
    };
}
