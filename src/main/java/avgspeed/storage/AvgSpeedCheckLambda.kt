/*
 * Runs a geohash search over avgSpeedChecks on a given SQLite connection and maps each matching
 * row back into an AvgSpeedCheckEntity. It is a Function1 object so the DAO can pass it to Room's
 * performSuspending, which supplies the connection and calls invoke. The two search strings are
 * fixed at construction and bound as the query's two parameters. Column positions are looked up by
 * name before the row loop. Each row is then decoded field by field, with NULL checks for optional
 * columns and Gson parsing for the two JSON list columns.
 */
package avgspeed.storage

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson

class AvgSpeedCheckLambda(val geoHash: String, val geoHashPart: String) : Function1<SQLiteConnection, List<AvgSpeedCheckEntity>> {
    override fun invoke(_connection: SQLiteConnection): List<AvgSpeedCheckEntity> {
        // A row matches when geoHash starts with the first argument or when the JSON text of
        // geoHashes contains the second anywhere. For example, geoHash "u33d" matches a stored
        // "u33db", and geoHashPart "u33" matches the text ["x1","u33dc"]. || binds tighter than
        // LIKE, so each pattern is built before the comparison. SQLite's LIKE ignores case for
        // ASCII letters by default.
        val _sql: String = """SELECT * FROM avgSpeedChecks WHERE geoHash LIKE ? || '%' OR geoHashes LIKE '%'|| ? || '%'"""
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Indexes 1 and 2 follow the order of the two ? marks in the SQL.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, geoHash)
            _argIndex = 2
            _stmt.bindText(_argIndex, geoHashPart)
            // Positions are resolved by name once, before stepping; if a column is missing, this
            // throws before any row is read.
            val _columnIndexOfCheckId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfPolylineJson: Int = getColumnIndexOrThrow(_stmt, "polylineJson")
            val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
            val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
            val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
            val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
            val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
            val _columnIndexOfDirectionText: Int = getColumnIndexOrThrow(_stmt, "directionText")
            val _columnIndexOfRoad: Int = getColumnIndexOrThrow(_stmt, "road")
            val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfRoadType: Int = getColumnIndexOrThrow(_stmt, "roadType")
            val _columnIndexOfLengthInMeters: Int = getColumnIndexOrThrow(_stmt, "lengthInMeters")
            val _columnIndexOfMaxSpeedDay: Int = getColumnIndexOrThrow(_stmt, "maxSpeedDay")
            val _columnIndexOfMaxSpeedNight: Int = getColumnIndexOrThrow(_stmt, "maxSpeedNight")
            val _columnIndexOfAvgSpeedIsRelevant: Int = getColumnIndexOrThrow(_stmt, "avgSpeedIsRelevant")
            val _columnIndexOfSegmentsJson: Int = getColumnIndexOrThrow(_stmt, "segmentsJson")
            val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
            val _columnIndexOfGeoHashes: Int = getColumnIndexOrThrow(_stmt, "geoHashes")
            val _result: MutableList<AvgSpeedCheckEntity> = mutableListOf<AvgSpeedCheckEntity>()
            // step() advances one row per pass and returns false after the last, so no match
            // yields an empty list.
            while (_stmt.step()) {
                val _item: AvgSpeedCheckEntity
                val _tmpCheckId: String
                _tmpCheckId = _stmt.getText(_columnIndexOfCheckId)
                val _tmpPolylineJson: String
                _tmpPolylineJson = _stmt.getText(_columnIndexOfPolylineJson)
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
                // toInt keeps only the low 32 bits of the stored 64-bit value.
                _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
                val _tmpRoadType: String?
                if (_stmt.isNull(_columnIndexOfRoadType)) {
                    _tmpRoadType = null
                } else {
                    _tmpRoadType = _stmt.getText(_columnIndexOfRoadType)
                }
                val _tmpLengthInMeters: Float?
                if (_stmt.isNull(_columnIndexOfLengthInMeters)) {
                    _tmpLengthInMeters = null
                } else {
                    // REAL comes back as Double and is narrowed to the entity's Float type.
                    _tmpLengthInMeters = _stmt.getDouble(_columnIndexOfLengthInMeters).toFloat()
                }
                val _tmpMaxSpeedDay: Int?
                if (_stmt.isNull(_columnIndexOfMaxSpeedDay)) {
                    _tmpMaxSpeedDay = null
                } else {
                    _tmpMaxSpeedDay = _stmt.getLong(_columnIndexOfMaxSpeedDay).toInt()
                }
                val _tmpMaxSpeedNight: Int?
                if (_stmt.isNull(_columnIndexOfMaxSpeedNight)) {
                    _tmpMaxSpeedNight = null
                } else {
                    _tmpMaxSpeedNight = _stmt.getLong(_columnIndexOfMaxSpeedNight).toInt()
                }
                val _tmpAvgSpeedIsRelevant: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAvgSpeedIsRelevant).toInt()
                // Any nonzero stored value counts as true, e.g. 1 or 2 give true and 0 gives
                // false.
                _tmpAvgSpeedIsRelevant = _tmp != 0
                val _tmpSegmentsJson: List<String>
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_columnIndexOfSegmentsJson)
                val _tmpGson1: Gson = Gson()
                // The text is the JSON array the insert adapter wrote, e.g. ["a","b"] parses to an
                // Array and becomes listOf("a","b").
                val _tmpFromJson1: Array<String> = _tmpGson1.fromJson(_tmp_1, Array<String>::class.java)
                _tmpSegmentsJson = _tmpFromJson1.toList()
                val _tmpGeoHash: String
                _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
                val _tmpGeoHashes: List<String>
                val _tmp_2: String
                _tmp_2 = _stmt.getText(_columnIndexOfGeoHashes)
                val _tmpGson2: Gson = Gson()
                // Decoded the same way as segmentsJson; this is the text that the second LIKE
                // pattern searched.
                val _tmpFromJson2: Array<String> = _tmpGson2.fromJson(_tmp_2, Array<String>::class.java)
                _tmpGeoHashes = _tmpFromJson2.toList()
                // Arguments are positional, so their order must match the entity constructor's
                // parameter order.
                _item =
                    AvgSpeedCheckEntity(_tmpCheckId,_tmpPolylineJson,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpDirectionText,_tmpRoad,_tmpCountry,_tmpRoadType,_tmpLengthInMeters,_tmpMaxSpeedDay,_tmpMaxSpeedNight,_tmpAvgSpeedIsRelevant,_tmpSegmentsJson,_tmpGeoHash,_tmpGeoHashes)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closed in finally so the statement is released on both normal return and exception.
            _stmt.close()
        }
    }
}
