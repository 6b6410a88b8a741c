package nl.talririx.fmcore.hmp

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.data.hmp.HmpOpenDelegate
import app.db.queries.GeohashDao
import app.db.queries.RoadSegmentDaoImpl
import kotlin.reflect.KClass

/**
 * Concrete HmpDatabase. Schema creation and validation are handed to HmpOpenDelegate; the DAO is
 * created on first access and reused.
 */
class HmpDatabase_Impl : HmpDatabase() {
    private val lazyHmpDao: GeohashDao by lazy {
        RoadSegmentDaoImpl(this)
    }

    override fun hmpDao(): GeohashDao = lazyHmpDao

    override fun clearAllTables() {
        super.performClear(false, "hmp")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>(GeohashDao::class to emptyList())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun createOpenDelegate(): RoomOpenDelegateMarker = HmpOpenDelegate(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "hmp")

    companion object {
        /** Compose stability marker of the class, as its callers read it. */
        @JvmField
        val stability: Int = 0
    }
}
