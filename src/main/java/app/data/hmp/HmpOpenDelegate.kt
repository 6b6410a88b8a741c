/*
 * Describes the single `hmp` table to the Room runtime for schema version 1, and creates, drops
 * and checks that table on its connection. createAllTables builds the table and records the first
 * constructor hash in room_master_table. onOpen links the database's invalidation tracker to the
 * connection. onPreMigrate clears FTS sync triggers before a migration. onValidateSchema rebuilds
 * the expected column layout by hand and compares it with the table read from the connection, so
 * the SQL in createAllTables and the column list there must be changed together.
 */
package app.data.hmp

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.fmcore.hmp.HmpDatabase_Impl

@Suppress("ClassName")
internal class `HmpOpenDelegate`(
    private val `database`: HmpDatabase_Impl,
) : RoomOpenDelegate(1, "4d4ac2d7d52e601966a579f4d5705c12",
    "d820e5da02479a782012abff4aeaa6ac") {
    /**
     * The composite primary key on latitude and longitude means two rows at the same coordinates
     * cannot both be stored.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hmp` (`hmp` REAL NOT NULL, `weg` TEXT NOT NULL, `baan` TEXT NOT NULL, `letter` TEXT NOT NULL, `baan_letter` TEXT, `maxsnelheid_overdag` INTEGER, `maxsnelheid_snachts` INTEGER, `maxsnelheid_variabel` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `geohash` TEXT NOT NULL, `bearing1` INTEGER, `bearing2` INTEGER, PRIMARY KEY(`latitude`, `longitude`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 with INSERT OR REPLACE keeps a single identity row, holding the same hash as
        // the first constructor argument.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d4ac2d7d52e601966a579f4d5705c12')")
    }

    /**
     * Only `hmp` is dropped here; room_master_table is not touched.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `hmp`")
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * Runs the library helper that drops FTS sync triggers on this connection before migration
     * steps execute.
     */
    public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each entry gives name, type, NOT NULL flag, position in the primary key (0 means not
        // part of it) and default value; these must match the CREATE TABLE statement exactly.
        val _columnsHmp: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHmp.put("hmp", TableInfo.Column("hmp", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("weg", TableInfo.Column("weg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("baan", TableInfo.Column("baan", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("letter", TableInfo.Column("letter", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("baan_letter", TableInfo.Column("baan_letter", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("maxsnelheid_overdag", TableInfo.Column("maxsnelheid_overdag", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("maxsnelheid_snachts", TableInfo.Column("maxsnelheid_snachts", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("maxsnelheid_variabel", TableInfo.Column("maxsnelheid_variabel", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Latitude is key position 1 and longitude is position 2, matching PRIMARY KEY(`latitude`,
        // `longitude`).
        _columnsHmp.put("latitude", TableInfo.Column("latitude", "REAL", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("longitude", TableInfo.Column("longitude", "REAL", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("geohash", TableInfo.Column("geohash", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("bearing1", TableInfo.Column("bearing1", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHmp.put("bearing2", TableInfo.Column("bearing2", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, so an index or foreign key added to the live table would make the
        // comparison fail.
        val _foreignKeysHmp: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHmp: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHmp: TableInfo = TableInfo("hmp", _columnsHmp, _foreignKeysHmp, _indicesHmp)
        val _existingHmp: TableInfo = read(connection, "hmp")
        // On any difference, the result is invalid and its message prints the expected and found
        // table descriptions one after the other.
        if (!_infoHmp.equals(_existingHmp)) {
            return ValidationResult(false, """
                |hmp(nl.talririx.fmcore.hmp.HMP).
                | Expected:
                |""".trimMargin() + _infoHmp + """
                |
                | Found:
                |""".trimMargin() + _existingHmp)
        }
        return ValidationResult(true, null)
    }
}
