/*
 * Provides one process-wide Room database of speed camera records and their revision ids, seeded
 * from a zipped asset when one is available. getInstance builds the database at most once, on the
 * IO dispatcher, behind a volatile field and a lock on the companion. buildDatabase first unpacks
 * the asset, passing it a stored int version preference, and then hands the resulting file to
 * Room's builder. When Room copies that file in, the callback rebuilds the camera and revision
 * tables and moves rows over from the asset's own records and revisions tables.
 */
package nl.talririx.fmcore.data.databases.speedcam

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.destinations.unzipPrepackagedDatabase
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import org.slf4j.Logger
import crashlytics.CrashlyticsLogger

@Database(
    entities = [
        DbSpeedCam::class,
        DbSpeedCamRevision::class
    ],
    version = 1,
    exportSchema = true,
)
abstract class DbSpeedCamDatabase : RoomDatabase() {
    companion object {

        /**
         * Volatile, so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var instance: DbSpeedCamDatabase? = null

        /**
         * Double-checked: the outer read avoids locking after the first build, and the inner read
         * inside the lock stops two callers that both saw null from building twice. The IO
         * dispatcher keeps the unzip and file work off the caller's thread.
         */
        suspend fun getInstance(context: Context) = withContext(Dispatchers.IO) {
            // Lock on the companion so concurrent callers share one monitor
            instance ?: synchronized(this@Companion) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): DbSpeedCamDatabase {
            val dataStore = PreferenceStore.getDataStore2(context)
            val speedcamDbVersionPreference = Preference(dataStore = dataStore, key = intPreferencesKey("pref_speedcam_db_version"), defaultValue = 0)

            // A null result means no prepackaged file is passed to the builder, and Room opens or
            // creates SpeedCamDatabase without one.
            val preparedDB = unzipPrepackagedDatabase(context, PREPACKAGED_DB_NAME, speedcamDbVersionPreference)
            return Room.databaseBuilder(
                context.applicationContext,
                DbSpeedCamDatabase::class.java,
                "SpeedCamDatabase"
            ).apply {
                // Destructive migration fallback is set only when a prepackaged file exists;
                // without a file, the builder sets no fallback.
                preparedDB?.let {
                    fallbackToDestructiveMigration()
                    createFromFile(it, prepackagedDatabaseCallback)
                }
            }.build()
        }

        private const val PREPACKAGED_DB_NAME = "speedcams_db"

        /**
         * Runs on the prepackaged copy after Room copies it in, so by the end its tables must
         * match what the entities and schema validation expect.
         */
        private val prepackagedDatabaseCallback = object : PrepackagedDatabaseCallback() {
            override fun onOpenPrepackagedDatabase(db: SupportSQLiteDatabase) {
                val logger: Logger? = AppLogger.getLogger()
                logger?.info("[DbSpeedCamDatabase] onOpenPrepackagedDatabase")
                // CrashlyticsLogger.getInstance can throw IllegalStateException; catching it keeps
                // a logging failure from aborting the table rebuild.
                try {
                    CrashlyticsLogger.getInstance().log("[DbSpeedCamDatabase] onOpenPrepackagedDatabase")
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }

                // Dropping first lets the CREATE statements below run without IF NOT EXISTS,
                // whatever the copied file already held under these names.
                db.execSQL("DROP TABLE IF EXISTS `speedcam`")
                db.execSQL("DROP TABLE IF EXISTS `speedcam_revision`")

                db.execSQL(
                    "CREATE TABLE `speedcam` (" +
                            "`id` INTEGER NOT NULL, " +
                            "`latitude` REAL NOT NULL, " +
                            "`longitude` REAL NOT NULL, " +
                            "`type_id` INTEGER NOT NULL, " +
                            "`geohash` TEXT NOT NULL, " +
                            " `street` TEXT NOT NULL, " +
                            " `city` TEXT NOT NULL, " +
                            "`bearing1` INTEGER DEFAULT NULL, " +
                            "`bearing2` INTEGER DEFAULT NULL, " +
                            " `country_code` TEXT DEFAULT NULL, " +
                            "`trace` TEXT DEFAULT NULL, " +
                            "PRIMARY KEY (`id`))"
                )

                db.execSQL(
                    "CREATE TABLE `speedcam_revision` (" +
                            "`id` INTEGER NOT NULL, " +
                            " PRIMARY KEY (`id`))"
                )

                // SELECT * copies by column position, so records and revisions must list their
                // columns in the same order and count as the new tables. If an id repeats in the
                // source, the last row copied is the one kept.
                db.execSQL("INSERT OR REPLACE INTO `speedcam` SELECT * FROM `records`")
                db.execSQL("INSERT OR REPLACE INTO `speedcam_revision` SELECT * FROM `revisions`")
                // Removing the source tables leaves the copied file holding only the two entity
                // tables.
                db.execSQL("DROP TABLE IF EXISTS `records`")
                db.execSQL("DROP TABLE IF EXISTS `revisions`")
            }
        }
    }

    /**
     * DbSpeedCamDatabase_Impl implements this accessor and creates the DAO once, on the first
     * call.
     */
    abstract fun dbSpeedCamDao(): DbSpeedCamDao
}
