/*
 * Implements `MaxSpeedDatabase` for Room, tying its abstract DAO to `MaxSpeedRepository` and
 * naming the `maxSpeed` table for clearing and change tracking. It declares no auto-migrations and
 * no extra converters.
 */
package nl.talririx.fmcore.data.databases.max_speed

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.data.MaxSpeedDao
import app.data.MaxSpeedRepository
import app.data.MaxSpeedOpenDelegate
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "ArrayObjectEquals"])
class MaxSpeedDatabase_Impl : MaxSpeedDatabase() {
    /**
     * The repository is created on the first `maxSpeedDao()` call and reused for the life of this
     * database object.
     */
    private val lazyMaxSpeedDao: MaxSpeedDao by lazy {
        MaxSpeedRepository(this)
    }

    override fun maxSpeedDao(): MaxSpeedDao = lazyMaxSpeedDao

    override fun clearAllTables() {
        // `false` tells Room no foreign keys need deferring while it deletes every row of
        // `maxSpeed`.
        super.performClear(false, "maxSpeed")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO is mapped to an empty list, so Room requires no type-converter instances for it.
        _typeConvertersMap.put(MaxSpeedDao::class, emptyList())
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
        // The delegate handles creating, validating and opening the schema for this database.
        val _openDelegate: RoomOpenDelegateMarker = MaxSpeedOpenDelegate(this)
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // Only `maxSpeed` is observed, since no shadow or view tables exist. This name must match
        // the entity's table, or queries that watch it never see changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "maxSpeed")
    }
}
