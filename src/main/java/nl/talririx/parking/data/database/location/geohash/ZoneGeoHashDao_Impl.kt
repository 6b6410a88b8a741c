/*
 * Implements ZoneGeoHashDao over Room's SQLite connection API, mapping the Parking4411ZoneGeoHash
 * table's three columns to and from the entity by hand. Writes call performSuspending for a
 * writable connection inside a transaction, while reads ask for a read-only connection without
 * one. The insert adapter built in init holds the INSERT OR REPLACE text and its bind order, and
 * the suspend insert hands its list to the companion's connection-level helper. Queries find
 * column indices by name before stepping rows, so a missing column throws instead of reading the
 * wrong field.
 */
package nl.talririx.parking.data.database.location.geohash

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
public class ZoneGeoHashDao_Impl(
    __db: RoomDatabase,
) : ZoneGeoHashDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfParking4411ZoneGeoHash:
            EntityInsertAdapter<Parking4411ZoneGeoHash>

    init {
        this.__db = __db
        // Bind positions 1 to 3 follow the column order in the INSERT text; changing one without
        // the other stores values in the wrong columns.
        this.__insertAdapterOfParking4411ZoneGeoHash = object :
            EntityInsertAdapter<Parking4411ZoneGeoHash>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Parking4411ZoneGeoHash` (`zoneDatabaseId`,`countryId`,`zoneGeoHash`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Parking4411ZoneGeoHash) {
                statement.bindText(1, entity.zoneDatabaseId)
                statement.bindLong(2, entity.countryId.toLong())
                statement.bindText(3, entity.zoneGeoHash)
            }
        }
    }

    /**
     * An empty list opens the transaction but inserts nothing; a row that conflicts is removed and
     * the new one written, as INSERT OR REPLACE does.
     */
    public override suspend fun insertZoneGeoHashes(zoneGeoHashes: List<Parking4411ZoneGeoHash>):
        Unit = performSuspending(__db, false, true) { _connection ->
        insertZoneGeoHashesInConnection(this, zoneGeoHashes, _connection)
    }

    public override suspend fun clearParkingResponseZoneGeoHashesByCountry(country: Int): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE from Parking4411ZoneGeoHash WHERE countryId == ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Only rows of the given country are removed; other countries' geohash rows stay.
                _stmt.bindLong(_argIndex, country.toLong())
                _stmt.step()
            }
        }

    /**
     * Loads the whole table into one in-memory list with no ORDER BY, so row order is whatever
     * SQLite returns.
     */
    public override suspend fun getAll(): List<Parking4411ZoneGeoHash> = performSuspending(__db,
        true, false) { _connection ->
        val _sql: String = "SELECT * FROM Parking4411ZoneGeoHash"
        _connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfZoneDatabaseId: Int = getColumnIndexOrThrow(_stmt, "zoneDatabaseId")
            val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
            val _columnIndexOfZoneGeoHash: Int = getColumnIndexOrThrow(_stmt, "zoneGeoHash")
            val _result: MutableList<Parking4411ZoneGeoHash> = mutableListOf()
            while (_stmt.step()) {
                val _item: Parking4411ZoneGeoHash
                val _tmpZoneDatabaseId: String
                _tmpZoneDatabaseId = _stmt.getText(_columnIndexOfZoneDatabaseId)
                val _tmpCountryId: Int
                // countryId is read as a 64-bit integer and narrowed to Int, matching how it was
                // widened with toLong when bound on insert.
                _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
                val _tmpZoneGeoHash: String
                _tmpZoneGeoHash = _stmt.getText(_columnIndexOfZoneGeoHash)
                _item =
                    Parking4411ZoneGeoHash(_tmpZoneDatabaseId,_tmpCountryId,_tmpZoneGeoHash)
                _result.add(_item)
            }
            _result
        }
    }

    public override suspend fun getZonesByGeoHashes(geoHashes: List<String>):
        List<Parking4411ZoneGeoHash> {
        // The SQL is built per call because the IN list needs one placeholder per element: for
        // ["a", "b"] it becomes IN (?,?) with "a" bound at index 1 and "b" at 2. An empty list
        // gives IN (), which SQLite accepts and matches nothing, so the result is empty.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM Parking4411ZoneGeoHash WHERE zoneGeoHash IN (")
        val _inputSize: Int = geoHashes.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                for (_item: String in geoHashes) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Column indices are looked up once per query rather than once per row.
                val _columnIndexOfZoneDatabaseId: Int = getColumnIndexOrThrow(_stmt,
                    "zoneDatabaseId")
                val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
                val _columnIndexOfZoneGeoHash: Int = getColumnIndexOrThrow(_stmt, "zoneGeoHash")
                val _result: MutableList<Parking4411ZoneGeoHash> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: Parking4411ZoneGeoHash
                    val _tmpZoneDatabaseId: String
                    _tmpZoneDatabaseId = _stmt.getText(_columnIndexOfZoneDatabaseId)
                    val _tmpCountryId: Int
                    _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
                    val _tmpZoneGeoHash: String
                    _tmpZoneGeoHash = _stmt.getText(_columnIndexOfZoneGeoHash)
                    _item_1 =
                        Parking4411ZoneGeoHash(_tmpZoneDatabaseId,_tmpCountryId,_tmpZoneGeoHash)
                    _result.add(_item_1)
                }
                _result
            }
        }
    }

    public override suspend fun getGeoHashCount(): Long = performSuspending(__db, true, false) {
        _connection ->
        val _sql: String = "SELECT COUNT(*) FROM Parking4411ZoneGeoHash"
        _connection.prepare(_sql).use { _stmt ->
            val _result: Long
            // COUNT(*) yields one row, so the else branch returns 0 only if stepping finds no row
            // at all.
            if (_stmt.step()) {
                _result = _stmt.getLong(0)
            } else {
                _result = 0L
            }
            _result
        }
    }

    /**
     * Holds the connection-level insert body; its list cast is unchecked, so any caller must pass
     * only Parking4411ZoneGeoHash elements.
     */
    public companion object {
        /**
         * No type converters are needed because every column maps to a plain String or integer.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** The transaction body of insertZoneGeoHashes, on a connection. */
        internal fun insertZoneGeoHashesInConnection(dao: ZoneGeoHashDao_Impl, zoneGeoHashes: List<*>, _connection: SQLiteConnection) =
            dao.__insertAdapterOfParking4411ZoneGeoHash.insert(_connection, zoneGeoHashes as List<Parking4411ZoneGeoHash>)
    }
}
