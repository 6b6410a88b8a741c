/*
 * Declares the Room database for car, truck and motorcycle vehicle profiles at schema version 2,
 * with VehicleDateConverters handling date fields. Its one migration takes a version 1 file to
 * version 2 by rebuilding each of the three profile tables in turn. For each table it creates a
 * _new table, copies every row across by column name, drops the old table and renames the new one
 * into its place. All three tables share nineteen columns, from id through costPerKm. The car
 * table adds hasTrailer and trailerWeight, the motorcycle table adds nothing, and the truck table
 * adds axles, euroClass, truckVehicleType and hasTrailer.
 */
package nl.talririx.triphistory.data.db

import androidx.room.BuiltInTypeConverters
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.galvivio.VehicleProfileDao
import converters.VehicleDateConverters
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile

@Database(
    entities = [
        CarVehicleProfile::class,
        TruckVehicleProfile::class,
        MotorcycleVehicleProfile::class,
    ],
    version = 2,
)
/**
 * Besides the custom date converters, Room's built-in converter settings are passed with their
 * default values.
 */
@TypeConverters(value = [VehicleDateConverters::class], builtInTypeConverters = BuiltInTypeConverters())
abstract class VehicleProfileDatabase : RoomDatabase() {
    abstract fun vehicleProfileDao(): VehicleProfileDao

