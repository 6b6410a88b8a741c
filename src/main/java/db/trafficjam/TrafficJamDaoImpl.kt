/*
 * Implements the traffic-jam DAO on Room's connection API. Each query prepares a SQLiteStatement
 * on a connection from performSuspending, binds arguments by 1-based position, steps the result
 * rows and closes the statement in a finally block. Inserts into trafficJams go through one shared
 * insert adapter that binds all twenty columns and turns the two string lists into JSON with Gson.
 * Each full-row read reverses that mapping column by column. updateTrafficJamsForCountry wraps the
 * interface's default body in one transaction, so its deletes and inserts commit or roll back
 * together.
 */
package db.trafficjam

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Holds no state beyond the database and the insert adapter built once in init.
 */
public class TrafficJamDaoImpl(
  __db: RoomDatabase,
) : TrafficJamDao {
  /**
   * The database whose connections every method borrows through performSuspending or
   * performInTransactionSuspending.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfTrafficJam2: EntityInsertAdapter<TrafficJam2>
  init {
    this.__db = __db
    // The adapter is built once and reused by every insertAll call. createQuery and bind must stay
    // in step, because the order of the column list decides which placeholder each bind index
    // fills.
    this.__insertAdapterOfTrafficJam2 = object : EntityInsertAdapter<TrafficJam2>() {
      // INSERT OR REPLACE deletes any row with the same (id, country) key and writes the new one,
      // so a resent jam overwrites its old copy instead of failing. The statement has twenty
      // columns and twenty placeholders.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trafficJams` (`id`,`latitude`,`longitude`,`bearing1`,`bearing2`,`city`,`road`,`directionText`,`polylineJson`,`country`,`minutesDelay`,`optimalTime`,`actualTime`,`lengthInMeters`,`alertCodes`,`shouldSignal`,`freeText`,`additionalJson`,`geoHash`,`geoHashes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity by 1-based position in the column list, for example 1 id, 10 country, 19
      // geoHash and 20 geoHashes. Each nullable property is read once into a local, then bound as
      // SQL NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: TrafficJam2) {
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
        val _tmpRoad: String? = entity.road
        if (_tmpRoad == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRoad)
        }
        val _tmpDirectionText: String? = entity.directionText
        if (_tmpDirectionText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDirectionText)
        }
        statement.bindText(9, entity.polylineJson)
        // Int values are widened to Long because SQLite binds integers as 64-bit; the read methods
        // narrow them back with toInt.
        statement.bindLong(10, entity.country.toLong())
        statement.bindLong(11, entity.minutesDelay.toLong())
        val _tmpOptimalTime: Int? = entity.optimalTime
        if (_tmpOptimalTime == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpOptimalTime.toLong())
        }
        val _tmpActualTime: Int? = entity.actualTime
        if (_tmpActualTime == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpActualTime.toLong())
        }
        val _tmpLengthInMeters: Float? = entity.lengthInMeters
        if (_tmpLengthInMeters == null) {
          statement.bindNull(14)
        } else {
          // Float is widened to double for binding, so 1234.5f binds as 1234.5; the read methods
          // narrow it back with toFloat.
          statement.bindDouble(14, _tmpLengthInMeters.toDouble())
        }
        // alertCodes becomes a JSON array string, so listOf("A","B") binds as ["A","B"]; the read
        // methods parse it back with a TypeToken for List<String>.
        val _tmp: String = Gson().toJson(entity.alertCodes)
        statement.bindText(15, _tmp)
        // The boolean is stored as the integer 1 or 0.
        val _tmp_1: Int = if (entity.shouldSignal) 1 else 0
        statement.bindLong(16, _tmp_1.toLong())
        val _tmpFreeText: String? = entity.freeText
        if (_tmpFreeText == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpFreeText)
        }
        val _tmpAdditionalJson: String? = entity.additionalJson
        if (_tmpAdditionalJson == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpAdditionalJson)
        }
        statement.bindText(19, entity.geoHash)
        // geoHashes is stored as JSON text too, and findByGeoHash's second LIKE searches inside
        // this text rather than over list elements.
        val _tmp_2: String = Gson().toJson(entity.geoHashes)
        statement.bindText(20, _tmp_2)
      }
    }
  }

  /**
   * Runs as a writable call inside a transaction (isReadOnly false, inTransaction true), so an
   * exception partway through a list rolls back that list's earlier rows. The adapter steps the
   * statement once per entity, and an empty list inserts nothing.
   */
  public override suspend fun insertAll(trafficJams: List<TrafficJam2>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrafficJam2.insert(_connection, trafficJams)
  }

  /**
   * Matches rows whose geoHash starts with geoHash, or whose geoHashes JSON text contains
   * geoHashAtLevelFive anywhere. For example, "abc" matches geoHash "abcxy", and "abcde" matches
   * geoHashes ["zzzzz","abcde"] because '%abcde%' covers the whole JSON text. LIKE treats % and _
   * inside the arguments as wildcards and ignores ASCII case.
   */
  public override suspend fun findByGeoHash(geoHash: String, geoHashAtLevelFive: String):
      List<TrafficJam2> {
    val _sql: String =
        "SELECT * FROM trafficJams WHERE geoHash LIKE ? || '%' OR geoHashes LIKE '%'|| ? || '%'"
    // Read-only and without a transaction; the block's last expression, the list, becomes the
    // method's result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the statement even when binding, column lookup or JSON parsing throws.
      try {
        var _argIndex: Int = 1
        // Index 1 is the prefix before || '%' and index 2 is the substring between the two '%';
        // swapping the arguments would change which column each one searches.
        _stmt.bindText(_argIndex, geoHash)
        _argIndex = 2
        _stmt.bindText(_argIndex, geoHashAtLevelFive)
        // Column positions are looked up by name once, before any row is stepped, so a missing
        // column throws here instead of midway through the rows.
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
        // Each step advances one row and the loop ends when step returns false, so no match yields
        // an empty list.
        while (_stmt.step()) {
          val _item: TrafficJam2
          val _tmpId: String
          // id, polylineJson, geoHash and the two JSON columns are read without isNull checks
          // because their properties are non-null.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          // Nullable columns are checked with isNull first, because getDouble on NULL gives 0.0
          // rather than null.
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
          // The column is stored as a 64-bit integer and narrowed back to Int.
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
            _tmpLengthInMeters = _stmt.getDouble(_columnIndexOfLengthInMeters).toFloat()
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAlertCodes)
          // Parses the JSON array text written by bind; a new Gson and TypeToken are created for
          // every row.
          val _tmpAlertCodes: List<String> = Gson().fromJson(_tmp,
              object : TypeToken<List<String>>() {}.getType())
          val _tmpShouldSignal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
          // Any non-zero integer reads as true and 0 reads as false.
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
          // Parsed the same way as alertCodes; this is the text that the second LIKE of this query
          // searched.
          val _tmpGeoHashes: List<String> = Gson().fromJson(_tmp_2,
              object : TypeToken<List<String>>() {}.getType())
          // Arguments follow TrafficJam2's constructor order, so adding or reordering a property
          // means changing this call and the same call in every other read method.
          _item = TrafficJam2(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpMinutesDelay,_tmpOptimalTime,_tmpActualTime,_tmpLengthInMeters,_tmpAlertCodes,_tmpShouldSignal,_tmpFreeText,_tmpAdditionalJson,_tmpGeoHash,_tmpGeoHashes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list with one placeholder per id: for ["a","b","c"] the SQL ends in IN (?,?,?)
   * and the ids bind at 1, 2 and 3. Because the key is (id, country), one id can return one row
   * per country, and ids with no row add nothing. No ORDER BY is given, so the result order is
   * whatever SQLite returns.
   */
  public override suspend fun findByIds(ids: List<String>): List<TrafficJam2> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM trafficJams WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is assembled before the connection block because its placeholder count depends
    // only on ids.size.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order must match placeholder order; _argIndex starts at 1 and rises by one per
        // id.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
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
        // Rows are mapped the same way as in findByGeoHash, column for column.
        while (_stmt.step()) {
          val _item_1: TrafficJam2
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
            _tmpLengthInMeters = _stmt.getDouble(_columnIndexOfLengthInMeters).toFloat()
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAlertCodes)
          val _tmpAlertCodes: List<String> = Gson().fromJson(_tmp,
              object : TypeToken<List<String>>() {}.getType())
          val _tmpShouldSignal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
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
          val _tmpGeoHashes: List<String> = Gson().fromJson(_tmp_2,
              object : TypeToken<List<String>>() {}.getType())
          _item_1 = TrafficJam2(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpMinutesDelay,_tmpOptimalTime,_tmpActualTime,_tmpLengthInMeters,_tmpAlertCodes,_tmpShouldSignal,_tmpFreeText,_tmpAdditionalJson,_tmpGeoHash,_tmpGeoHashes)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Because the key is (id, country), several rows can share an id; only the first row SQLite
   * yields is mapped and any others are ignored. No matching row gives null.
   */
  public override suspend fun findById(id: String): TrafficJam2? {
    val _sql: String = "SELECT * FROM trafficJams WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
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
        val _result: TrafficJam2?
        if (_stmt.step()) {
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
            _tmpLengthInMeters = _stmt.getDouble(_columnIndexOfLengthInMeters).toFloat()
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAlertCodes)
          val _tmpAlertCodes: List<String> = Gson().fromJson(_tmp,
              object : TypeToken<List<String>>() {}.getType())
          val _tmpShouldSignal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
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
          val _tmpGeoHashes: List<String> = Gson().fromJson(_tmp_2,
              object : TypeToken<List<String>>() {}.getType())
          _result = TrafficJam2(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpMinutesDelay,_tmpOptimalTime,_tmpActualTime,_tmpLengthInMeters,_tmpAlertCodes,_tmpShouldSignal,_tmpFreeText,_tmpAdditionalJson,_tmpGeoHash,_tmpGeoHashes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the trafficJams rows of all countries but leaves every reportGeoHash row in place,
   * unlike updateTrafficJamsForCountry, which clears both tables for one country.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM trafficJams"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only index rows tagged reportType 3 for this country; rows of other report types or
   * other countries stay.
   */
  public override suspend fun deleteReportsByCountry(country: Int): Unit {
    val _sql: String = "DELETE FROM reportGeoHash WHERE reportType = 3 AND country = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, country.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's default body inside one transaction through
   * performInTransactionSuspending. That body deletes the country's jams, deletes its index rows,
   * inserts the jams and inserts the index rows. The inner DAO calls each open their own
   * performSuspending block but run within this transaction, so if any insert throws, the earlier
   * deletes roll back and the country keeps its previous rows.
   */
  public override suspend fun updateTrafficJamsForCountry(trafficJams: List<TrafficJam2>,
      country: Int) {
    // super@TrafficJamDaoImpl selects the interface's default body; calling
    // updateTrafficJamsForCountry without it would recurse into this override.
    return performInTransactionSuspending(__db, { super@TrafficJamDaoImpl.updateTrafficJamsForCountry(trafficJams, country) })
  }

  /**
   * COUNT(*) yields one row even when the country has no jams, giving 0; the else branch also
   * returns 0 if no row comes back.
   */
  public override suspend fun countByCountry(country: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM trafficJams WHERE country = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, country.toLong())
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 holds the single COUNT value.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only trafficJams rows for this country. Their reportGeoHash rows remain until
   * deleteReportsByCountry runs, which updateTrafficJamsForCountry does right after this call.
   */
  public override suspend fun deleteByCountry(country: Int): Unit {
    val _sql: String = "DELETE FROM trafficJams WHERE country = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, country.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes one index row per (jam id, geohash), with reportType fixed at 3 in the SQL so that it
   * matches the filters in deleteReportsByCountry and findReportIdsByGeoHashes. OR IGNORE means
   * that a row breaking a uniqueness constraint on reportGeoHash is skipped without error instead
   * of aborting the surrounding transaction.
   */
  public override suspend fun insertReportGeoHash(
    trafficJamId: String,
    geoHash: String,
    countryCode: Int,
  ): Unit {
    val _sql: String =
        "INSERT OR IGNORE INTO reportGeoHash (reportId, reportType, geoHash, country) VALUES(?, 3, ?, ?)"
    // Each call prepares and closes its own statement, so a jam with five geohashes prepares it
    // five times during a country update.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind indices 1, 2 and 3 fill reportId, geoHash and country; the literal 3 in VALUES is
        // not a placeholder.
        _stmt.bindText(_argIndex, trafficJamId)
        _argIndex = 2
        _stmt.bindText(_argIndex, geoHash)
        _argIndex = 3
        _stmt.bindLong(_argIndex, countryCode.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns each jam id that has at least one index row among the given geohashes, using exact
   * equality rather than the prefix match of findByGeoHash. DISTINCT collapses repeats: if "g1"
   * and "g2" both list jam "j7", the result holds "j7" once.
   */
  public override suspend fun findReportIdsByGeoHashes(geoHashes: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT reportId FROM reportGeoHash WHERE geoHash IN (")
    val _inputSize: Int = geoHashes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The reportType filter is appended after the closing parenthesis of the IN list, so its 3
    // stays literal SQL and takes no bind index.
    _stringBuilder.append(") AND reportType = 3")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in geoHashes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Column 0 is reportId, the only selected column.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * SUM over no rows gives SQL NULL, so a country with no jams, or whose lengths are all NULL,
   * returns null rather than 0. SUM skips rows whose lengthInMeters is NULL.
   */
  public override suspend fun sumLengthByCountry(country: Int): Int? {
    val _sql: String = "SELECT SUM(lengthInMeters) FROM trafficJams WHERE country = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, country.toLong())
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The REAL sum is read with getLong, so the fraction is dropped: lengths 120.5 and
            // 80.25 sum to 200.75 and return 200.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all rows for one country with the same mapping as findByGeoHash; an unknown country
   * gives an empty list.
   */
  public override suspend fun findByCountry(country: Int): List<TrafficJam2> {
    val _sql: String = "SELECT * FROM trafficJams WHERE country = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // country is bound as a 64-bit integer, the same way bind stored it at position 10.
        _stmt.bindLong(_argIndex, country.toLong())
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
            _tmpLengthInMeters = _stmt.getDouble(_columnIndexOfLengthInMeters).toFloat()
          }
          val _tmp: String
          // alertCodes must hold valid JSON array text; a malformed value makes Gson throw, and
          // the whole call fails after the finally closes the statement.
          _tmp = _stmt.getText(_columnIndexOfAlertCodes)
          val _tmpAlertCodes: List<String> = Gson().fromJson(_tmp,
              object : TypeToken<List<String>>() {}.getType())
          val _tmpShouldSignal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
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
          val _tmpGeoHashes: List<String> = Gson().fromJson(_tmp_2,
              object : TypeToken<List<String>>() {}.getType())
          _item = TrafficJam2(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpMinutesDelay,_tmpOptimalTime,_tmpActualTime,_tmpLengthInMeters,_tmpAlertCodes,_tmpShouldSignal,_tmpFreeText,_tmpAdditionalJson,_tmpGeoHash,_tmpGeoHashes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
