/*
 * Runs a zone query on an open SQLite connection and returns the result as Any. With kind 0, the
 * work goes to ZoneGeoHashDao_Impl.queryZonesByGeoHashes with the same SQL and args. Any other
 * kind prepares the SQL here, binds each arg as text, reads every row into a GalbeZoDto and
 * returns the list. The statement is closed in a finally block, so it is released even when a
 * column lookup or row read throws. The SQL must select all sixteen columns by name and have
 * placeholders matching the args.
 */
package app.geohash.functions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.speedtraps.GalbeZoDto
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao_Impl

/**
 * Query callback for an open connection. Kind 0 delegates to the DAO. Any other kind binds the
 * args itself and maps each row to a GalbeZoDto.
 */
class GeoHashZoneQuery(
    val `$sql`: String,
    val `$kind`: Int,
    val `$args`: List<String>
) : Function1<SQLiteConnection, Any> {
  /**
   * The connection comes from the caller and is never closed here; only the statement prepared
   * below is closed.
   */
  override operator fun invoke(_connection: SQLiteConnection): Any = when(`$kind`) {
          // Kind 0 passes the SQL, args and connection through unchanged and returns whatever the
          // DAO method returns.
          0 -> ZoneGeoHashDao_Impl.`queryZonesByGeoHashes`(`$sql`, `$args`, _connection)
          else -> { val _stmt: SQLiteStatement = _connection.prepare(`$sql`); try {
          // SQLite parameter indices start at 1, so the first arg binds to index 1, the second to
          // index 2, and so on.
          var _argIndex: Int = 1
          // Args bind in list order, each as text; an empty list binds nothing.
          for (_item: String in `$args`) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws here, and the finally still closes the statement.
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
          val _columnIndexOfHectometer: Int = getColumnIndexOrThrow(_stmt, "hectometer")
          val _columnIndexOfFirstSpottedTime: Int = getColumnIndexOrThrow(_stmt, "firstSpottedTime")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
          val _columnIndexOfUserCount: Int = getColumnIndexOrThrow(_stmt, "userCount")
          val _columnIndexOfFreeJson: Int = getColumnIndexOrThrow(_stmt, "freeJson")
          val _columnIndexOfDeepGeoHash: Int = getColumnIndexOrThrow(_stmt, "deepGeoHash")
          // The list stays empty when the query matches no rows.
          val _result: MutableList<GalbeZoDto> = mutableListOf()
          // step() advances one row per call and returns false after the last row, which ends the
          // loop.
          while (_stmt.step()) {
            val _item_1: GalbeZoDto
            val _tmpId: String
            // Columns mapped to non-null fields are read directly. Nullable ones are checked with
            // isNull first, so SQL NULL becomes Kotlin null rather than 0.0 or other default data.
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
            // The country is read as Long and narrowed with toInt(), which keeps only the low 32
            // bits.
            _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
            val _tmpGeoHash: String
            _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
            val _tmpHectometer: Float?
            if (_stmt.isNull(_columnIndexOfHectometer)) {
              _tmpHectometer = null
            } else {
              // The hectometer is read as a double and narrowed to Float, so precision beyond
              // float range is dropped; for example, 12.123456789 becomes about 12.123457.
              _tmpHectometer = _stmt.getDouble(_columnIndexOfHectometer).toFloat()
            }
            val _tmpFirstSpottedTime: String?
            if (_stmt.isNull(_columnIndexOfFirstSpottedTime)) {
              _tmpFirstSpottedTime = null
            } else {
              _tmpFirstSpottedTime = _stmt.getText(_columnIndexOfFirstSpottedTime)
            }
            val _tmpLastUpdateTime: String?
            if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
              _tmpLastUpdateTime = null
            } else {
              _tmpLastUpdateTime = _stmt.getText(_columnIndexOfLastUpdateTime)
            }
            val _tmpUserCount: Int
            // The user count is narrowed from Long to Int the same way as the country.
            _tmpUserCount = _stmt.getLong(_columnIndexOfUserCount).toInt()
            val _tmpFreeJson: String?
            if (_stmt.isNull(_columnIndexOfFreeJson)) {
              _tmpFreeJson = null
            } else {
              _tmpFreeJson = _stmt.getText(_columnIndexOfFreeJson)
            }
            val _tmpDeepGeoHash: String
            _tmpDeepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
            // Arguments are positional and must follow GalbeZoDto's parameter order.
            _item_1 = GalbeZoDto(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpDirectionText,_tmpRoad,_tmpCountry,_tmpGeoHash,_tmpHectometer,_tmpFirstSpottedTime,_tmpLastUpdateTime,_tmpUserCount,_tmpFreeJson,_tmpDeepGeoHash)
            // Rows are appended in the order step() returns them, so the list keeps the query's
            // order.
            _result.add(_item_1)
          }
          // The list is the branch result; the finally below still runs before it reaches the
          // caller.
          _result
        } finally {
          // The statement is closed on both normal return and exception.
          _stmt.close()
        }
      }
  }
}
