/*
 * Concrete DestinationDatabase that Room instantiates for the builder in DestinationDatabase. It
 * supplies the open delegate and an invalidation tracker limited to the one table, destinations.
 * It declares no type converters and no automatic migrations, so schema changes rely only on the
 * manual migrations. The DAO is created lazily and then shared.
 */
package nl.talririx.fmcore.data.databases

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.db.queries.DestinationDao
import app.db.queries.DestinationDaoImpl
import app.destinations.DestinationOpenDelegate
import kotlin.reflect.KClass

class DestinationDatabase_Impl : DestinationDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so at most one DAO is built per database, on the first
   * destinationDao call.
   */
  private val _destinationDao: Lazy<DestinationDao> = lazy {
    DestinationDaoImpl(this)
  }


  override protected fun createOpenDelegate(): RoomOpenDelegateMarker {
    return DestinationOpenDelegate(this)
  }

  override protected fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables; observers are notified only for changes to destinations.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "destinations")
  }

  public override fun clearAllTables() {
    super.performClear(false, "destinations")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // An empty list means the DAO needs no type converters.
    _typeConvertersMap.put(DestinationDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun destinationDao(): DestinationDao = _destinationDao.value
}
