/*
 * Implements AvgSpeedCheckDao over a RoomDatabase, running each DAO call as one performSuspending
 * block on a connection that Room supplies. Reads pass isReadOnly=true with no transaction, and
 * writes pass isReadOnly=false inside a transaction. Inserts go through one EntityInsertAdapter
 * that writes each entity field into the avgSpeedChecks columns, storing the two string lists as
 * Gson JSON text. Queries with a variable-length IN list build their SQL on each call, while the
 * other queries are handed to separate Function1 objects that receive the connection.
 */
package avgspeed.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.parking.callbacks.AvgSpeedCheckQuery
import com.google.gson.Gson

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AvgSpeedCheckDaoImpl(
  __db: RoomDatabase,
) : AvgSpeedCheckDao {
  /**
   * Set once in init; every query block and the insert adapter run against this database.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by insertAll; its SQL column list and the bind positions in bind must
   * stay in the same order.
   */
  val __insertAdapterOfAvgSpeedCheckEntity: EntityInsertAdapter<AvgSpeedCheckEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAvgSpeedCheckEntity = object : EntityInsertAdapter<AvgSpeedCheckEntity>() {
      // OR REPLACE deletes a row that clashes on a unique constraint and writes the new one, so
      // inserting an existing check overwrites it instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `avgSpeedChecks` (`id`,`polylineJson`,`latitude`,`longitude`,`bearing1`,`bearing2`,`city`,`directionText`,`road`,`country`,`roadType`,`lengthInMeters`,`maxSpeedDay`,`maxSpeedNight`,`avgSpeedIsRelevant`,`segmentsJson`,`geoHash`,`geoHashes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and follow the column list in createQuery; nullable fields bind NULL
      // so readers can tell absent from zero or empty.
      protected override fun bind(statement: SQLiteStatement, entity: AvgSpeedCheckEntity) {
        statement.bindText(1, entity.checkId)
        statement.bindText(2, entity.polylineJson)
        statement.bindDouble(3, entity.latitude)
        statement.bindDouble(4, entity.longitude)
        val _tmpBearing1: Double? = entity.bearing1
        if (_tmpBearing1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpBearing1)
        }
        val _tmpBearing2: Double? = entity.bearing2
        if (_tmpBearing2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpBearing2)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCity)
        }
        val _tmpDirectionText: String? = entity.directionText
        if (_tmpDirectionText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDirectionText)
        }
        val _tmpRoad: String? = entity.road
        if (_tmpRoad == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRoad)
        }
        statement.bindLong(10, entity.country.toLong())
        val _tmpRoadType: String? = entity.roadType
        if (_tmpRoadType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRoadType)
        }
        val _tmpLengthInMeters: Float? = entity.lengthInMeters
        if (_tmpLengthInMeters == null) {
          statement.bindNull(12)
        } else {
          // Float widens to Double for SQLite REAL; readers narrow it back to Float.
          statement.bindDouble(12, _tmpLengthInMeters.toDouble())
        }
        val _tmpMaxSpeedDay: Int? = entity.maxSpeedDay
        if (_tmpMaxSpeedDay == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpMaxSpeedDay.toLong())
        }
        val _tmpMaxSpeedNight: Int? = entity.maxSpeedNight
        if (_tmpMaxSpeedNight == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpMaxSpeedNight.toLong())
        }
        // Stored as INTEGER 1 or 0; readers treat any nonzero value as true.
        val _tmp: Int = if (entity.avgSpeedIsRelevant) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        val _tmpGson: Gson = Gson()
        // Stored as a JSON array string, e.g. listOf("a","b") becomes ["a","b"], which readers
        // parse back with Gson.
        val _tmp_1: String = _tmpGson.toJson(entity.segmentsJson)
        statement.bindText(16, _tmp_1)
        statement.bindText(17, entity.geoHash)
        val _tmpGson_1: Gson = Gson()
        // Same JSON form; the geohash search matches substrings of this text with LIKE.
        val _tmp_2: String = _tmpGson_1.toJson(entity.geoHashes)
        statement.bindText(18, _tmp_2)
      }
    }
  }

  /**
   * Write connection inside a transaction, so a failure part way through rolls back the whole
   * list; an empty list inserts nothing.
   */
  public override suspend fun insertAll(checks: List<AvgSpeedCheckEntity>): Unit = performSuspending(__db, false, true, { _connection -> __insertAdapterOfAvgSpeedCheckEntity.insert(_connection, checks) })

  public override suspend fun findById(checkId: String): AvgSpeedCheckEntity? = performSuspending(__db, true, false, AvgSpeedCheckQuery(checkId, 1) as Function1<SQLiteConnection, AvgSpeedCheckEntity?>)

  public override suspend fun findByIds(checkIds: List<String>): List<AvgSpeedCheckEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM avgSpeedChecks WHERE id IN (")
    // One ? per id, e.g. three ids give IN (?,?,?); the SQL is rebuilt on each call because the
    // count varies.
    appendPlaceholders(_stringBuilder, checkIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, FindByIdsQuery(_sql, checkIds))
  }

  public override suspend fun findByGeoHash(geoHash: String, geoHashPart: String): List<AvgSpeedCheckEntity> = performSuspending(__db, true, false, AvgSpeedCheckLambda(geoHash,geoHashPart) as Function1<SQLiteConnection, List<AvgSpeedCheckEntity>>)

  /**
   * Read-only connection with no transaction; the count comes back as an Int.
   */
  public override suspend fun countByCountry(country: Int): Int = performSuspending(__db, true, false, CountByCountryQuery(country) as Function1<SQLiteConnection, Int>)

  /**
   * Write connection inside a transaction, like the other delete and insert calls.
   */
  public override suspend fun deleteByCountry(country: Int): Unit = performSuspending(__db, false, true, DeleteByCountryQuery(country) as Function1<SQLiteConnection, Unit>)

  public override suspend fun findReportedGeoHashes(geoHashes: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT reportId FROM reportGeoHash WHERE reportType = 5 AND geoHash IN (")
    appendPlaceholders(_stringBuilder, geoHashes.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, hence _i + 1 for each element.
        geoHashes.forEachIndexed { _i, _item -> _stmt.bindText(_i + 1, _item) }
        val _result: MutableList<String> = mutableListOf()
        // Column 0 is reportId, the only selected column; DISTINCT drops repeats when several
        // listed geoHashes point to one report.
        while (_stmt.step()) _result.add(_stmt.getText(0))
        _result
      } finally {
        // Closed in finally so the statement is released even if binding or stepping throws.
        _stmt.close()
      }
    })
  }

  public override suspend fun insertReportGeoHash(
    reportId: String,
    geoHash: String,
    country: Int,
  ): Unit = performSuspending(__db, false, true, InsertReportGeoHashQuery(reportId, geoHash, country) as Function1<SQLiteConnection, Unit>)

  public override suspend fun deleteReportGeoHashesByCountry(country: Int): Unit = performSuspending(__db, false, true, DeleteReportGeoHashByCountryQuery(country) as Function1<SQLiteConnection, Unit>)

  /**
   * If any step of the default implementation throws, the transaction rolls back, so no partial
   * save is left behind.
   */
  public override suspend fun saveAll(checks: List<AvgSpeedCheckEntity>, country: Int): Unit = performInTransactionSuspending(__db) {
    // Runs the interface's default implementation inside one transaction.
    super@AvgSpeedCheckDaoImpl.saveAll(checks, country)
  }
}
