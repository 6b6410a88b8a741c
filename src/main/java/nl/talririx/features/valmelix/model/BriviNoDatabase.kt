package nl.talririx.features.valmelix.model

import androidx.room.Database
import androidx.room.RoomDatabase

import app.valmelix.data.BriviNo
import app.valmelix.data.BriviNoDao

/**
 * Schema version 1 with the single BriviNo table.
 */
@Database(entities = [BriviNo::class], version = 1)
abstract class BriviNoDatabase : RoomDatabase() {
    abstract fun briviNoDao(): BriviNoDao

    companion object {
        /**
         * INSTANCE stays null until something assigns it.
         */
        @JvmField
        var INSTANCE: BriviNoDatabase? = null
    }
}
