/*
 * Supplies the concrete wiring for POIsDatabase. Room opens it through PoiDatabaseOpenDelegate and
 * watches the single PointOfInterest table through the invalidation tracker. It declares no
 * auto-migrations or auto-migration specs, and the DAO is built once on demand.
 */
package nl.talririx.managers.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import app.poi.dao.PointOfInterestDao
import app.poi.dao.PointOfInterestDaoImpl
import app.storage.PoiDatabaseOpenDelegate

@StabilityInferred(parameters = 0)
class POIsDatabase_Impl : POIsDatabase() {

  /**
   * Creates one DAO per database instance on first call to poiDao and reuses it after that.
   */
  private val poiDaoLazy: Lazy<PointOfInterestDao> = lazy {
    PointOfInterestDaoImpl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    return PoiDatabaseOpenDelegate(this)
  }

  public override
      /**
       * Returns an empty list, so no schema change is migrated automatically.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList()

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      linkedSetOf()

  public override
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Registers the DAO with an empty list of required type converters.
    _typeConvertersMap.put(PointOfInterestDao::class, emptyList())
    return _typeConvertersMap
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Empty shadow-table and view maps mean only changes to PointOfInterest itself trigger
    // invalidation.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "PointOfInterest")
  }

  public override fun clearAllTables() {
    // Empties the only table this database declares.
    super.performClear(false, "PointOfInterest")
  }

  public override fun poiDao(): PointOfInterestDao {
    return poiDaoLazy.value
  }
}
