package nl.talririx.features.valmelix.model

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import app.valmelix.data.BriviNoDao
import app.valmelix.data.BriviNoDao2
import app.valmelix.data.BriviNoOpenDelegate

import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming", "ClassName")
class BriviNoDatabase_Impl : BriviNoDatabase() {
    /**
     * The DAO is created on the first briviNoDao() call and that same instance is returned
     * afterwards.
     */
    private val daoHolder: Lazy<BriviNoDao> = lazy { BriviNoDao2(this) }

    override fun clearAllTables() {
        performClear(false, "BriviNo")
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker = BriviNoOpenDelegate(this)

    /**
     * There are no shadow tables or views, so only BriviNo is tracked for invalidation.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "BriviNo",
        )
    }

    /**
     * No auto-migrations are declared, so no specs are required and none are created.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * BriviNoDao needs no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        map.put(BriviNoDao::class, emptyList())
        return map
    }

    public override fun briviNoDao(): BriviNoDao = daoHolder.value
}
