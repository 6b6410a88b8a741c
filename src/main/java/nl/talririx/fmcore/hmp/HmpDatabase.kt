package nl.talririx.fmcore.hmp

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.hmp.HmpRecord
import app.db.queries.GeohashDao

/**
 * Room database of the hectometre posts (table hmp), read by geohash and by raw range queries.
 */
@Database(entities = [HmpRecord::class], version = 1, exportSchema = false)
abstract class HmpDatabase : RoomDatabase() {
    abstract fun hmpDao(): GeohashDao

    fun geohashDao(): GeohashDao = hmpDao()

    companion object {
        private const val DATABASE_NAME = "hmp_database"

        @Volatile
        private var instance: HmpDatabase? = null

        /** The shared database, built on first use. */
        fun getInstance(context: Context): HmpDatabase =
            instance ?: synchronized(this) {
                instance ?: create(context).also { instance = it }
            }

        /** A new database object on the same file; a schema change recreates the table. */
        fun create(context: Context): HmpDatabase =
            Room.databaseBuilder(context.applicationContext, HmpDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration(true)
                .build()
    }
}
