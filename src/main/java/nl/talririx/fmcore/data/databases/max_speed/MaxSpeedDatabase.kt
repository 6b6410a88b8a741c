/*
 * Defines a Room database holding one `maxSpeed` table, whose content can be seeded from a
 * prepackaged file. `getInstance` reads a stored integer preference and passes it to
 * `unzipPrepackagedDatabase`, which returns a file or null. It then builds a database that allows
 * main-thread queries. If a file came back, the database is seeded from it, and the shared
 * callback reshapes the copied tables as Room opens it. The callback drops and recreates
 * `maxSpeed`, fills it from `road_speeds`, and then drops `road_speeds`.
 */
package nl.talririx.fmcore.data.databases.max_speed

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.MaxSpeedDao
import app.data.SpeedListConverter
import app.destinations.unzipPrepackagedDatabase
import app.preferences2.Preference
import app.preferences2.dataStore2
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.fmcore.models.data.max_speed.MaxSpeedDto

@Database(
    entities = [MaxSpeedDto::class],
    version = 1,
    autoMigrations = [],
    exportSchema = true
)
@TypeConverters(SpeedListConverter::class)
abstract class MaxSpeedDatabase : RoomDatabase() {

    abstract fun maxSpeedDao(): MaxSpeedDao

    object Provider2 {

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getInstance(context: Context): MaxSpeedDatabase {
            val dataStore = context.dataStore2
            // The preference is built with 0 as its third argument, and it is passed to the unzip
            // step together with the database name.
            val appVersion = Preference(dataStore, intPreferencesKey("pref_maxSpeedCountryDatabaseVersion"), 0)
            val dbFile = unzipPrepackagedDatabase(context, "max_speed_country", appVersion)
            val applicationContext = context.applicationContext
            val roomDatabaseBuilder = Room.databaseBuilder(applicationContext, MaxSpeedDatabase::class.java, "max_speed_database")
            roomDatabaseBuilder.allowMainThreadQueries()
            AppLogger.logStubLabeled("MaxSpeedCountry", "Building database...")
            // With a null file, the builder opens or creates an empty database, with no seed file
            // and no destructive fallback.
            if (dbFile != null) {
                roomDatabaseBuilder.fallbackToDestructiveMigration()
                // Room copies the file only when no database exists yet or a destructive migration
                // recreates it, and `prepackagedCallback` runs on that copy.
                roomDatabaseBuilder.createFromFile(dbFile, prepackagedCallback)
            }

            AppLogger.logStubLabeled("MaxSpeedCountry", "Database built!")
            return roomDatabaseBuilder.build()
        }
    }

    class MaxSpeedPrepackagedCallback : PrepackagedDatabaseCallback() {

        override fun onOpenPrepackagedDatabase(db: SupportSQLiteDatabase) {
            AppLogger.getDefaultLogger()?.info("[MaxSpeedCountry] onOpenPrepackagedDatabase")
            try { CrashlyticsLogger.getInstance().log("[MaxSpeedCountry] onOpenPrepackagedDatabase") } catch (e: IllegalStateException) { AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e) }

            // `maxSpeed` is dropped and recreated so the copied file ends up with the exact schema
            // of `MaxSpeedDto`. The CREATE statement's columns and key must keep matching the
            // entity, or Room's schema check fails.
            db.execSQL("DROP TABLE IF EXISTS `maxSpeed`")

            // Create new table
            db.execSQL("CREATE TABLE IF NOT EXISTS `maxSpeed` (`countryId` INTEGER NOT NULL, `vehicleType` TEXT NOT NULL, `urbanSpeeds` TEXT NOT NULL, `nonUrbanSpeeds` TEXT NOT NULL, `motorwaySpeeds` TEXT NOT NULL, PRIMARY KEY(`countryId`, `vehicleType`))")

            // Populate table with data from the temporary 'road_speeds' table
            db.execSQL("INSERT OR REPLACE INTO `maxSpeed` SELECT * FROM `road_speeds`")

            // The copy runs `SELECT *`, so `road_speeds` must list its columns in the same order
            // as `maxSpeed`. Where two rows share a (countryId, vehicleType), the later one wins.
            // Dropping the source afterwards leaves only the entity table.
            db.execSQL("DROP TABLE IF EXISTS `road_speeds`")
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: MaxSpeedDatabase? = null
        /**
         * One callback instance is shared by every build.
         */
        val prepackagedCallback = MaxSpeedPrepackagedCallback()
    }
}
