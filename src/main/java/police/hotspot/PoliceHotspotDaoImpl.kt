/*
 * Implements the hotspot DAO on a RoomDatabase with explicit SQL against the calviNo table. Writes
 * run through performSuspending on a writable connection inside a transaction. The private insert
 * adapter binds each entity's thirteen columns to an INSERT OR REPLACE statement. Reads prepare a
 * SELECT, bind arguments from index 1, map each row into a PoliceHotspotDto and close the
 * statement in finally. updateCalviNo wraps the interface's delete-then-insert body in one
 * transaction.
 */
package police.hotspot

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST")
internal class PoliceHotspotDaoImpl(
    private val __db: RoomDatabase
) : PoliceHotspotDao {
    /**
     * One adapter per DAO instance: insertHotspots passes it the whole list, and the adapter
     * supplies the INSERT text and binds each entity.
     */
    internal val __insertAdapterOfPoliceHotspotDto: EntityInsertAdapter<PoliceHotspotDto> =
        PoliceHotspotInsertAdapter()

    /**
     * The flags ask for a writable connection inside a transaction, so the list is written as one
     * unit and a failure part-way leaves none of it stored. An empty list writes nothing.
     */
    override suspend fun insertHotspots(hotspots: List<PoliceHotspotDto>): Unit = performSuspending(
        __db,
        false,
        true
    ) { connection ->
        __insertAdapterOfPoliceHotspotDto.insert(connection, hotspots)
    }

    /**
     * Removes every row in one statement. use closes the statement even if step throws.
     */
    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM calviNo"
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * The SQL is built on each call because the IN list needs one placeholder per element. For
     * three hashes, appendPlaceholders writes ?,?,? and the text ends in IN (?,?,?).
     */
    override suspend fun getByGeoHashes(geoHashes: List<String>): List<PoliceHotspotDto> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM calviNo WHERE geoHash IN (")
        val _inputSize: Int = geoHashes.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // true, false asks for a read-only connection without a transaction. The block's last
        // expression, the list, becomes the result.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // SQLite parameters count from 1, so list element i goes to parameter i + 1. A hash
            // given twice is bound twice, but a matching row is still returned once.
            var _argIndex: Int = 1
            for (_item: String in geoHashes) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            try {
                // Column positions are looked up by name once, before the row loop, so the mapping
                // does not depend on the order SELECT * yields. A column missing from the table
                // makes getColumnIndexOrThrow throw.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
                val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfDirectionText: Int = getColumnIndexOrThrow(_stmt, "directionText")
                val _columnIndexOfRoad: Int = getColumnIndexOrThrow(_stmt, "road")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
                val _columnIndexOfDeepGeoHash: Int = getColumnIndexOrThrow(_stmt, "deepGeoHash")
                val _columnIndexOfHmp: Int = getColumnIndexOrThrow(_stmt, "hmp")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _result: MutableList<PoliceHotspotDto> = mutableListOf()
                // step returns false after the last row, so no match gives an empty list, not
                // null.
                while (_stmt.step()) {
                    val _item_1: PoliceHotspotDto
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    // Nullable columns are checked with isNull first, because reading NULL as a
                    // number gives 0.0. The check keeps a missing bearing as null rather than a
                    // heading of 0.
                    val _tmpBearing1: Double?
                    if (_stmt.isNull(_columnIndexOfBearing1)) {
                        _tmpBearing1 = null
                    } else {
                        _tmpBearing1 = _stmt.getDouble(_columnIndexOfBearing1)
                    }
                    val _tmpBearing2: Double?
                    if (_stmt.isNull(_columnIndexOfBearing2)) {
                        _tmpBearing2 = null
                    } else {
                        _tmpBearing2 = _stmt.getDouble(_columnIndexOfBearing2)
                    }
                    val _tmpCity: String?
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(_columnIndexOfCity)
                    }
                    val _tmpDirectionText: String?
                    if (_stmt.isNull(_columnIndexOfDirectionText)) {
                        _tmpDirectionText = null
                    } else {
                        _tmpDirectionText = _stmt.getText(_columnIndexOfDirectionText)
                    }
                    val _tmpRoad: String?
                    if (_stmt.isNull(_columnIndexOfRoad)) {
                        _tmpRoad = null
                    } else {
                        _tmpRoad = _stmt.getText(_columnIndexOfRoad)
                    }
                    val _tmpCountry: Int
                    val _tmp: Int
                    // country is read as Long and narrowed with toInt, which keeps the low 32
                    // bits. Values written from an Int, as the adapter does, come back unchanged.
                    _tmp = _stmt.getLong(_columnIndexOfCountry).toInt()
                    _tmpCountry = _tmp
                    val _tmpGeoHash: String
                    _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
                    val _tmpDeepGeoHash: String
                    _tmpDeepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
                    val _tmpHmp: Double?
                    if (_stmt.isNull(_columnIndexOfHmp)) {
                        _tmpHmp = null
                    } else {
                        _tmpHmp = _stmt.getDouble(_columnIndexOfHmp)
                    }
                    val _tmpCount: Int
                    _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    // Arguments are positional in the property order of PoliceHotspotDto. Swapping
                    // latitude and longitude, or city and road, would still compile, so the order
                    // must be kept by hand.
                    _item_1 = PoliceHotspotDto(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpDirectionText,_tmpRoad,_tmpCountry,_tmpGeoHash,_tmpDeepGeoHash,_tmpHmp,_tmpCount,)
                    _result.add(_item_1)
                }
                _result
            } finally {
                // Releases the prepared statement whether mapping finishes or a getter throws.
                _stmt.close()
            }
        }
    }

    /**
     * Runs deleteAll then insertHotspots inside one transaction, and the inner performSuspending
     * calls join it. If the insert fails, the delete is rolled back and the old rows remain.
     */
    override suspend fun updateCalviNo(hotspots: List<PoliceHotspotDto>) =
        performInTransactionSuspending(__db) {
            // super@PoliceHotspotDaoImpl selects the interface's default body. A plain
            // updateCalviNo call here would recurse into this override.
            super@PoliceHotspotDaoImpl.updateCalviNo(hotspots)
        }

    override suspend fun getByDeepGeoHashPrefix(geoHashesWithNeighbors: String): List<PoliceHotspotDto> {
        // The bound text becomes a prefix pattern: for u1hx the condition is deepGeoHash LIKE
        // 'u1hx%'. That matches u1hx and every longer hash starting with it. A % or _ inside the
        // bound text also acts as a wildcard, and SQLite's LIKE ignores ASCII case by default.
        val _sql: String =
                "SELECT * FROM calviNo WHERE deepGeoHash LIKE ? || '%'"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            // There is only one parameter, so _argIndex stays 1.
            _stmt.bindText(_argIndex, geoHashesWithNeighbors)
            try {
                // Lookup and decoding repeat getByGeoHashes, including the isNull checks on the
                // six nullable columns and the toInt narrowing of country and count.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
                val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfDirectionText: Int = getColumnIndexOrThrow(_stmt, "directionText")
                val _columnIndexOfRoad: Int = getColumnIndexOrThrow(_stmt, "road")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
                val _columnIndexOfDeepGeoHash: Int = getColumnIndexOrThrow(_stmt, "deepGeoHash")
                val _columnIndexOfHmp: Int = getColumnIndexOrThrow(_stmt, "hmp")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _result: MutableList<PoliceHotspotDto> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PoliceHotspotDto
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpBearing1: Double?
                    if (_stmt.isNull(_columnIndexOfBearing1)) {
                        _tmpBearing1 = null
                    } else {
                        _tmpBearing1 = _stmt.getDouble(_columnIndexOfBearing1)
                    }
                    val _tmpBearing2: Double?
                    if (_stmt.isNull(_columnIndexOfBearing2)) {
                        _tmpBearing2 = null
                    } else {
                        _tmpBearing2 = _stmt.getDouble(_columnIndexOfBearing2)
                    }
                    val _tmpCity: String?
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(_columnIndexOfCity)
                    }
                    val _tmpDirectionText: String?
                    if (_stmt.isNull(_columnIndexOfDirectionText)) {
                        _tmpDirectionText = null
                    } else {
                        _tmpDirectionText = _stmt.getText(_columnIndexOfDirectionText)
                    }
                    val _tmpRoad: String?
                    if (_stmt.isNull(_columnIndexOfRoad)) {
                        _tmpRoad = null
                    } else {
                        _tmpRoad = _stmt.getText(_columnIndexOfRoad)
                    }
                    val _tmpCountry: Int
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCountry).toInt()
                    _tmpCountry = _tmp
                    val _tmpGeoHash: String
                    _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
                    val _tmpDeepGeoHash: String
                    _tmpDeepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
                    val _tmpHmp: Double?
                    if (_stmt.isNull(_columnIndexOfHmp)) {
                        _tmpHmp = null
                    } else {
                        _tmpHmp = _stmt.getDouble(_columnIndexOfHmp)
                    }
                    val _tmpCount: Int
                    _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    _item = PoliceHotspotDto(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpDirectionText,_tmpRoad,_tmpCountry,_tmpGeoHash,_tmpDeepGeoHash,_tmpHmp,_tmpCount,)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * OR REPLACE matches the DAO's REPLACE strategy. A row whose id and country, the composite
     * key, equal an existing row's replaces that row instead of failing.
     */
    private class PoliceHotspotInsertAdapter : EntityInsertAdapter<PoliceHotspotDto>() {
        protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `calviNo` (`id`,`latitude`,`longitude`,`bearing1`,`bearing2`,`city`,`directionText`,`road`,`country`,`geoHash`,`deepGeoHash`,`hmp`,`count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Parameter numbers follow the column list in createQuery, from 1 = id through 13 = count,
         * so a new column must be added in both places. Nullable properties bind NULL explicitly.
         */
        protected override fun bind(statement: SQLiteStatement, entity: PoliceHotspotDto) {
            statement.bindText(1, entity.id)
            statement.bindDouble(2, entity.latitude)
            statement.bindDouble(3, entity.longitude)
            val _tmpBearing1: Double? = entity.bearing1
            if (_tmpBearing1 == null) {
                statement.bindNull(4)
            } else {
                statement.bindDouble(4, _tmpBearing1)
            }
            val _tmpBearing2: Double? = entity.bearing2
            if (_tmpBearing2 == null) {
                statement.bindNull(5)
            } else {
                statement.bindDouble(5, _tmpBearing2)
            }
            val _tmpCity: String? = entity.city
            if (_tmpCity == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpCity)
            }
            val _tmpDirectionText: String? = entity.directionText
            if (_tmpDirectionText == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpDirectionText)
            }
            val _tmpRoad: String? = entity.road
            if (_tmpRoad == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpRoad)
            }
            // country and count are widened to Long for binding; the read side narrows them back
            // with toInt.
            statement.bindLong(9, entity.country.toLong())
            statement.bindText(10, entity.geoHash)
            statement.bindText(11, entity.deepGeoHash)
            val _tmpHmp: Double? = entity.hmp
            if (_tmpHmp == null) {
                statement.bindNull(12)
            } else {
                statement.bindDouble(12, _tmpHmp)
            }
            statement.bindLong(13, entity.count.toLong())
        }
    }
}
