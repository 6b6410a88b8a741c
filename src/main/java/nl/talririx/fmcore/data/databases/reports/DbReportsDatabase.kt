/*
 * Declares a Room database of seven report-related entities at version 22, with six DAO accessors.
 * `Provider2.getInstance` lazily builds one shared instance under a lock and stores it in the
 * companion's `instance`. The companion's own `getInstance` just delegates to it, so both entry
 * points return the same object. On a version mismatch without a migration, the builder is set to
 * wipe the database instead of failing.
 */
package nl.talririx.fmcore.data.databases.reports

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.reportversion.ReportVersionDao
import app.data.reportversion.ReportVersionEntity
import app.data.speedtraps.GalbeZoDao
import app.data.speedtraps.GalbeZoDto
import app.db.incidents.IncidentDao
import app.db.incidents.IncidentDto
import app.db.reports.ReportGeoHashEntity
import avgspeed.storage.AvgSpeedCheckDao
import avgspeed.storage.AvgSpeedCheckEntity
import converters.Converters
import db.trafficjam.TrafficJam2
import db.trafficjam.TrafficJamDao
import police.hotspot.PoliceHotspotDao
import police.hotspot.PoliceHotspotDto

/**
 * Converters converts columns for all seven entities and their DAOs.
 */
@TypeConverters(Converters::class)
@Database(
    entities = [
        GalbeZoDto::class,
        ReportGeoHashEntity::class,
        IncidentDto::class,
        TrafficJam2::class,
        AvgSpeedCheckEntity::class,
        ReportVersionEntity::class,
        PoliceHotspotDto::class
    ],
    version = 22,
    autoMigrations = [],
    exportSchema = true
)
abstract class DbReportsDatabase : RoomDatabase() {

    abstract fun avgSpeedCheckDao(): AvgSpeedCheckDao
    abstract fun incidentDao(): IncidentDao
    abstract fun policeHotspotDao(): PoliceHotspotDao
    abstract fun reportVersionDao(): ReportVersionDao
    abstract fun galbeZoDao(): GalbeZoDao
    abstract fun trafficJamDao(): TrafficJamDao

    object Provider2 {
        @JvmStatic
        fun getInstance(context: Context): DbReportsDatabase {
            // The lock is the `Provider2` object, so concurrent first calls build only one
            // database.
            synchronized(this) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        DbReportsDatabase::class.java,
                        "DbReportsDatabase"
                    )
                        .fallbackToDestructiveMigration(true)
                        .build()
                }
                return instance!!
            }
        }
    }

    companion object {
        /**
         * This field is read and written only inside `Provider2`'s lock.
         */
        var instance: DbReportsDatabase? = null

        fun getInstance(context: Context): DbReportsDatabase = Provider2.getInstance(context)
    }
}
