/*
 * Implements `RatedReportDatabase` for Room. It supplies `RatedItemDaoImpl` as the DAO and names
 * the single `rated_item` table for clearing and invalidation. With no auto-migrations and an open
 * delegate that owns the schema, version changes are left to that delegate and to the builder's
 * settings.
 */
package nl.talririx.fmcore.data.databases.rateable

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.dao.RatedItemDao
import app.dao.RatedItemDaoImpl
import app.dao.RatedReportOpenDelegate
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "ArrayObjectEquals"])
class RatedReportDatabase_Impl : RatedReportDatabase() {
    /**
     * The DAO is built once, on first access, and shared afterwards.
     */
    private val lazyRatedReportDao: RatedItemDao by lazy {
        RatedItemDaoImpl(this)
    }

    override fun ratedReportDao(): RatedItemDao = lazyRatedReportDao

    override fun clearAllTables() {
        // Deletes all rows from `rated_item`. `false` means no foreign-key handling is needed.
        super.performClear(false, "rated_item")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // An empty list means the DAO needs no injected converter instances, even though the
        // database declares two converter classes.
        _typeConvertersMap.put(RatedItemDao::class, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
        return _autoMigrations
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // The delegate carries the create and validate logic for the `rated_item` schema.
        val _openDelegate: RoomOpenDelegateMarker = RatedReportOpenDelegate(this)
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // Observers of `rated_item` are notified when it changes. The name must stay equal to the
        // entity's table name.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "rated_item")
    }
}
