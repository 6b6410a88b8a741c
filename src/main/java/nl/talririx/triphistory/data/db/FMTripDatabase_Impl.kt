/*
 * Supplies FMTripDatabase's Room internals by hand. The two DAOs are built lazily and cached, and
 * opening goes through TripDatabaseSchemaDelegate, which calls back into initInvalidationTracker.
 * The tracker and clearAllTables list the same four tables, so a table added to the schema must
 * join both lists, or observers miss its changes or clearing leaves it intact. The only migration
 * is the automatic 5-to-6 step.
 */
package nl.talririx.triphistory.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.galvivio.TalveRaDao
import app.galvivio.TalveRaDao_Impl
import app.galvivio.TripDao
import app.galvivio.TripDao_Impl
import app.zalriren.schema.TripDatabaseSchemaDelegate
import kotlin.reflect.KClass

/**
 * The Room 2.8 implementation of FMTripDatabase (schema 6), written in the form Room generates
 * because the build runs no Room compiler. Creating, validating and opening the tables is the
 * first-commit TripDatabaseSchemaDelegate.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FMTripDatabase_Impl : FMTripDatabase() {
    /**
     * Built on the first tripDao() call and reused afterwards, since Lazy caches the value.
     */
    private val _tripDao: Lazy<TripDao> = lazy {
        TripDao_Impl(this)
    }

    private val _talveRaDao: Lazy<TalveRaDao> = lazy {
        TalveRaDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate = TripDatabaseSchemaDelegate(this)

    /** The delegate lives in another package, so it reaches RoomDatabase's protected call here. */
    public fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty: no shadow tables and no views are tracked, only the four tables
        // named below.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FMTrip", "GenerateTripData",
            "TalveRaLocation", "GalbeZoEvent")
    }

    public override fun clearAllTables() {
        // The false marks the tables as having no foreign keys; the rows of all four tables are
        // deleted.
        super.performClear(false, "FMTrip", "GenerateTripData", "TalveRaLocation", "GalbeZoEvent")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Keyed by DAO class; Room checks that every converter a DAO needs was given to the
        // builder.
        _typeConvertersMap.put(TripDao::class, TripDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TalveRaDao::class, TalveRaDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Empty, so createAutoMigrations gets an empty spec map, and the migration below does not
        // read it.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * The AutoMigration(5, 6) of FMTripDatabase: schema 6 lets galbeZoEventRequests be NULL (5 had it
     * NOT NULL, from the 2-to-3 step), so the table is rebuilt with its rows kept.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(object : Migration(5, 6) {
            override fun migrate(connection: SQLiteConnection) {
                // SQLite cannot change a column's NULL rule in place, so the table is rebuilt: a
                // new table is made, all rows are copied in the same column order, the old table
                // is dropped and the new one renamed.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_GenerateTripData` (`from` TEXT NOT NULL, `to` TEXT NOT NULL, `fromLocation` TEXT, `toLocation` TEXT, `resultCode` INTEGER NOT NULL, `galbeZoEventRequests` TEXT, `lengthInKm` INTEGER, PRIMARY KEY(`from`))")
                connection.execSQL("INSERT INTO `_new_GenerateTripData` (`from`,`to`,`fromLocation`,`toLocation`,`resultCode`,`galbeZoEventRequests`,`lengthInKm`) SELECT `from`,`to`,`fromLocation`,`toLocation`,`resultCode`,`galbeZoEventRequests`,`lengthInKm` FROM `GenerateTripData`")
                connection.execSQL("DROP TABLE `GenerateTripData`")
                connection.execSQL("ALTER TABLE `_new_GenerateTripData` RENAME TO `GenerateTripData`")
                // Throws if any row of the rebuilt table breaks a foreign key, which fails the
                // migration.
                foreignKeyCheck(connection, "GenerateTripData")
            }
        })
        return _autoMigrations
    }

    public override fun tripDao(): TripDao = _tripDao.value

    public override fun talveRaDao(): TalveRaDao = _talveRaDao.value

    public companion object {
        /** The schema version; TripDatabaseSchemaDelegate reads it on open. */
        @JvmField
        public val version: Int = 6
    }
}
