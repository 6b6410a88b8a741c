/*
 * Stores and reads speed cameras and revision markers in SQLite through a RoomDatabase,
 * implementing DbSpeedCamDao. Queries that take lists build their SQL first, with one ? per list
 * element, then run inside Room's performSuspending, which passes a SQLiteConnection to a lambda
 * that prepares, binds, steps and closes a statement. Reads run read-only without a transaction,
 * and writes run writable inside a transaction. Each camera read looks up column indexes by name
 * once, then turns every row into a DbSpeedCam, checking nullable columns for SQL NULL. The
 * companion holds statement bodies shared by the geohash read, the id delete and a delete-all.
 */
package nl.talririx.fmcore.data.databases.speedcam

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Holds no state beyond the database and two insert adapters, so one instance can serve concurrent
 * calls; each call prepares and closes its own statement.
 */
class DbSpeedCamDao_Impl(
  private val db: RoomDatabase,
) : DbSpeedCamDao {
  /**
   * Both adapters use INSERT OR REPLACE, so inserting a row whose id already exists replaces that
   * row instead of failing.
   */
  internal val insertAdapterOfDbSpeedCam: EntityInsertAdapter<DbSpeedCam> =
      object : EntityInsertAdapter<DbSpeedCam>() {
        // The 11 columns here must stay in the same order as the bind indexes below; adding a
        // column to DbSpeedCam means changing both this list and bind.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `speedcam` (`id`,`latitude`,`longitude`,`type_id`,`geohash`,`street`,`city`,`bearing1`,`bearing2`,`country_code`,`trace`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Indexes are 1-based and follow the column list in createQuery: id is 1, and trace is 11.
        protected override fun bind(statement: SQLiteStatement, entity: DbSpeedCam) {
          statement.bindLong(1, entity.id.toLong())
          statement.bindDouble(2, entity.latitude)
          statement.bindDouble(3, entity.longitude)
          statement.bindLong(4, entity.type_id.toLong())
          statement.bindText(5, entity.geohash)
          statement.bindText(6, entity.street)
          statement.bindText(7, entity.city)
          // The four nullable fields are bound with bindNull when absent, so the column stores SQL
          // NULL rather than 0 or an empty string; the readers map NULL back to null.
          val _tmpBearing1: Int? = entity.bearing1
          if (_tmpBearing1 == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, _tmpBearing1.toLong())
          }
          val _tmpBearing2: Int? = entity.bearing2
          if (_tmpBearing2 == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpBearing2.toLong())
          }
          val _tmpCountry_code: String? = entity.country_code
          if (_tmpCountry_code == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpCountry_code)
          }
          val _tmpTrace: String? = entity.trace
          if (_tmpTrace == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmpTrace)
          }
        }
      }

  /**
   * Revision rows carry only an id; getLatestSpeedCamRevision reads back the largest one.
   */
  private val insertAdapterOfDbSpeedCamRevision: EntityInsertAdapter<DbSpeedCamRevision> =
      object : EntityInsertAdapter<DbSpeedCamRevision>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `speedcam_revision` (`id`) VALUES (?)"

        protected override fun bind(statement: SQLiteStatement, entity: DbSpeedCamRevision) {
          statement.bindLong(1, entity.id.toLong())
        }
      }

  /**
   * Returns cameras whose id is in ids and not in excludedIds. For example, ids=[5,7] and
   * excludedIds=[7] match only row 5. An empty ids list gives an empty result, because SQLite
   * accepts an empty IN () list and matches nothing. An empty excludedIds list excludes nothing,
   * since NOT IN () is true.
   */
  override suspend fun getSpeedCamsById(
    ids: List<Int>,
    excludedIds: List<Int>,
  ): List<DbSpeedCam> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM speedcam WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one ? per element, comma separated. For two ids the text so far
    // becomes "... id IN (?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND (id NOT IN (")
    val _inputSize_1: Int = excludedIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    // The first flag makes the connection read-only and the second leaves it outside a
    // transaction; both reads of one list therefore see one statement's snapshot only.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder numbers run on across both lists. With ids=[5,7] and excludedIds=[9], 5
        // binds to 1, 7 to 2 and 9 to 3.
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Starting at 1 + ids.size relies on the id placeholders coming first in the SQL;
        // reordering the WHERE clause would require swapping these two loops.
        var _argIndex_1: Int = 1 + _inputSize
        for (_item_1: Int in excludedIds) {
          _stmt.bindLong(_argIndex_1, _item_1.toLong())
          _argIndex_1++
        }
        // Indexes come by column name because the query is SELECT *, so the order follows the
        // table. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "type_id")
        val _columnIndexOfGeohash: Int = getColumnIndexOrThrow(_stmt, "geohash")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
        val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
        val _columnIndexOfTrace: Int = getColumnIndexOrThrow(_stmt, "trace")
        val _result: MutableList<DbSpeedCam> = mutableListOf()
        // step() returns false once the rows run out. No matching rows leave _result empty rather
        // than null.
        while (_stmt.step()) {
          val _item_2: DbSpeedCam
          val _tmpId: Int
          // The stored integer is read as a Long and narrowed to Int to match the DbSpeedCam
          // field.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpType_id: Int
          _tmpType_id = _stmt.getLong(_columnIndexOfTypeId).toInt()
          val _tmpGeohash: String
          _tmpGeohash = _stmt.getText(_columnIndexOfGeohash)
          val _tmpStreet: String
          _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          // isNull is checked first so that a NULL bearing becomes null; reading it with getLong
          // would give 0 instead.
          val _tmpBearing1: Int?
          if (_stmt.isNull(_columnIndexOfBearing1)) {
            _tmpBearing1 = null
          } else {
            _tmpBearing1 = _stmt.getLong(_columnIndexOfBearing1).toInt()
          }
          val _tmpBearing2: Int?
          if (_stmt.isNull(_columnIndexOfBearing2)) {
            _tmpBearing2 = null
          } else {
            _tmpBearing2 = _stmt.getLong(_columnIndexOfBearing2).toInt()
          }
          val _tmpCountry_code: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountry_code = null
          } else {
            _tmpCountry_code = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpTrace: String?
          if (_stmt.isNull(_columnIndexOfTrace)) {
            _tmpTrace = null
          } else {
            _tmpTrace = _stmt.getText(_columnIndexOfTrace)
          }
          // The arguments follow DbSpeedCam's constructor order, which is not necessarily the
          // column order.
          _item_2 =
              DbSpeedCam(_tmpId, _tmpLatitude, _tmpLongitude, _tmpType_id, _tmpGeohash, _tmpStreet,
              _tmpCity, _tmpBearing1, _tmpBearing2, _tmpCountry_code, _tmpTrace)
          _result.add(_item_2)
        }
        _result
      }
      finally {
        // Closing in finally releases the prepared statement even when binding, a column lookup or
        // a row read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as the two-list overload, with only the id filter. Placeholders are numbered
   * 1..ids.size in list order.
   */
  override suspend fun getSpeedCamsById(ids: List<Int>): List<DbSpeedCam> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM speedcam WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "type_id")
        val _columnIndexOfGeohash: Int = getColumnIndexOrThrow(_stmt, "geohash")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
        val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
        val _columnIndexOfTrace: Int = getColumnIndexOrThrow(_stmt, "trace")
        val _result: MutableList<DbSpeedCam> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DbSpeedCam
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpType_id: Int
          _tmpType_id = _stmt.getLong(_columnIndexOfTypeId).toInt()
          val _tmpGeohash: String
          _tmpGeohash = _stmt.getText(_columnIndexOfGeohash)
          val _tmpStreet: String
          _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpBearing1: Int?
          if (_stmt.isNull(_columnIndexOfBearing1)) {
            _tmpBearing1 = null
          } else {
            _tmpBearing1 = _stmt.getLong(_columnIndexOfBearing1).toInt()
          }
          val _tmpBearing2: Int?
          if (_stmt.isNull(_columnIndexOfBearing2)) {
            _tmpBearing2 = null
          } else {
            _tmpBearing2 = _stmt.getLong(_columnIndexOfBearing2).toInt()
          }
          val _tmpCountry_code: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountry_code = null
          } else {
            _tmpCountry_code = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpTrace: String?
          if (_stmt.isNull(_columnIndexOfTrace)) {
            _tmpTrace = null
          } else {
            _tmpTrace = _stmt.getText(_columnIndexOfTrace)
          }
          _item_1 =
              DbSpeedCam(_tmpId, _tmpLatitude, _tmpLongitude, _tmpType_id, _tmpGeohash, _tmpStreet,
              _tmpCity, _tmpBearing1, _tmpBearing2, _tmpCountry_code, _tmpTrace)
          _result.add(_item_1)
        }
        _result
      }
      finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches rows by the stored geohash string exactly, so a shorter prefix does not match longer
   * hashes. Geohash placeholders come first and excluded ids follow from geoHashes.size + 1 on.
   */
  override suspend fun getSpeedCamsByGeoHash(
    geoHashes: List<String>,
    excludedIds: List<Int>,
  ): List<DbSpeedCam> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM speedcam WHERE geohash IN (")
    val _inputSize: Int = geoHashes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND (id NOT IN (")
    val _inputSize_1: Int = excludedIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Geohashes are bound as text; the excluded ids below are bound as integers.
        for (_item: String in geoHashes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        var _argIndex_1: Int = 1 + _inputSize
        for (_item_1: Int in excludedIds) {
          _stmt.bindLong(_argIndex_1, _item_1.toLong())
          _argIndex_1++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "type_id")
        val _columnIndexOfGeohash: Int = getColumnIndexOrThrow(_stmt, "geohash")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
        val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
        val _columnIndexOfTrace: Int = getColumnIndexOrThrow(_stmt, "trace")
        val _result: MutableList<DbSpeedCam> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: DbSpeedCam
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpType_id: Int
          _tmpType_id = _stmt.getLong(_columnIndexOfTypeId).toInt()
          val _tmpGeohash: String
          _tmpGeohash = _stmt.getText(_columnIndexOfGeohash)
          val _tmpStreet: String
          _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpBearing1: Int?
          if (_stmt.isNull(_columnIndexOfBearing1)) {
            _tmpBearing1 = null
          } else {
            _tmpBearing1 = _stmt.getLong(_columnIndexOfBearing1).toInt()
          }
          val _tmpBearing2: Int?
          if (_stmt.isNull(_columnIndexOfBearing2)) {
            _tmpBearing2 = null
          } else {
            _tmpBearing2 = _stmt.getLong(_columnIndexOfBearing2).toInt()
          }
          val _tmpCountry_code: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountry_code = null
          } else {
            _tmpCountry_code = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpTrace: String?
          if (_stmt.isNull(_columnIndexOfTrace)) {
            _tmpTrace = null
          } else {
            _tmpTrace = _stmt.getText(_columnIndexOfTrace)
          }
          _item_2 =
              DbSpeedCam(_tmpId, _tmpLatitude, _tmpLongitude, _tmpType_id, _tmpGeohash, _tmpStreet,
              _tmpCity, _tmpBearing1, _tmpBearing2, _tmpCountry_code, _tmpTrace)
          _result.add(_item_2)
        }
        _result
      }
      finally {
        _stmt.close()
      }
    }
  }

  /**
   * Delegates the statement work to the companion's bindGeoHashObject on the connection that
   * performSuspending supplies.
   */
  override suspend fun getSpeedCamsByGeoHash(geoHashes: List<String>): List<DbSpeedCam> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM speedcam WHERE geohash IN (")
    val _inputSize: Int = geoHashes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only and outside a transaction, like the other reads.
    return performSuspending(db, true, false) { _connection ->
      bindGeoHashObject(_sql, geoHashes, _connection)
    }
  }

  /**
   * Runs writable inside a transaction. Because the insert is INSERT OR REPLACE, saving a camera
   * with an existing id replaces every column, nullable ones included.
   */
  public override suspend fun insertSpeedCam(speedCam: DbSpeedCam): Unit = performSuspending(db,
      false, true) { _connection ->
    insertAdapterOfDbSpeedCam.insert(_connection, speedCam)
  }

  /**
   * Revision ids are unique per row through the same REPLACE rule, so re-inserting a revision id
   * leaves one row.
   */
  public override suspend fun insertSpeedCamRevision(speedCamRevision: DbSpeedCamRevision): Unit =
      performSuspending(db, false, true) { _connection ->
    insertAdapterOfDbSpeedCamRevision.insert(_connection, speedCamRevision)
  }

  /**
   * Returns the largest stored revision id, or null when there is none.
   */
  public override suspend fun getLatestSpeedCamRevision(): Int? {
    val _sql: String = "SELECT max(id) FROM speedcam_revision"
    // An aggregate without GROUP BY yields one row even on an empty table, holding NULL. The
    // isNull branch therefore gives null there, for example before any revision is inserted.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
      finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes cameras whose id is in ids. Duplicate ids are harmless, and an empty list deletes
   * nothing because IN () matches no row.
   */
  public override suspend fun deleteSpeedCamsById(ids: List<Int>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM speedcam WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Writable and in a transaction. The statement itself is run by the companion's executeQuery.
    return performSuspending(db, false, true) { _connection ->
      executeQuery(_sql, ids, _connection)
    }
  }

  /**
   * Its functions take a connection and do not touch the instance, so callers that already hold a
   * connection can use them directly.
   */
  public companion object {
    /** getSpeedCamsByGeoHash(geoHashes)'s body on a connection (the merged read lambda app.location3.ActionCallback kind 4 runs): [_sql] holds one placeholder per geohash. */
    @Suppress("UNCHECKED_CAST")
    internal fun bindGeoHashObject(_sql: String, geoHashes: List<*>, _connection: SQLiteConnection): List<DbSpeedCam> {
      // The caller must supply SQL with exactly geoHashes.size placeholders. Extra placeholders
      // stay unbound, and fewer make bindText fail on an index out of range.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The unchecked cast is only checked per element while iterating, so a non-String element
        // throws ClassCastException partway through binding; the statement is still closed by
        // finally.
        for (_item: String in geoHashes as List<String>) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The same name-based index lookup as the instance reads, so the mapping stays correct
        // whatever column order SELECT * returns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "type_id")
        val _columnIndexOfGeohash: Int = getColumnIndexOrThrow(_stmt, "geohash")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
        val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
        val _columnIndexOfTrace: Int = getColumnIndexOrThrow(_stmt, "trace")
        val _result: MutableList<DbSpeedCam> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DbSpeedCam
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpType_id: Int
          _tmpType_id = _stmt.getLong(_columnIndexOfTypeId).toInt()
          val _tmpGeohash: String
          _tmpGeohash = _stmt.getText(_columnIndexOfGeohash)
          val _tmpStreet: String
          _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpBearing1: Int?
          if (_stmt.isNull(_columnIndexOfBearing1)) {
            _tmpBearing1 = null
          } else {
            _tmpBearing1 = _stmt.getLong(_columnIndexOfBearing1).toInt()
          }
          val _tmpBearing2: Int?
          if (_stmt.isNull(_columnIndexOfBearing2)) {
            _tmpBearing2 = null
          } else {
            _tmpBearing2 = _stmt.getLong(_columnIndexOfBearing2).toInt()
          }
          val _tmpCountry_code: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountry_code = null
          } else {
            _tmpCountry_code = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpTrace: String?
          if (_stmt.isNull(_columnIndexOfTrace)) {
            _tmpTrace = null
          } else {
            _tmpTrace = _stmt.getText(_columnIndexOfTrace)
          }
          _item_1 =
              DbSpeedCam(_tmpId, _tmpLatitude, _tmpLongitude, _tmpType_id, _tmpGeohash, _tmpStreet,
              _tmpCity, _tmpBearing1, _tmpBearing2, _tmpCountry_code, _tmpTrace)
          _result.add(_item_1)
        }
        // The return inside try still runs finally, so the statement is closed before the list
        // reaches the caller.
        return _result
      }
      finally {
        _stmt.close()
      }
    }

    /**
     * Empty, because every column maps to Int, Double or String and needs no type converter.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    /** deleteSpeedCamsById's step (app.talvera.ui.ActionLambda kind 2): runs [_sql] with [ids] bound. */
    internal fun executeQuery(_sql: String, ids: List<*>, _connection: SQLiteConnection) {
      // The caller must supply SQL with one placeholder per element of ids, as deleteSpeedCamsById
      // builds it.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in ids) {
          // Each element is cast to Int before binding, so a list holding any other type throws
          // ClassCastException.
          _stmt.bindLong(_argIndex, (_item as Int).toLong())
          _argIndex++
        }
        // A single step runs the DELETE; its Boolean result is ignored because no rows come back.
        _stmt.step()
      }
      finally {
        _stmt.close()
      }
    }

    /** Deletes every camera on [connection] (the test tools' delete-all); revisions stay. */
    internal fun deleteAllSpeedCams(connection: SQLiteConnection) {
      // No WHERE clause, so every speedcam row goes; the caller picks the connection and any
      // transaction around it.
      val _stmt: SQLiteStatement = connection.prepare("DELETE FROM speedcam")
      try {
        // As in executeQuery, one step runs the statement and finally closes it.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
