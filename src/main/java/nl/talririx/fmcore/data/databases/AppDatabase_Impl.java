/*
 * Supplies the concrete Room database for the single hmp_client table. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite open helper. When the file is opened, the
 * delegate creates, validates or migrates the schema, then hands the connection to the
 * invalidation tracker and to registered callbacks. clearAllTables empties the table off the main
 * thread. The remaining overrides declare no type converters, auto-migration specs or auto
 * migrations.
 */
package nl.talririx.fmcore.data.databases;


import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate carries schema version 1. The two strings after it are the identity hash
        // and a legacy hash, which RoomOpenHelper compares with what room_master_table stores to
        // decide whether the file matches this schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {

                    @Override
                    public void createAllTables(final SupportSQLiteDatabase db) {
                        // Runs only for a new file. This column list must stay in step with
                        // onValidateSchema, or validation reports a mismatch on the next open.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `hmp_client` (`HmpID` INTEGER PRIMARY KEY AUTOINCREMENT, `hmp` REAL, `weg` TEXT, `baan` TEXT, `letter` TEXT, `baan_letter` TEXT, `maxsnelheid_overdag` INTEGER, `maxsnelheid_snachts` INTEGER, `maxsnelheid_variabel` INTEGER, `latitude` REAL, `longitude` REAL, `geohash` TEXT, `bearing1` INTEGER, `bearing2` INTEGER)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Stores the same identity hash that is passed to RoomOpenHelper, so later
                        // opens recognise the schema. INSERT OR REPLACE keeps a single row with id
                        // 42 instead of adding duplicates.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12cd2ad9187285372718c7f9cf45f29e')");
                    }

                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase db) {
                        // Used for destructive migration: the table is dropped first, then each
                        // registered callback gets onDestructiveMigration. A null callback list is
                        // skipped.
                        db.execSQL("DROP TABLE IF EXISTS `hmp_client`");
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(final SupportSQLiteDatabase db) {
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(final SupportSQLiteDatabase db) {
                        // The connection is stored and the invalidation tracker is set up before
                        // callbacks run, so a callback that queries or observes the database finds
                        // it ready.
                        AppDatabase_Impl.this.mDatabase = db;
                        internalInitInvalidationTracker(db);
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase db) {
                        // Full-text-search sync triggers are removed before any migration runs.
                        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase db) {
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            final SupportSQLiteDatabase db) {
                        // Rebuilds the expected shape of hmp_client, with one entry for each
                        // column of the CREATE statement, 14 in all.
                        final HashMap<String, TableInfo.Column> _columnsHmp =
                                new HashMap<String, TableInfo.Column>(14);
                        // HmpID is the only column given 1 as its first argument, matching its
                        // role as primary key in createAllTables. Every other column passes 0.
                        _columnsHmp.put("HmpID", new TableInfo.Column(1, "HmpID", "INTEGER", null, false, 1));
                        _columnsHmp.put("hmp", new TableInfo.Column(0, "hmp", "REAL", null, false, 1));
                        _columnsHmp.put("weg", new TableInfo.Column(0, "weg", "TEXT", null, false, 1));
                        _columnsHmp.put("baan", new TableInfo.Column(0, "baan", "TEXT", null, false, 1));
                        _columnsHmp.put("letter", new TableInfo.Column(0, "letter", "TEXT", null, false, 1));
                        _columnsHmp.put("baan_letter", new TableInfo.Column(0, "baan_letter", "TEXT", null, false, 1));
                        _columnsHmp.put("maxsnelheid_overdag", new TableInfo.Column(0, "maxsnelheid_overdag", "INTEGER", null, false, 1));
                        _columnsHmp.put("maxsnelheid_snachts", new TableInfo.Column(0, "maxsnelheid_snachts", "INTEGER", null, false, 1));
                        _columnsHmp.put("maxsnelheid_variabel", new TableInfo.Column(0, "maxsnelheid_variabel", "INTEGER", null, false, 1));
                        _columnsHmp.put("latitude", new TableInfo.Column(0, "latitude", "REAL", null, false, 1));
                        _columnsHmp.put("longitude", new TableInfo.Column(0, "longitude", "REAL", null, false, 1));
                        _columnsHmp.put("geohash", new TableInfo.Column(0, "geohash", "TEXT", null, false, 1));
                        _columnsHmp.put("bearing1", new TableInfo.Column(0, "bearing1", "INTEGER", null, false, 1));
                        // registers the bearing2 column and yields the (empty) foreign key set
                        _columnsHmp.put("bearing2", new TableInfo.Column(0, "bearing2", "INTEGER", null, false, 1)); final HashSet<TableInfo.ForeignKey> _foreignKeysHmp = new HashSet<>(0);
                        // No indices are expected, so an index added to the live table makes the
                        // comparison fail.
                        final HashSet<TableInfo.Index> _indicesHmp = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoHmp = new TableInfo("hmp_client", _columnsHmp, _foreignKeysHmp, _indicesHmp);
                        final TableInfo _existingHmp = TableInfo.read(db, "hmp_client");
                        // Any difference in columns, keys or indices returns a failed result whose
                        // message prints both the expected and the found table. RoomOpenHelper
                        // turns that result into an exception instead of opening the file.
                        if (!_infoHmp.equals(_existingHmp)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    ("hmp_client(nl.talririx.fmcore.service.roadinfo.model.Hmp).\n Expected:\n" + _infoHmp + "\n Found:\n" + _existingHmp));
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "12cd2ad9187285372718c7f9cf45f29e", "52ca06bba3c8bad69e3e6b1461a45701");
        // Installs the RoomOpenHelper as the callback of the platform helper, so create, upgrade
        // and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only hmp_client is observed; there are no shadow tables or views to map onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hmp_client");
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread, since the delete and VACUUM below can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `hmp_client`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when the delete throws, and the checkpoint and VACUUM
            // still run in that case.
            super.endTransaction();
            // A full WAL checkpoint moves pending log pages into the main file so that VACUUM can
            // shrink it. The cursor is closed at once because no rows are needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when this call is
            // nested in an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            final Map<Class<Object>, Object> autoMigrationSpecsMap) {
        // The list is empty, so any migration has to come from the builder.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
