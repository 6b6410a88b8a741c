/*
 * Looks up one average-speed check by its id, either through LicensePlateDao_Impl.readByKey or by
 * running its own query on the SQLiteConnection passed to invoke. The constructor fixes the id and
 * the kind, and invoke receives the connection as its only argument, so the caller decides which
 * connection is used and when. On the query path each column is found by name, each value is read
 * into a typed local, nullable columns go through an isNull check, and JSON columns are decoded
 * with Gson. The values are then put into an AvgSpeedCheckEntity, or the result is null when no
 * row matches.
 */
package app.parking.callbacks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import avgspeed.storage.AvgSpeedCheckEntity
import com.google.gson.Gson
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl

// [kind] selects which of the callbacks sharing this class is run.
class AvgSpeedCheckQuery(val checkId: String, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kind 0 delegates to readByKey, and every other kind value, not only 1, runs the inline query
     * below. In both paths p1 must be a SQLiteConnection or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> LicensePlateDao_Impl.readByKey(checkId, p1 as SQLiteConnection)
        else -> run {
            // LIMIT 1 keeps at most one row, so a single step() below decides between an entity
            // and null.
            val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM avgSpeedChecks WHERE id = ? LIMIT 1")
            try {
                // Bind parameters are numbered from 1, so the single ? placeholder is index 1.
                val _argIndex = 1
                _stmt.bindText(_argIndex, checkId)
                // Columns are found by name rather than by position, so their order in the table
                // does not matter. A missing column makes getColumnIndexOrThrow throw before any
                // row is read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPolylineJson = getColumnIndexOrThrow(_stmt, "polylineJson")
                val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfBearing1 = getColumnIndexOrThrow(_stmt, "bearing1")
                val _columnIndexOfBearing2 = getColumnIndexOrThrow(_stmt, "bearing2")
                val _columnIndexOfCity = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfDirectionText = getColumnIndexOrThrow(_stmt, "directionText")
                val _columnIndexOfRoad = getColumnIndexOrThrow(_stmt, "road")
                val _columnIndexOfCountry = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfRoadType = getColumnIndexOrThrow(_stmt, "roadType")
                val _columnIndexOfLengthInMeters = getColumnIndexOrThrow(_stmt, "lengthInMeters")
                val _columnIndexOfMaxSpeedDay = getColumnIndexOrThrow(_stmt, "maxSpeedDay")
                val _columnIndexOfMaxSpeedNight = getColumnIndexOrThrow(_stmt, "maxSpeedNight")
                val _columnIndexOfAvgSpeedIsRelevant = getColumnIndexOrThrow(_stmt, "avgSpeedIsRelevant")
                val _columnIndexOfSegmentsJson = getColumnIndexOrThrow(_stmt, "segmentsJson")
                val _columnIndexOfGeoHash = getColumnIndexOrThrow(_stmt, "geoHash")
                val _columnIndexOfGeoHashes = getColumnIndexOrThrow(_stmt, "geoHashes")
                val _result: AvgSpeedCheckEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpPolylineJson: String
                    _tmpPolylineJson = _stmt.getText(_columnIndexOfPolylineJson)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    // Nullable columns are tested with isNull first so that a SQL NULL becomes a
                    // Kotlin null rather than being read as a value. The same pattern repeats for
                    // the other optional fields.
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
                    // The column is read as a 64-bit integer and narrowed with toInt, which keeps
                    // only the low 32 bits, so 4294967297 would become 1.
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
                        // The value comes back as a double, and toFloat keeps only about seven
                        // significant digits, so a length of 123456789.0 becomes 123456792.0.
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
                    // The flag is stored as an integer and any non-zero value counts as true, so 0
                    // gives false while 1 and 2 both give true.
                    _tmpAvgSpeedIsRelevant = _tmp != 0
                    val _tmpSegmentsJson: String
                    _tmpSegmentsJson = _stmt.getText(_columnIndexOfSegmentsJson)
                    val _tmpSegments: List<String>
                    // segmentsJson must hold a JSON array of strings, for example ["a","b"], which
                    // gives two elements. Gson parses it into an Array<String>, and toList() turns
                    // that into the List the entity takes. Malformed JSON throws from fromJson.
                    _tmpSegments = Gson().fromJson(_tmpSegmentsJson, Array<String>::class.java).toList()
                    val _tmpGeoHash: String
                    _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
                    // geoHashes is decoded the same way as segmentsJson, and like it is read
                    // without an isNull check.
                    val _tmpGeoHashes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfGeoHashes)
                    _tmpGeoHashes = Gson().fromJson(_tmp_1, Array<String>::class.java).toList()
                    // Arguments are passed by position, so they must follow the order of the
                    // constructor parameters. Swapping two of the same type, such as latitude and
                    // longitude, would still compile but would store the wrong values.
                    _result = AvgSpeedCheckEntity(
                        _tmpId,
                        _tmpPolylineJson,
                        _tmpLatitude,
                        _tmpLongitude,
                        _tmpBearing1,
                        _tmpBearing2,
                        _tmpCity,
                        _tmpDirectionText,
                        _tmpRoad,
                        _tmpCountry,
                        _tmpRoadType,
                        _tmpLengthInMeters,
                        _tmpMaxSpeedDay,
                        _tmpMaxSpeedNight,
                        _tmpAvgSpeedIsRelevant,
                        _tmpSegments,
                        _tmpGeoHash,
                        _tmpGeoHashes
                    )
                } else {
                    _result = null
                }
                // This value is the result of run and so of invoke: the entity when a row matched,
                // otherwise null.
                _result
            } finally {
                // The finally block closes the prepared statement whether the read succeeded or
                // threw, for example on a missing column or malformed JSON.
                _stmt.close()
            }
        }
    }
}