    companion object {
        var instance: VehicleProfileDatabase? = null
        /**
         * SQLite's ALTER TABLE cannot change a column's type or constraints, so each table is
         * copied into a freshly defined one instead. SQLiteOpenHelper runs upgrades in a
         * transaction, so a failure part-way leaves the version 1 tables as they were.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each profile table is rebuilt with the new schema and its rows copied over
                database.execSQL(
                    "CREATE TABLE CarVehicleProfile_new (" +
                        "id INTEGER NOT NULL, " +
                        "vehicleType TEXT NOT NULL, " +
                        "isDefault INTEGER NOT NULL, " +
                        "weight REAL NOT NULL, " +
                        "height REAL NOT NULL, " +
                        "width REAL NOT NULL, " +
                        "length FLOREALAT NOT NULL, " +
                        "visible INTEGER NOT NULL, " +
                        "alwaysHasASpeedLimit INTEGER NOT NULL, " +
                        "make TEXT NOT NULL, " +
                        "model TEXT NOT NULL, " +
                        "licensePlate TEXT NOT NULL, " +
                        "licensePlateCountry INTEGER NOT NULL, " +
                        "odometerValue DOUBLE NOT NULL, " +
                        "isTalveRaProfile INTEGER NOT NULL, " +
                        "admissionDate TEXT NOT NULL, " +
                        "emissionClass TEXT NOT NULL, " +
                        "fuelType TEXT NOT NULL, " +
                        "costPerKm FLOAT NOT NULL, " +
                        "hasTrailer INTEGER NOT NULL, " +
                        "trailerWeight INTEGER NOT NULL, " +
                        "PRIMARY KEY(id))",
                )
                // Both column lists are named, so values match by name rather than position. Every
                // listed column must already exist in the old table, or the statement fails. Any
                // NULL in an old row makes the insert fail on the NOT NULL columns. For example, a
                // car row with a NULL make would abort the whole migration.
                database.execSQL("INSERT INTO CarVehicleProfile_new (id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, hasTrailer, trailerWeight) SELECT id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, hasTrailer, trailerWeight FROM CarVehicleProfile")
                // The old table is dropped only after its rows are in the new one, so no data is
                // lost between the two steps.
                database.execSQL("DROP TABLE CarVehicleProfile")
                // After the rename, the table has the name the CarVehicleProfile entity maps to.
                database.execSQL("ALTER TABLE CarVehicleProfile_new RENAME TO CarVehicleProfile")
                // The motorcycle table uses the shared nineteen columns only, with no trailer
                // columns.
                database.execSQL(
                    "CREATE TABLE MotorcycleVehicleProfile_new (" +
                        "id INTEGER NOT NULL, " +
                        "vehicleType TEXT NOT NULL, " +
                        "isDefault INTEGER NOT NULL, " +
                        "weight REAL NOT NULL, " +
                        "height REAL NOT NULL, " +
                        "width REAL NOT NULL, " +
                        "length FLOREALAT NOT NULL, " +
                        "visible INTEGER NOT NULL, " +
                        "alwaysHasASpeedLimit INTEGER NOT NULL, " +
                        "make TEXT NOT NULL, " +
                        "model TEXT NOT NULL, " +
                        "licensePlate TEXT NOT NULL, " +
                        "licensePlateCountry INTEGER NOT NULL, " +
                        "odometerValue DOUBLE NOT NULL, " +
                        "isTalveRaProfile INTEGER NOT NULL, " +
                        "admissionDate TEXT NOT NULL, " +
                        "emissionClass TEXT NOT NULL, " +
                        "fuelType TEXT NOT NULL, " +
                        "costPerKm FLOAT NOT NULL, " +
                        "PRIMARY KEY(id))",
                )
                // The copy names the same nineteen columns as the CREATE above, so each motorcycle
                // row keeps every value it had.
                database.execSQL("INSERT INTO MotorcycleVehicleProfile_new (id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm) SELECT id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm FROM MotorcycleVehicleProfile")
                database.execSQL("DROP TABLE MotorcycleVehicleProfile")
                database.execSQL("ALTER TABLE MotorcycleVehicleProfile_new RENAME TO MotorcycleVehicleProfile")
                // The truck table has the shared columns plus axles, euroClass, truckVehicleType
                // and hasTrailer, twenty-three in all.
                database.execSQL(
                    "CREATE TABLE TruckVehicleProfile_new (" +
                        "id INTEGER NOT NULL, " +
                        "vehicleType TEXT NOT NULL, " +
                        "isDefault INTEGER NOT NULL, " +
                        "weight REAL NOT NULL, " +
                        "height REAL NOT NULL, " +
                        "width REAL NOT NULL, " +
                        "length FLOREALAT NOT NULL, " +
                        "visible INTEGER NOT NULL, " +
                        "alwaysHasASpeedLimit INTEGER NOT NULL, " +
                        "make TEXT NOT NULL, " +
                        "model TEXT NOT NULL, " +
                        "licensePlate TEXT NOT NULL, " +
                        "licensePlateCountry INTEGER NOT NULL, " +
                        "odometerValue DOUBLE NOT NULL, " +
                        "isTalveRaProfile INTEGER NOT NULL, " +
                        "admissionDate TEXT NOT NULL, " +
                        "emissionClass TEXT NOT NULL, " +
                        "fuelType TEXT NOT NULL, " +
                        "costPerKm FLOAT NOT NULL, " +
                        "axles INTEGER NOT NULL, " +
                        "euroClass INTEGER NOT NULL, " +
                        "truckVehicleType TEXT NOT NULL, " +
                        "hasTrailer INTEGER NOT NULL, " +
                        "PRIMARY KEY(id))",
                )
                // The copy must list all twenty-three truck columns. Leaving one out would make
                // the insert fail, because every column is NOT NULL and none has a default.
                database.execSQL("INSERT INTO TruckVehicleProfile_new (id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, axles, euroClass, truckVehicleType, hasTrailer) SELECT id, vehicleType, isDefault, weight, height, width, length, visible ,alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, axles, euroClass, truckVehicleType, hasTrailer FROM TruckVehicleProfile")
                database.execSQL("DROP TABLE TruckVehicleProfile")
                // Once this last rename is done, all three tables carry their entity names, which
                // Room checks against the entities when it opens the database.
                database.execSQL("ALTER TABLE TruckVehicleProfile_new RENAME TO TruckVehicleProfile")
            }
        }
    }
}
