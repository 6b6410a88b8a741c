/*
 * Binds one country code, resolves every column's position once by name, and steps through the
 * matching rows, mapping each into a GalbeZoDto in the order SQLite returns them. The statement is
 * prepared per call and closed in finally, so an exception while mapping still releases it.
 */
package app.data.speedtraps

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Reads every row of one country on a given connection. GalbeZoDaoImpl.getByCountry runs it
 * through performSuspending as a read without a transaction.
 */
class SelectByCountryQuery(
	private val country: Int,
) : Function1<SQLiteConnection, List<GalbeZoDto>> {
	override operator fun invoke(_connection: SQLiteConnection): List<GalbeZoDto> {
		val _sql: String = "SELECT * FROM speedTraps WHERE country = ?"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			// The Int code is widened for bindLong; a code with no rows gives an empty list, not
			// an error.
			_stmt.bindLong(_argIndex, country.toLong())
			// Positions are resolved once before the loop and reused for every row; a missing
			// column makes getColumnIndexOrThrow throw before anything is read.
			val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
			val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
			val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt,
					"longitude")
			val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt,
					"bearing1")
			val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt,
					"bearing2")
			val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
			val _columnIndexOfDirectionText: Int = getColumnIndexOrThrow(_stmt,
					"directionText")
			val _columnIndexOfRoad: Int = getColumnIndexOrThrow(_stmt, "road")
			val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt,
					"country")
			val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt,
					"geoHash")
			val _columnIndexOfHectometer: Int = getColumnIndexOrThrow(_stmt,
					"hectometer")
			val _columnIndexOfFirstSpottedTime: Int =
					getColumnIndexOrThrow(_stmt, "firstSpottedTime")
			val _columnIndexOfLastUpdateTime: Int =
					getColumnIndexOrThrow(_stmt, "lastUpdateTime")
			val _columnIndexOfUserCount: Int = getColumnIndexOrThrow(_stmt,
					"userCount")
			val _columnIndexOfFreeJson: Int = getColumnIndexOrThrow(_stmt,
					"freeJson")
			val _columnIndexOfDeepGeoHash: Int =
					getColumnIndexOrThrow(_stmt, "deepGeoHash")
			val _result: MutableList<GalbeZoDto> = mutableListOf()
			// step() advances to the next row and returns false after the last, which ends the
			// loop.
			while (_stmt.step()) {
				val _item: GalbeZoDto
				val _tmpId: String
				_tmpId = _stmt.getText(_columnIndexOfId)
				val _tmpLatitude: Double
				_tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
				val _tmpLongitude: Double
				_tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
				// isNull is checked first for each nullable column so that a NULL reaches the DTO
				// as null rather than as a converted value such as 0.0.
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
				// Read back as Long and narrowed with toInt(), reversing the widening done when
				// rows are inserted.
				_tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
				val _tmpGeoHash: String
				_tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
				val _tmpHectometer: Float?
				if (_stmt.isNull(_columnIndexOfHectometer)) {
					_tmpHectometer = null
				} else {
					// Stored as a double; toFloat() restores the DTO's Float, so 2.25f saved
					// earlier reads back as 2.25f.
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
				_tmpUserCount = _stmt.getLong(_columnIndexOfUserCount).toInt()
				val _tmpFreeJson: String?
				if (_stmt.isNull(_columnIndexOfFreeJson)) {
					_tmpFreeJson = null
				} else {
					_tmpFreeJson = _stmt.getText(_columnIndexOfFreeJson)
				}
				val _tmpDeepGeoHash: String
				// deepGeoHash, like id and geoHash, is read without an isNull check because the
				// DTO takes it as a non-null String.
				_tmpDeepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
				// Arguments are positional and must stay in GalbeZoDto's constructor order; if the
				// DTO's parameters are reordered, this call needs the same change.
				_item =
						GalbeZoDto(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpDirectionText,_tmpRoad,_tmpCountry,_tmpGeoHash,_tmpHectometer,_tmpFirstSpottedTime,_tmpLastUpdateTime,_tmpUserCount,_tmpFreeJson,_tmpDeepGeoHash)
				_result.add(_item)
			}
			return _result
		} finally {
			// Runs after the return as well as after a throw, so the statement is never left open.
			_stmt.close()
		}
	}
}
