/*
 * Implements GeohashDao over Room's suspending API for the hmp table. getHmpByGeohashes builds an
 * IN query sized to its list and passes it on, while queryRaw runs any caller-built
 * SimpleSQLiteQuery through RawQueryFunction. Both rely on mapRow to turn each result row into an
 * HmpRecord. mapRow looks columns up by name, so a raw query may select only some of them.
 */
package app.db.queries

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.hmp.HmpRecord
import app.pro.pricing.SwitchingLambda

@Suppress("UNCHECKED_CAST")
public class RoadSegmentDaoImpl(
    database: RoomDatabase
) : GeohashDao {
    private val __db: RoomDatabase

    init {
        this.__db = database
    }

    public override suspend fun getHmpByGeohashes(geohash: ArrayList<String>): List<HmpRecord> {
        // For three geohashes appendPlaceholders adds "?,?,?", giving SELECT * FROM hmp WHERE
        // geohash IN (?,?,?). The SQL has one placeholder per list element, so the list handed on
        // with it must have the same size.
        val _stringBuilder = StringBuilder("SELECT * FROM hmp WHERE geohash IN (")
        appendPlaceholders(_stringBuilder, geohash.size)
        val _sql: String = _stringBuilder.append(")").toString()
        return performSuspending<Any?>(__db, true, false, SwitchingLambda(1, _sql, geohash)) as List<HmpRecord>
    }

    public override suspend fun queryRaw(query: SimpleSQLiteQuery): List<HmpRecord> {
        // copyFrom copies the SQL and its bind arguments out of the SimpleSQLiteQuery. The
        // resulting raw query carries its own binding function, which RawQueryFunction invokes.
        val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        // The query's SQL is not checked here; mapRow decides, column by column, what a missing
        // column means.
        return performSuspending(__db, true, false, RawQueryFunction(_sql, _rawQuery, this))
    }

    public companion object {
        @JvmStatic
        public fun mapRow(statement: SQLiteStatement): HmpRecord {
            val _cursorIndexOfHmp: Int = getColumnIndex(statement, "hmp")
            val _cursorIndexOfWeg: Int = getColumnIndex(statement, "weg")
            val _cursorIndexOfBaan: Int = getColumnIndex(statement, "baan")
            val _cursorIndexOfLetter: Int = getColumnIndex(statement, "letter")
            val _cursorIndexOfBaanLetter: Int = getColumnIndex(statement, "baan_letter")
            val _cursorIndexOfMaxsnelheidOvedag: Int = getColumnIndex(statement,
                    "maxsnelheid_overdag")
            val _cursorIndexOfMaxsnelheidSnachts: Int = getColumnIndex(statement,
                    "maxsnelheid_snachts")
            val _cursorIndexOfMaxsnelheidVariabel: Int = getColumnIndex(statement,
                    "maxsnelheid_variabel")
            val _cursorIndexOfLatitude: Int = getColumnIndex(statement, "latitude")
            val _cursorIndexOfLongitude: Int = getColumnIndex(statement, "longitude")
            val _cursorIndexOfGeohash: Int = getColumnIndex(statement, "geohash")
            val _cursorIndexOfBearing1: Int = getColumnIndex(statement, "bearing1")
            val _cursorIndexOfBearing2: Int = getColumnIndex(statement, "bearing2")
            val _result: HmpRecord
            val _tmpHmp: Float
            // Example: SELECT weg, baan, letter, geohash FROM hmp yields records with hmp 0f and
            // latitude and longitude 0.0. Every speed, every bearing and baan_letter is null.
            if (_cursorIndexOfHmp == -1) {
                _tmpHmp = 0f
            } else {
                // hmp is read as a double and narrowed to Float.
                _tmpHmp = statement.getDouble(_cursorIndexOfHmp).toFloat()
            }
            val _tmpWeg: String
            if (_cursorIndexOfWeg == -1) {
                error("Missing value for a NON-NULL column 'weg', found NULL value instead.")
            } else {
                _tmpWeg = statement.getText(_cursorIndexOfWeg)
            }
            val _tmpBaan: String
            if (_cursorIndexOfBaan == -1) {
                error("Missing value for a NON-NULL column 'baan', found NULL value instead.")
            } else {
                _tmpBaan = statement.getText(_cursorIndexOfBaan)
            }
            val _tmpLetter: String
            if (_cursorIndexOfLetter == -1) {
                error("Missing value for a NON-NULL column 'letter', found NULL value instead.")
            } else {
                _tmpLetter = statement.getText(_cursorIndexOfLetter)
            }
            val _tmpBaanLetter: String?
            if (_cursorIndexOfBaanLetter == -1) {
                _tmpBaanLetter = null
            } else {
                // There are two checks: -1 means the column is absent from the result, and isNull
                // means it is present but NULL in this row. Both give null.
                if (statement.isNull(_cursorIndexOfBaanLetter)) {
                    _tmpBaanLetter = null
                } else {
                    _tmpBaanLetter = statement.getText(_cursorIndexOfBaanLetter)
                }
            }
            val _tmpMaxsnelheidOvedag: Int?
            if (_cursorIndexOfMaxsnelheidOvedag == -1) {
                _tmpMaxsnelheidOvedag = null
            } else {
                if (statement.isNull(_cursorIndexOfMaxsnelheidOvedag)) {
                    _tmpMaxsnelheidOvedag = null
                } else {
                    // Speeds are read as Long and narrowed with toInt.
                    _tmpMaxsnelheidOvedag = statement.getLong(_cursorIndexOfMaxsnelheidOvedag).toInt()
                }
            }
            val _tmpMaxsnelheidSnachts: Int?
            if (_cursorIndexOfMaxsnelheidSnachts == -1) {
                _tmpMaxsnelheidSnachts = null
            } else {
                if (statement.isNull(_cursorIndexOfMaxsnelheidSnachts)) {
                    _tmpMaxsnelheidSnachts = null
                } else {
                    _tmpMaxsnelheidSnachts = statement.getLong(_cursorIndexOfMaxsnelheidSnachts).toInt()
                }
            }
            val _tmpMaxsnelheidVariabel: Int?
            if (_cursorIndexOfMaxsnelheidVariabel == -1) {
                _tmpMaxsnelheidVariabel = null
            } else {
                if (statement.isNull(_cursorIndexOfMaxsnelheidVariabel)) {
                    _tmpMaxsnelheidVariabel = null
                } else {
                    _tmpMaxsnelheidVariabel = statement.getLong(_cursorIndexOfMaxsnelheidVariabel).toInt()
                }
            }
            val _tmpLatitude: Double
            if (_cursorIndexOfLatitude == -1) {
                // A missing coordinate defaults to 0.0, which the record cannot tell apart from a
                // stored value of 0.0.
                _tmpLatitude = 0.0
            } else {
                _tmpLatitude = statement.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double
            if (_cursorIndexOfLongitude == -1) {
                _tmpLongitude = 0.0
            } else {
                _tmpLongitude = statement.getDouble(_cursorIndexOfLongitude)
            }
            val _tmpGeohash: String
            if (_cursorIndexOfGeohash == -1) {
                error("Missing value for a NON-NULL column 'geohash', found NULL value instead.")
            } else {
                _tmpGeohash = statement.getText(_cursorIndexOfGeohash)
            }
            val _tmpBearing1: Int?
            if (_cursorIndexOfBearing1 == -1) {
                _tmpBearing1 = null
            } else {
                if (statement.isNull(_cursorIndexOfBearing1)) {
                    _tmpBearing1 = null
                } else {
                    _tmpBearing1 = statement.getLong(_cursorIndexOfBearing1).toInt()
                }
            }
            val _tmpBearing2: Int?
            if (_cursorIndexOfBearing2 == -1) {
                _tmpBearing2 = null
            } else {
                if (statement.isNull(_cursorIndexOfBearing2)) {
                    _tmpBearing2 = null
                } else {
                    _tmpBearing2 = statement.getLong(_cursorIndexOfBearing2).toInt()
                }
            }
            // Arguments follow the HmpRecord constructor's positional order. Swapping two Int? or
            // two String fields would still compile.
            _result =
                HmpRecord(_tmpHmp,_tmpWeg,_tmpBaan,_tmpLetter,_tmpBaanLetter,_tmpMaxsnelheidOvedag,_tmpMaxsnelheidSnachts,_tmpMaxsnelheidVariabel,_tmpLatitude,_tmpLongitude,_tmpGeohash,_tmpBearing1,_tmpBearing2)
            return _result
        }
    }
}
