/*
 * Room database at schema version 1 holding one entity, CommuteInformation, served through a
 * DaoBase, with a converter class attached. The @Volatile instance makes a write on one thread
 * visible to others.
 */
package nl.talririx.features.quaranix.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.commute.CommuteInformation
import app.commute.db.OnboardingStabilityMarker
import ixtavik.DaoBase

@Database(entities = [CommuteInformation::class], version = 1, exportSchema = true)
@TypeConverters(OnboardingStabilityMarker::class)
abstract class CommuteInformationDatabase : RoomDatabase() {
  abstract fun commuteDao(): DaoBase
  companion object { @Volatile var instance: CommuteInformationDatabase? = null }
}
