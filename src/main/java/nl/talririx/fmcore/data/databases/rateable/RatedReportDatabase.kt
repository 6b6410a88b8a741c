/*
 * Declares the Room schema for rated items: one entity at version 2, with schema export off, two
 * converter classes and one DAO accessor that the generated subclass supplies.
 */
package nl.talririx.fmcore.data.databases.rateable

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.dao.LocalDateTimeConverter
import app.dao.RatedItemDao
import app.dao.RatedItemEntity
import converters.Converters

// region Database payload
@Database(
    entities = [RatedItemEntity::class],
    version = 2,
    autoMigrations = [],
    exportSchema = false
)
@TypeConverters(Converters::class, LocalDateTimeConverter::class)
abstract class RatedReportDatabase : RoomDatabase() {
    abstract fun ratedReportDao(): RatedItemDao
}
// endregion
