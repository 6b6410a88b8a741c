/*
 * Runs a SELECT supplied by the caller, binding a list of integer ids and then one text geohash
 * prefix, and maps every returned row into an IncidentDto collected in an ArrayList. The sql
 * string must have one placeholder per id followed by exactly one more for the prefix. Its result
 * must also include every incident column read here. Columns are looked up by name once; each row
 * is then decoded field by field, with nullable columns checked first and JSON array columns
 * parsed with Gson. The statement is closed in a finally block whatever happens.
 */
package app.db.incidents

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson

/**
 * idCount is kept apart from ids and decides where the prefix is bound, so it must equal ids.size.
 */
internal class IncidentListByIdsQuery(
  private val ids: List<Int>,
  private val idCount: Int,
  private val sql: String,
  private val geoHashPrefix: String,
) : (SQLiteConnection) -> ArrayList<IncidentDto> {
  override fun invoke(connection: SQLiteConnection): ArrayList<IncidentDto> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Ids take positions 1 to n in list order; for example, ids [7, 12] bind 7 at 1 and 12 at 2.
      for (_item: Int in ids) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      // The prefix goes right after the ids, so with idCount 2 it binds at position 3. If idCount
      // differed from ids.size, the prefix would land on a different placeholder.
      _argIndex = idCount + 1
      _stmt.bindText(_argIndex, geoHashPrefix)
      // Each name must appear among the result columns, or getColumnIndexOrThrow throws before any
      // row is read. A SELECT that lists only some of the columns therefore fails.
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
      val _result: ArrayList<IncidentDto> = ArrayList<IncidentDto>()
      while (_stmt.step()) {
        val _item_1: IncidentDto
        val _tmpId: String
        // id, latitude, longitude, polylineJson, country, geoHash, type, updateCount, apiSource
        // and deepGeoHash are read with no null check. The optional fields below test isNull
        // first, so NULL maps to Kotlin null.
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
        _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
        val _tmpGeoHash: String
        _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfAlertCodes)
        val _tmpAlertCodes: List<String>
        // alertCodes is a JSON string array decoded with a fresh Gson per row. If the parse yields
        // null, the !! throws and no list is returned.
        _tmpAlertCodes = Gson().fromJson<Array<String>>(_tmp, Array<String>::class.java)!!.toList()
        val _tmpFreeText: String?
        if (_stmt.isNull(_columnIndexOfFreeText)) {
          _tmpFreeText = null
        } else {
          _tmpFreeText = _stmt.getText(_columnIndexOfFreeText)
        }
        val _tmpUpdateCount: Int
        _tmpUpdateCount = _stmt.getLong(_columnIndexOfUpdateCount).toInt()
        val _tmpIsRateAble: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsRateAble).toInt()
        // 0 reads as false, and any value whose Int form is non-zero reads as true; isRateAble and
        // shouldSignal are handled the same way.
        _tmpIsRateAble = _tmp_1 != 0
        val _tmpShouldSignal: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
        _tmpShouldSignal = _tmp_2 != 0
        val _tmpExtraJson: String?
        if (_stmt.isNull(_columnIndexOfExtraJson)) {
          _tmpExtraJson = null
        } else {
          _tmpExtraJson = _stmt.getText(_columnIndexOfExtraJson)
        }
        // maxSpeed stays null when the column is NULL rather than defaulting to 0.
        val _tmpMaxSpeed: Int?
        if (_stmt.isNull(_columnIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null
        } else {
          _tmpMaxSpeed = _stmt.getLong(_columnIndexOfMaxSpeed).toInt()
        }
        val _tmpVoiceOnlyText: String?
        if (_stmt.isNull(_columnIndexOfVoiceOnlyText)) {
          _tmpVoiceOnlyText = null
        } else {
          _tmpVoiceOnlyText = _stmt.getText(_columnIndexOfVoiceOnlyText)
        }
        val _tmpApiSource: Int
        // apiSource holds the value the DAO deletes by, which its replace methods set to 0 or 1.
        _tmpApiSource = _stmt.getLong(_columnIndexOfApiSource).toInt()
        val _tmpDeepGeoHash: String
        _tmpDeepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
        val _tmp_3: String
        _tmp_3 = _stmt.getText(_columnIndexOfGeoHashes)
        val _tmpGeoHashes: List<String>
        // geoHashes is decoded the same way as alertCodes and throws the same way on a null parse.
        _tmpGeoHashes = Gson().fromJson<Array<String>>(_tmp_3, Array<String>::class.java)!!.toList()
        // Arguments are positional and must follow the parameter order of the IncidentDto
        // constructor, so a schema change needs matching edits here and in the index lookups.
        _item_1 = IncidentDto(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpGeoHash,_tmpType,_tmpAlertCodes,_tmpFreeText,_tmpUpdateCount,_tmpIsRateAble,_tmpShouldSignal,_tmpExtraJson,_tmpMaxSpeed,_tmpVoiceOnlyText,_tmpApiSource,_tmpDeepGeoHash,_tmpGeoHashes)
        _result.add(_item_1)
      }
      // No matching rows gives an empty ArrayList.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
