/*
 * Implements `DbReportsDatabase` for Room. Each of its six DAOs gets a lazily created
 * implementation bound to this database. The seven table names (speed traps, geohash, incidents,
 * traffic jams, average-speed checks, report versions and `calviNo`) are listed for both clearing
 * and invalidation tracking. Those two lists must name the same tables as the entities' table
 * names. `ReportsSchemaDelegate` owns schema creation and validation, since no auto-migrations are
 * declared.
 */
package nl.talririx.fmcore.data.databases.reports

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.data.reportversion.ReportVersionDao
import app.data.reportversion.ReportVersionDaoImpl
import app.data.speedtraps.GalbeZoDao
import app.data.speedtraps.GalbeZoDaoImpl
import app.db.incidents.IncidentDao
import app.db.incidents.IncidentDaoImpl
import avgspeed.storage.AvgSpeedCheckDao
import avgspeed.storage.AvgSpeedCheckDaoImpl
import db.reports.ReportsSchemaDelegate
import db.trafficjam.TrafficJamDao
import db.trafficjam.TrafficJamDaoImpl
import kotlin.reflect.KClass
import police.hotspot.PoliceHotspotDao
import police.hotspot.PoliceHotspotDaoImpl

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "ArrayObjectEquals"])
class DbReportsDatabase_Impl : DbReportsDatabase() {
    /**
     * Each DAO below is created on its first accessor call and then reused, so callers always get
     * the same instance per database object.
     */
    private val lazyGalbeZoDao: GalbeZoDao by lazy {
        GalbeZoDaoImpl(this)
    }

    private val lazyIncidentDao: IncidentDao by lazy {
        IncidentDaoImpl(this)
    }

    private val lazyTrafficJamDao: TrafficJamDao by lazy {
        TrafficJamDaoImpl(this)
    }

    private val lazyAvgSpeedCheckDao: AvgSpeedCheckDao by lazy {
        AvgSpeedCheckDaoImpl(this)
    }

    private val lazyPoliceHotspotDao: PoliceHotspotDao by lazy {
        PoliceHotspotDaoImpl(this)
    }

    private val lazyReportVersionDao: ReportVersionDao by lazy {
        ReportVersionDaoImpl(this)
    }

    override fun avgSpeedCheckDao(): AvgSpeedCheckDao = lazyAvgSpeedCheckDao

    override fun incidentDao(): IncidentDao = lazyIncidentDao

    override fun policeHotspotDao(): PoliceHotspotDao = lazyPoliceHotspotDao

    override fun reportVersionDao(): ReportVersionDao = lazyReportVersionDao

    override fun galbeZoDao(): GalbeZoDao = lazyGalbeZoDao

    override fun trafficJamDao(): TrafficJamDao = lazyTrafficJamDao

    /**
     * Clears all seven tables, including `reportGeoHash`, which has no DAO of its own here.
     * `false` means no foreign-key deferral is needed.
     */
    override fun clearAllTables() {
        super.performClear(false, "speedTraps", "reportGeoHash", "incidents", "trafficJams", "avgSpeedChecks", "reportVersion", "calviNo")
    }

    /**
     * Maps each of the six DAOs to an empty list, so none needs an injected converter instance.
     * `ReportGeoHashEntity` has no DAO, so it is not listed.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(GalbeZoDao::class, emptyList())
        _typeConvertersMap.put(IncidentDao::class, emptyList())
        _typeConvertersMap.put(TrafficJamDao::class, emptyList())
        _typeConvertersMap.put(AvgSpeedCheckDao::class, emptyList())
        _typeConvertersMap.put(PoliceHotspotDao::class, emptyList())
        _typeConvertersMap.put(ReportVersionDao::class, emptyList())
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
        // Room calls this delegate to create the version 22 schema or check an existing one.
        val _openDelegate: RoomOpenDelegateMarker = ReportsSchemaDelegate(this)
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // Changes to any of these seven tables notify observers that query them. Adding an entity
        // means adding its table name here and in `clearAllTables`.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "speedTraps", "reportGeoHash", "incidents", "trafficJams", "avgSpeedChecks", "reportVersion", "calviNo")
    }
}
