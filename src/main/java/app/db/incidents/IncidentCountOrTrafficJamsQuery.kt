/*
 * Runs one of two reads chosen by a kind flag. Kind 0 counts the incident rows for a country; any
 * other value loads every traffic jam row of that country as TrafficJam2 objects. Both branches
 * bind the country as their only parameter, prepare their own statement and close it in a finally
 * block, so a decode error still releases the statement. The result is typed Any, so the caller
 * must cast it to Int or to a list of TrafficJam2 to match the kind it passed.
 */
package app.db.incidents

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import db.trafficjam.TrafficJam2

/**
 * Implements the function type (SQLiteConnection) -> Any, so an instance can be passed wherever
 * such a block over an open connection is accepted.
 */
internal class IncidentCountOrTrafficJamsQuery(
  private val country: Int,
  private val `$kind`: Int,
) : (SQLiteConnection) -> Any {
  override fun invoke(connection: SQLiteConnection): Any {
    // Only 0 selects the count; 1, 2 or a negative value all go to the traffic jam branch.
    when (`$kind`) {
      0 -> {
        val _stmt: SQLiteStatement = connection.prepare("SELECT COUNT(*) FROM incidents WHERE country = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, country.toLong())
          val _result: Int
          // COUNT(*) yields exactly one row, so the 0 fallback applies only if step reports no
          // row. The long is narrowed to Int, which is exact for counts below 2^31.
          if (_stmt.step()) {
            _result = _stmt.getLong(0).toInt()
          } else {
            _result = 0
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM trafficJams WHERE country = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, country.toLong())
          // Column positions are resolved from their names once, before the loop, so each row is
          // then read by index. A column missing from the result throws here, before any row is
          // stepped.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
          val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
          val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
          val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
          val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
          val _columnIndexOfRoad: Int = getColumnIndexOrThrow(_stmt, "road")
          val _columnIndexOfDirectionText: Int = getColumnIndexOrThrow(_stmt, "directionText")
          val _columnIndexOfPolylineJson: Int = getColumnIndexOrThrow(_stmt, "polylineJson")
          val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
          val _columnIndexOfMinutesDelay: Int = getColumnIndexOrThrow(_stmt, "minutesDelay")
          val _columnIndexOfOptimalTime: Int = getColumnIndexOrThrow(_stmt, "optimalTime")
          val _columnIndexOfActualTime: Int = getColumnIndexOrThrow(_stmt, "actualTime")
          val _columnIndexOfLengthInMeters: Int = getColumnIndexOrThrow(_stmt, "lengthInMeters")
          val _columnIndexOfAlertCodes: Int = getColumnIndexOrThrow(_stmt, "alertCodes")
          val _columnIndexOfShouldSignal: Int = getColumnIndexOrThrow(_stmt, "shouldSignal")
          val _columnIndexOfFreeText: Int = getColumnIndexOrThrow(_stmt, "freeText")
          val _columnIndexOfAdditionalJson: Int = getColumnIndexOrThrow(_stmt, "additionalJson")
          val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
          val _columnIndexOfGeoHashes: Int = getColumnIndexOrThrow(_stmt, "geoHashes")
          val _result: MutableList<TrafficJam2> = mutableListOf()
          while (_stmt.step()) {
            val _item: TrafficJam2
            // id, latitude, longitude, polylineJson, country, minutesDelay, alertCodes,
            // shouldSignal, geoHash and geoHashes are read without a null check. The nullable
            // fields go through isNull first, so a SQL NULL becomes Kotlin null rather than 0 or
            // 0.0.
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
            val _tmpRoad: String?
            if (_stmt.isNull(_columnIndexOfRoad)) {
              _tmpRoad = null
            } else {
              _tmpRoad = _stmt.getText(_columnIndexOfRoad)
            }
            val _tmpDirectionText: String?
            if (_stmt.isNull(_columnIndexOfDirectionText)) {
              _tmpDirectionText = null
            } else {
              _tmpDirectionText = _stmt.getText(_columnIndexOfDirectionText)
            }
            val _tmpPolylineJson: String
            _tmpPolylineJson = _stmt.getText(_columnIndexOfPolylineJson)
            val _tmpCountry: Int
            // Integer columns are read as Long and narrowed with toInt, which keeps only the low
            // 32 bits for values outside the Int range.
            _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
            val _tmpMinutesDelay: Int
            _tmpMinutesDelay = _stmt.getLong(_columnIndexOfMinutesDelay).toInt()
            val _tmpOptimalTime: Int?
            if (_stmt.isNull(_columnIndexOfOptimalTime)) {
              _tmpOptimalTime = null
            } else {
              _tmpOptimalTime = _stmt.getLong(_columnIndexOfOptimalTime).toInt()
            }
            val _tmpActualTime: Int?
            if (_stmt.isNull(_columnIndexOfActualTime)) {
              _tmpActualTime = null
            } else {
              _tmpActualTime = _stmt.getLong(_columnIndexOfActualTime).toInt()
            }
            val _tmpLengthInMeters: Float?
            if (_stmt.isNull(_columnIndexOfLengthInMeters)) {
              _tmpLengthInMeters = null
            } else {
              // The stored real is read as Double and narrowed to Float, so for example
              // 1234.567891 metres becomes about 1234.5679.
              _tmpLengthInMeters = _stmt.getDouble(_columnIndexOfLengthInMeters).toFloat()
            }
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfAlertCodes)
            val _tmpAlertCodes: List<String>
            // alertCodes holds a JSON string array, so ["A","B"] becomes listOf("A","B"). If Gson
            // returns null for the text, the !! throws and aborts the whole query. A new Gson
            // instance is created for each row.
            _tmpAlertCodes = Gson().fromJson<Array<String>>(_tmp, Array<String>::class.java)!!.toList()
            val _tmpShouldSignal: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
            // Booleans are stored as integers: 0 reads as false, and 1 or any other value whose
            // Int form is non-zero reads as true.
            _tmpShouldSignal = _tmp_1 != 0
            val _tmpFreeText: String?
            if (_stmt.isNull(_columnIndexOfFreeText)) {
              _tmpFreeText = null
            } else {
              _tmpFreeText = _stmt.getText(_columnIndexOfFreeText)
            }
            val _tmpAdditionalJson: String?
            if (_stmt.isNull(_columnIndexOfAdditionalJson)) {
              _tmpAdditionalJson = null
            } else {
              _tmpAdditionalJson = _stmt.getText(_columnIndexOfAdditionalJson)
            }
            val _tmpGeoHash: String
            _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfGeoHashes)
            val _tmpGeoHashes: List<String>
            // geoHashes is decoded the same way as alertCodes and fails the same way on a null
            // parse.
            _tmpGeoHashes = Gson().fromJson<Array<String>>(_tmp_2, Array<String>::class.java)!!.toList()
            // Arguments are positional and must follow the parameter order of the TrafficJam2
            // constructor. Adding or reordering a column needs the same change here and in the
            // index lookups above.
            _item = TrafficJam2(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpMinutesDelay,_tmpOptimalTime,_tmpActualTime,_tmpLengthInMeters,_tmpAlertCodes,_tmpShouldSignal,_tmpFreeText,_tmpAdditionalJson,_tmpGeoHash,_tmpGeoHashes)
            _result.add(_item)
          }
          // A country with no traffic jam rows yields an empty list, not null.
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
