/*
 * Maps a SQL query over the incidents data into a list of IncidentDto, implemented as a function
 * from SQLiteConnection so an instance can be passed wherever such a block is expected. sql and
 * argsList are held as Any? and cast only when invoked, so they must be a String and an ArrayList
 * of String. The statement is prepared, the arguments are bound, column positions are resolved by
 * name once, and then rows are stepped and converted field by field. The JSON text columns
 * alertCodes and geoHashes are parsed with Gson into string arrays, and the statement is closed
 * whether or not reading succeeds.
 */
package app.reportlist

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.incidents.IncidentDto
import com.google.gson.Gson

// Runs the prepared incident query with the given string arguments and maps every row to an IncidentDto.
class ReportListLambda(val sql: Any?, val argsList: Any?) : Function1<SQLiteConnection, List<IncidentDto>> {
  /**
   * Casts the stored values here, so a wrong type surfaces as a ClassCastException on each call,
   * not when the object is built.
   */
  override fun invoke(_connection: SQLiteConnection): List<IncidentDto> {
    val _sql: String = sql as String
    // The cast is unchecked for the element type; a non-String element fails only when the loop
    // below reaches it.
    val _argsList: ArrayList<String> = argsList as ArrayList<String>
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    val _result: MutableList<IncidentDto> = ArrayList<IncidentDto>()
    try {
      // SQLite parameters are numbered from 1, so arguments ["a", "b"] bind to the first and
      // second placeholders in list order.
      var _argIndex: Int = 1
      for (_item: String in _argsList) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // Column positions are looked up once before the row loop. getColumnIndexOrThrow throws if a
      // name is missing, so the query must select every column named here.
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
      val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAlertCodes: Int = getColumnIndexOrThrow(_stmt, "alertCodes")
      val _columnIndexOfFreeText: Int = getColumnIndexOrThrow(_stmt, "freeText")
      val _columnIndexOfUpdateCount: Int = getColumnIndexOrThrow(_stmt, "updateCount")
      val _columnIndexOfIsRateAble: Int = getColumnIndexOrThrow(_stmt, "isRateAble")
      val _columnIndexOfShouldSignal: Int = getColumnIndexOrThrow(_stmt, "shouldSignal")
      val _columnIndexOfExtraJson: Int = getColumnIndexOrThrow(_stmt, "extraJson")
      val _columnIndexOfMaxSpeed: Int = getColumnIndexOrThrow(_stmt, "maxSpeed")
      val _columnIndexOfVoiceOnlyText: Int = getColumnIndexOrThrow(_stmt, "voiceOnlyText")
      val _columnIndexOfApiSource: Int = getColumnIndexOrThrow(_stmt, "apiSource")
      val _columnIndexOfDeepGeoHash: Int = getColumnIndexOrThrow(_stmt, "deepGeoHash")
      val _columnIndexOfGeoHashes: Int = getColumnIndexOrThrow(_stmt, "geoHashes")
      // step returns true while another row is available; a query with no rows returns an empty
      // list.
      while (_stmt.step()) {
        val _item_1: IncidentDto
        val _tmpId: String
        // id, latitude, longitude and the other non-null fields are read without an isNull check.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        // Nullable columns are checked with isNull first so a SQL NULL becomes Kotlin null and not
        // a default such as 0.0 or an empty string.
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
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits.
        _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
        val _tmpGeoHash: String
        _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfAlertCodes)
        // alertCodes is stored as JSON array text. For example, ["A1","B2"] becomes a two-element
        // list. A new Gson instance is made for each row.
        val _tmp_1: Array<String> = Gson().fromJson(_tmp, Array<String>::class.java)
        val _tmpAlertCodes: List<String>
        _tmpAlertCodes = (_tmp_1.toList())
        val _tmpFreeText: String?
        if (_stmt.isNull(_columnIndexOfFreeText)) {
          _tmpFreeText = null
        } else {
          _tmpFreeText = _stmt.getText(_columnIndexOfFreeText)
        }
        val _tmpUpdateCount: Int
        _tmpUpdateCount = _stmt.getLong(_columnIndexOfUpdateCount).toInt()
        val _tmpIsRateAble: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsRateAble).toInt()
        // Booleans are stored as integers: 0 gives false, and any other value, such as 1 or 2,
        // gives true.
        _tmpIsRateAble = _tmp_2 != 0
        val _tmpShouldSignal: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
        _tmpShouldSignal = _tmp_3 != 0
        val _tmpExtraJson: String?
        if (_stmt.isNull(_columnIndexOfExtraJson)) {
          _tmpExtraJson = null
        } else {
          _tmpExtraJson = _stmt.getText(_columnIndexOfExtraJson)
        }
        val _tmpMaxSpeed: Int?
        if (_stmt.isNull(_columnIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null
        } else {
          // maxSpeed is an integer column, but the field is nullable, so an absent limit stays
          // null.
          _tmpMaxSpeed = _stmt.getLong(_columnIndexOfMaxSpeed).toInt()
        }
        val _tmpVoiceOnlyText: String?
        if (_stmt.isNull(_columnIndexOfVoiceOnlyText)) {
          _tmpVoiceOnlyText = null
        } else {
          _tmpVoiceOnlyText = _stmt.getText(_columnIndexOfVoiceOnlyText)
        }
        val _tmpApiSource: Int
        _tmpApiSource = _stmt.getLong(_columnIndexOfApiSource).toInt()
        val _tmpDeepGeoHash: String
        _tmpDeepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
        val _tmpGeoHashes: Array<String>
        val _tmp_4: String
        _tmp_4 = _stmt.getText(_columnIndexOfGeoHashes)
        // geoHashes uses the same JSON array format as alertCodes and is turned into a list when
        // the DTO is built.
        _tmpGeoHashes = Gson().fromJson(_tmp_4, Array<String>::class.java)
        // Arguments are positional, so their order must match IncidentDto's constructor parameter
        // order exactly.
        _item_1 = IncidentDto(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpGeoHash,_tmpType,_tmpAlertCodes,_tmpFreeText,_tmpUpdateCount,_tmpIsRateAble,_tmpShouldSignal,_tmpExtraJson,_tmpMaxSpeed,_tmpVoiceOnlyText,_tmpApiSource,_tmpDeepGeoHash,_tmpGeoHashes.toList())
        _result.add(_item_1)
      }
    } finally {
      // Runs on success and on any exception from binding, reading or JSON parsing; the exception
      // still propagates after the close.
      _stmt.close()
    }
    return _result
  }
}
