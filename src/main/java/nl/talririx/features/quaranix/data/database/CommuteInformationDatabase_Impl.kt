/*
 * Concrete Room database for CommuteInformationDatabase: it opens through
 * CommuteInformationOpenDelegate, tracks invalidation of the one CommuteInformation table and
 * clears only that table. The DAO is built on the first commuteDao() call from
 * OnboardingActionCallback and is reused afterwards. Only DaoBase is listed for converter
 * requirements, with an empty list, and no auto-migrations are declared.
 */
package nl.talririx.features.quaranix.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.commute.db.CommuteInformationOpenDelegate
import app.commute.db.OnboardingActionCallback
import ixtavik.DaoBase
import kotlin.reflect.KClass

class CommuteInformationDatabase_Impl : CommuteInformationDatabase() {
   /**
    * Kotlin's default lazy is synchronized, so concurrent first calls build a single DAO. The cast
    * throws if invoke returns anything other than a DaoBase.
    */
   private val _commuteDao: Lazy<DaoBase> = lazy { OnboardingActionCallback(this, 0).invoke() as DaoBase }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    return CommuteInformationOpenDelegate(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // With no shadow or view tables, only changes to CommuteInformation are reported to observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CommuteInformation")
  }

  public override fun clearAllTables() {
    super.performClear(false, "CommuteInformation")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The empty list means DaoBase needs no type converter instance supplied.
    _typeConvertersMap.put(DaoBase::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Returns an empty list, so Room gets no automatic migrations from here.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun commuteDao(): DaoBase = _commuteDao.value
}
