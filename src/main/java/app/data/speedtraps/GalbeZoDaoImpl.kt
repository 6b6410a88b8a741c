/*
 * Implements the speed-trap DAO on a RoomDatabase. Inserts go through one adapter that binds
 * sixteen columns in a fixed order. Reads and deletes run SQL on a connection lent by
 * performSuspending, either inline or through query objects such as SelectByCountryQuery. Reads
 * ask for a read-only connection without a transaction, and writes ask for a writable one inside a
 * transaction. replaceForCountry opens one outer transaction and reruns the interface's default
 * body.
 */
package app.data.speedtraps

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Room implementation of GalbeZoDao. Each call goes through performSuspending(db, isReadOnly,
 * inTransaction, block).
 */
public class GalbeZoDaoImpl(
	__db: RoomDatabase,
) : GalbeZoDao {
	/**
	 * Database handed to every performSuspending call; it supplies the connection and the
	 * transaction.
	 */
	private val __db: RoomDatabase

	/**
	 * Built once in init and reused by insertAll for each list it receives.
	 */
	private val __insertAdapterOfGalbeZoDto: EntityInsertAdapter<GalbeZoDto>

	init {
		this.__db = __db
		// When a new row clashes with a stored one on the primary key or a unique column, SQLite
		// deletes the stored row and inserts the new one instead of failing.
		this.__insertAdapterOfGalbeZoDto = object : EntityInsertAdapter<GalbeZoDto>() {
			protected override fun createQuery(): String =
					"INSERT OR REPLACE INTO `speedTraps` (`id`,`latitude`,`longitude`,`bearing1`,`bearing2`,`city`,`directionText`,`road`,`country`,`geoHash`,`hectometer`,`firstSpottedTime`,`lastUpdateTime`,`userCount`,`freeJson`,`deepGeoHash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

			// Positions 1 to 16 follow the column list in createQuery, so adding or moving a
			// column there means the same change here; absent nullable fields are bound as NULL.
			protected override fun bind(statement: SQLiteStatement, entity: GalbeZoDto) {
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
				// Int fields are widened to Long for bindLong; readers narrow them back with
				// toInt().
				statement.bindLong(9, entity.country.toLong())
				statement.bindText(10, entity.geoHash)
				val _tmpHectometer: Float? = entity.hectometer
				if (_tmpHectometer == null) {
					statement.bindNull(11)
				} else {
					// Widened to Double for storage; readers narrow it back, and since each Float
					// is exactly a Double, 12.5f is stored as 12.5 and read as 12.5f.
					statement.bindDouble(11, _tmpHectometer.toDouble())
				}
				val _tmpFirstSpottedTime: String? = entity.firstSpottedTime
				if (_tmpFirstSpottedTime == null) {
					statement.bindNull(12)
				} else {
					statement.bindText(12, _tmpFirstSpottedTime)
				}
				val _tmpLastUpdateTime: String? = entity.lastUpdateTime
				if (_tmpLastUpdateTime == null) {
					statement.bindNull(13)
				} else {
					statement.bindText(13, _tmpLastUpdateTime)
				}
				statement.bindLong(14, entity.userCount.toLong())
				val _tmpFreeJson: String? = entity.freeJson
				if (_tmpFreeJson == null) {
					statement.bindNull(15)
				} else {
					statement.bindText(15, _tmpFreeJson)
				}
				statement.bindText(16, entity.deepGeoHash)
			}
		}
	}

	/**
	 * Runs on a writable connection inside a transaction, so an exception partway through the list
	 * rolls back the rows already inserted from it.
	 */
	public override suspend fun insertAll(speedTraps: List<GalbeZoDto>): Unit = performSuspending(__db, false, true) { _connection ->
		__insertAdapterOfGalbeZoDto.insert(_connection, speedTraps)
	}

	/**
	 * The default body deletes before inserting; in the other order the delete would remove the
	 * rows just inserted for that country. This one transaction makes the delete and both inserts
	 * commit or roll back together, so a failed insert also restores the deleted rows.
	 */
	public override suspend fun replaceForCountry(
		speedTraps: List<GalbeZoDto>,
		otherSpeedTraps: List<GalbeZoDto>,
		country: Int,
	): Unit = performInTransactionSuspending(__db) {
		// super@ calls the default body in GalbeZoDao. Calling replaceForCountry on this would
		// recurse without end.
		super@GalbeZoDaoImpl.replaceForCountry(speedTraps, otherSpeedTraps, country)
	}

	/**
	 * Read-only and outside a transaction; the row mapping lives in SelectByCountryQuery.
	 */
	public override suspend fun getByCountry(country: Int): List<GalbeZoDto> {
		val _functionImpl: Function1<SQLiteConnection, List<GalbeZoDto>> = SelectByCountryQuery(country)
		return performSuspending(__db, true, false, _functionImpl)
	}

	/**
	 * Removes every row in one step; the statement is closed in finally even if stepping throws.
	 */
	public override suspend fun deleteAll() {
		performSuspending(__db, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM speedTraps")
			try {
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Called directly or as the first step of replaceForCountry, where it runs inside that
	 * method's transaction.
	 */
	public override suspend fun deleteByCountry(country: Int): Unit {
		val _functionImpl: Function1<SQLiteConnection, Unit> = DeleteByCountryQuery(country)
		return performSuspending(__db, false, true, _functionImpl)
	}

	/**
	 * The SQL is built per call because the IN list needs one placeholder per hash: for three
	 * hashes appendPlaceholders yields "?,?,?", giving WHERE geoHash IN (?,?,?).
	 */
	public override suspend fun getByGeoHashes(geoHashes: List<String>): List<GalbeZoDto> {
		val _stringBuilder: StringBuilder = StringBuilder()
		_stringBuilder.append("SELECT * FROM speedTraps WHERE geoHash IN (")
		val _inputSize: Int = geoHashes.size
		appendPlaceholders(_stringBuilder, _inputSize)
		_stringBuilder.append(")")
		val _sql: String = _stringBuilder.toString()
		return performSuspending(__db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// Parameters are 1-based and bound in list order, one per placeholder.
				var _argIndex: Int = 1
				for (_item: String in geoHashes) {
					_stmt.bindText(_argIndex, _item)
					_argIndex++
				}
				// Looked up by name once per query; getColumnIndexOrThrow fails if a column is
				// missing.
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
				val _columnIndexOfFirstSpottedTime: Int =
						getColumnIndexOrThrow(_stmt, "firstSpottedTime")
				val _columnIndexOfLastUpdateTime: Int =
						getColumnIndexOrThrow(_stmt, "lastUpdateTime")
				val _columnIndexOfUserCount: Int = getColumnIndexOrThrow(_stmt, "userCount")
				val _columnIndexOfFreeJson: Int = getColumnIndexOrThrow(_stmt, "freeJson")
				val _columnIndexOfDeepGeoHash: Int =
						getColumnIndexOrThrow(_stmt, "deepGeoHash")
				val _result: MutableList<GalbeZoDto> = mutableListOf()
				// With no match step() returns false at once and an empty list comes back.
				while (_stmt.step()) {
					val _tmpBearing1: Double? =
							if (_stmt.isNull(_columnIndexOfBearing1)) null else _stmt.getDouble(_columnIndexOfBearing1)
					val _tmpBearing2: Double? =
							if (_stmt.isNull(_columnIndexOfBearing2)) null else _stmt.getDouble(_columnIndexOfBearing2)
					val _tmpCity: String? =
							if (_stmt.isNull(_columnIndexOfCity)) null else _stmt.getText(_columnIndexOfCity)
					val _tmpDirectionText: String? =
							if (_stmt.isNull(_columnIndexOfDirectionText)) null else _stmt.getText(_columnIndexOfDirectionText)
					val _tmpRoad: String? =
							if (_stmt.isNull(_columnIndexOfRoad)) null else _stmt.getText(_columnIndexOfRoad)
					val _tmpHectometer: Float? =
							if (_stmt.isNull(_columnIndexOfHectometer)) null else _stmt.getDouble(_columnIndexOfHectometer).toFloat()
					val _tmpFirstSpottedTime: String? =
							if (_stmt.isNull(_columnIndexOfFirstSpottedTime)) null else _stmt.getText(_columnIndexOfFirstSpottedTime)
					val _tmpLastUpdateTime: String? =
							if (_stmt.isNull(_columnIndexOfLastUpdateTime)) null else _stmt.getText(_columnIndexOfLastUpdateTime)
					val _tmpFreeJson: String? =
							if (_stmt.isNull(_columnIndexOfFreeJson)) null else _stmt.getText(_columnIndexOfFreeJson)
					// Arguments are positional in GalbeZoDto's constructor order; the non-null
					// columns are read without an isNull check.
					_result.add(
							GalbeZoDto(
									_stmt.getText(_columnIndexOfId),
									_stmt.getDouble(_columnIndexOfLatitude),
									_stmt.getDouble(_columnIndexOfLongitude),
									_tmpBearing1,
									_tmpBearing2,
									_tmpCity,
									_tmpDirectionText,
									_tmpRoad,
									_stmt.getLong(_columnIndexOfCountry).toInt(),
									_stmt.getText(_columnIndexOfGeoHash),
									_tmpHectometer,
									_tmpFirstSpottedTime,
									_tmpLastUpdateTime,
									_stmt.getLong(_columnIndexOfUserCount).toInt(),
									_tmpFreeJson,
									_stmt.getText(_columnIndexOfDeepGeoHash),
							)
					)
				}
				// The list is the block's value, which performSuspending returns to the caller.
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Read-only and outside a transaction; GeoHashPrefixQuery uses the argument as a LIKE prefix.
	 */
	public override suspend fun getByDeepGeoHashPrefix(geoHashesWithNeighbors: String):
			List<GalbeZoDto> {
		val _functionImpl: Function1<SQLiteConnection, List<GalbeZoDto>> =
				GeoHashPrefixQuery(geoHashesWithNeighbors)
		return performSuspending(__db, true, false, _functionImpl)
	}

	/**
	 * Read-only and outside a transaction; CountByCountryQuery gives 0 when no row matches.
	 */
	public override suspend fun countByCountry(country: Int): Int {
		val _functionImpl: Function1<SQLiteConnection, Int> = CountByCountryQuery(country)
		return performSuspending(__db, true, false, _functionImpl)
	}
}
