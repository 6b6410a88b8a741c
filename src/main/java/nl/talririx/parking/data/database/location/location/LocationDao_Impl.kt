/*
 * Implements LocationDao on a RoomDatabase. It writes Parking4411Location rows through one insert
 * adapter and reads them back from the Parking4411Location table, plus one column of the
 * Parking4411Zone table. The adapter built in init binds sixteen positional parameters in the
 * column order of its INSERT OR REPLACE statement. Each read prepares a statement on a connection
 * supplied by performSuspending, performBlocking or createFlow, binds its arguments from position
 * 1, looks up result columns by name, and steps through the rows building one Parking4411Location
 * each. It then closes the statement in a finally block. Flow methods rerun their query whenever
 * Parking4411Location changes; the others run once per call.
 */
package nl.talririx.parking.data.database.location.location

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import nl.talririx.parking.data.database.converters.ParkingLocationTypeConverters
import nl.talririx.parking.domain.model.Parking4411Location

/**
 * Holds the database handle and a single insert adapter. Every overriding method hands its work to
 * performSuspending, performBlocking or createFlow, which supply a connection for the length of
 * one block. No connection or prepared statement is kept in a field between calls, so each call
 * prepares its statements anew.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class LocationDao_Impl(
  __db: RoomDatabase,
) : LocationDao {
  /**
   * The only database handle in the class. Each connection helper receives it to get a connection.
   * It is assigned first in init, so it is set before the adapter or any method can use it.
   */
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by insert and insertZoneless. Its SQL text is fixed, so every
   * insert writes all sixteen columns, even when most nullable fields are null.
   */
  private val __insertAdapterOfParking4411Location: EntityInsertAdapter<Parking4411Location>
  /**
   * Both vals are assigned exactly once here, as Kotlin requires for properties declared without
   * initializers. The database comes first, then the adapter that the write methods depend on.
   */
  init {
    this.__db = __db
    // An anonymous adapter subclass that supplies two pieces: the SQL text and the binding of one
    // entity's fields to its parameters. The adapter prepares the statement and calls bind once
    // for each entity it writes.
    this.__insertAdapterOfParking4411Location = object : EntityInsertAdapter<Parking4411Location>()
        {
      // On a conflict with a unique or primary-key constraint, OR REPLACE makes SQLite delete the
      // clashing row and insert the new one, so the old row is overwritten rather than the insert
      // failing. The order of the column list fixes the placeholder positions used in bind. Moving
      // a column here means moving its bind call to the matching position.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Parking4411Location` (`databaseId`,`type`,`id`,`countryId`,`code`,`b2c_code`,`partner_id`,`partner_name`,`street_name`,`description`,`lat`,`lng`,`geoHash`,`rate_info`,`distance`,`zone_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills positions 1 to 16 in the same order as the column list. Properties typed as non-null
      // are bound directly. Each nullable property is first copied to a local, then bound as SQL
      // NULL when it is null, or as its value otherwise.
      protected override fun bind(statement: SQLiteStatement, entity: Parking4411Location) {
        // databaseId is a non-null String, so it goes straight to position 1 with no null branch.
        statement.bindText(1, entity.databaseId)
        // type is nullable, so a null value becomes NULL at position 2 instead of text. The read
        // side turns that NULL back into null through its isNull check.
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpType)
        }
        statement.bindText(3, entity.id)
        // SQLiteStatement binds integers only as Long, so the Int is widened first. For example,
        // 31 becomes 31L with no loss, and the read side's toInt() gives 31 back.
        statement.bindLong(4, entity.countryId.toLong())
        statement.bindText(5, entity.code)
        // b2c_code is non-null and bound as text. getParkingLocationByLocationCode compares
        // against this column.
        statement.bindText(6, entity.b2c_code)
        val _tmpPartner_id: String? = entity.partner_id
        if (_tmpPartner_id == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPartner_id)
        }
        val _tmpPartner_name: String? = entity.partner_name
        if (_tmpPartner_name == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPartner_name)
        }
        val _tmpStreet_name: String? = entity.street_name
        if (_tmpStreet_name == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpStreet_name)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDescription)
        }
        // Latitude and longitude are stored unchanged as doubles at positions 11 and 12.
        statement.bindDouble(11, entity.lat)
        statement.bindDouble(12, entity.lng)
        // geoHash is non-null. The prefix, exact and IN queries below all compare against the text
        // stored at position 13.
        statement.bindText(13, entity.geoHash)
        val _tmpRate_info: String? = entity.rate_info
        if (_tmpRate_info == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpRate_info)
        }
        // distance is a nullable Float, widened to Double because the statement has no float
        // binder. For example, 0.1f is stored as 0.10000000149011612, and the read side's
        // toFloat() turns that back into exactly 0.1f.
        val _tmpDistance: Float? = entity.distance
        if (_tmpDistance == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, _tmpDistance.toDouble())
        }
        // Whether this is NULL decides if the row is returned by getZonelessLocationByGeoHash,
        // which selects only rows whose zone_code IS NULL.
        val _tmpZone_code: String? = entity.zone_code
        if (_tmpZone_code == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpZone_code)
        }
      }
    }
  }

  /**
   * The flags passed to performSuspending ask for a writable connection inside a transaction.
   * insertAndReturnId runs the adapter's statement once for this entity and returns the row id
   * SQLite reports for the insert.
   */
  public override suspend fun insert(parkingLocation: Parking4411Location): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfParking4411Location.insertAndReturnId(_connection,
        parkingLocation)
    // The lambda's last expression is its result, and performSuspending returns that value from
    // this suspend call.
    _result
  }

  /**
   * Writes the whole list on one connection within one transaction, reusing the adapter for each
   * element in list order. An empty list writes no row. If an element with the same key appears
   * twice, the later one replaces the earlier one because of OR REPLACE.
   */
  public override suspend fun insertZoneless(parkingZones: List<Parking4411Location>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411Location.insert(_connection, parkingZones)
  }

  /**
   * Returns a Flow of every row in the table, emitted again with the full list each time the table
   * changes.
   */
  public override fun getAll(): Flow<List<Parking4411Location>> {
    // There is no WHERE and no ORDER BY, so every row is returned and their order is whatever
    // SQLite produces. Callers should not rely on a particular order.
    val _sql: String = "SELECT * FROM Parking4411Location"
    // The false flag means the query does not run inside a transaction. The table array names the
    // tables whose changes cause a rerun, so writes from insert, insertZoneless or
    // clearParkingResponseLocationsByCountry each lead to a fresh emission.
    return createFlow(__db, false, arrayOf("Parking4411Location")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are located by name in the SELECT * result, so the physical column order of the
        // table does not matter. A missing column throws here, before any row is read. Each index
        // is looked up once, outside the row loop.
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        // Starts empty, so a table with no rows emits an empty list, not null.
        val _result: MutableList<Parking4411Location> = mutableListOf()
        // step() returns true while a row is available and false once the rows run out, which ends
        // the loop.
        while (_stmt.step()) {
          val _item: Parking4411Location
          val _tmpDatabaseId: String
          // Columns mapped to non-null Kotlin properties are read with getText and no isNull test.
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          // For each nullable property, the column is tested with isNull before it is read, so a
          // stored NULL becomes Kotlin null. The same pattern repeats for every nullable column
          // that follows.
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          // The stored integer comes back as Long and is narrowed with toInt(), which keeps only
          // the low 32 bits. For example, 4294967297 would read as 1. Values written by bind came
          // from an Int, so they round-trip unchanged.
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            // Narrowed from Double back to Float, which reverses the widening done in bind for
            // values written by this class.
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          // Constructor arguments are passed by position, in the same order as the INSERT column
          // list. Adding or reordering a field requires changing this call in every read method,
          // and the bind order as well.
          _item = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item)
        }
        // The list is the value of the try expression, so it becomes the lambda's result and the
        // Flow's emitted value.
        _result
      } finally {
        // Closing happens in finally, so the statement is released whether the loop finishes or
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose countryId equals the argument. No matching rows is not an error;
   * nothing is removed.
   */
  public override suspend fun clearParkingResponseLocationsByCountry(country: Int): Unit {
    // In SQLite, == is the same comparison as =.
    val _sql: String = "DELETE from Parking4411Location WHERE countryId == ?"
    // Run on a writable connection inside a transaction, the same flags insert uses.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The country Int is widened to Long to match the integer binder, and bound to the only
        // placeholder.
        _stmt.bindLong(_argIndex, country.toLong())
        // A single step executes the DELETE. Its Boolean result is discarded because the method
        // returns Unit.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the SQL at each call with one placeholder per id. For example, three ids give "SELECT *
   * FROM Parking4411Location WHERE databaseId IN (?,?,?)". An empty list gives "IN ()", which
   * SQLite accepts and which matches no row.
   */
  public override suspend fun getLocationsByDatabaseIds(databaseIds: List<String>): List<Parking4411Location> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Parking4411Location WHERE databaseId IN (")
    val _inputSize: Int = databaseIds.size
    // appendPlaceholders writes _inputSize comma-separated question marks, so the count here must
    // equal the number of values bound later.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only connection, no transaction. The binding and row mapping are done by the
    // companion's queryLocationsByDatabaseIdList, which receives the SQL and the same list so the
    // counts match.
    return performSuspending(__db, true, false) { _connection ->
      queryLocationsByDatabaseIdList(_sql, databaseIds, _connection)
    }
  }

  /**
   * The placeholder count is fixed from databaseIds.size when the Flow is created. The lambda
   * captures the list and rebinds it on every rerun.
   */
  public override fun getLocationsByDatabaseIdsAsFlow(databaseIds: List<String>): Flow<List<Parking4411Location>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Parking4411Location WHERE databaseId IN (")
    val _inputSize: Int = databaseIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Reruns on every change to Parking4411Location, even if no row with one of these ids was
    // touched.
    return createFlow(__db, false, arrayOf("Parking4411Location")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids to positions 1 to n in list order. For example, ["a","b"] binds "a" at 1
        // and "b" at 2. A duplicate id is bound twice, but IN only tests membership, so the
        // matching row is still returned once.
        for (_item: String in databaseIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        // Rows come back in SQLite's order, not the order of databaseIds, and ids with no row are
        // simply absent from the list.
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item_1 = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows whose geoHash starts with the argument. The || operator binds tighter than
   * LIKE, so the pattern is the argument followed by %. For example, "u17" matches "u17" and
   * "u17abc" but not "u1". SQLite's LIKE ignores ASCII case by default, and a % or _ inside the
   * argument acts as a wildcard.
   */
  public override fun getLocationByGeoHash(geoHash: String): List<Parking4411Location> {
    val _sql: String = "SELECT * FROM Parking4411Location WHERE geoHash LIKE ? || '%'"
    // performBlocking runs the query on the calling thread and blocks it until the list is built.
    // The flags ask for a read-only connection with no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder sits in front of the concatenated %, so the bound text becomes the
        // prefix.
        _stmt.bindText(_argIndex, geoHash)
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same prefix match as getLocationByGeoHash, further limited to rows whose zone_code was stored
   * as NULL. IS NULL is needed because a comparison with = NULL is never true in SQL.
   */
  public override fun getZonelessLocationByGeoHash(geoHash: String): List<Parking4411Location> {
    val _sql: String = "SELECT * FROM Parking4411Location WHERE geoHash LIKE ? || '%' AND zone_code IS NULL"
    // Blocks the calling thread, read-only and outside a transaction, like getLocationByGeoHash.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, geoHash)
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the LIKE queries, IN compares whole strings. For example, ["u17","u18"] matches a
   * geoHash of exactly "u17" or "u18", but not "u17ab". An empty list gives "IN ()" and therefore
   * no rows.
   */
  public override suspend fun getLocationsByGeoHashes(geoHashes: List<String>): List<Parking4411Location> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Parking4411Location WHERE geoHash IN (")
    val _inputSize: Int = geoHashes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only connection, no transaction, suspending rather than blocking.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds each geoHash to positions 1 to n in list order, one for each placeholder appended
        // above.
        for (_item: String in geoHashes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item_1 = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLocationsByGeoHashesAsFlow(geoHashes: List<String>): Flow<List<Parking4411Location>> {
    // This is a prefix match against each geoHash of the list, one placeholder per entry. An
    // empty list is turned into one string by ParkingLocationTypeConverters.fromStringList.
    val _patterns: List<String> = if (geoHashes.isEmpty()) listOf(ParkingLocationTypeConverters.fromStringList(geoHashes)) else geoHashes
    // joinToString ignores the entries' values and only counts them. For example, two geoHashes
    // give "SELECT * FROM Parking4411Location WHERE geoHash LIKE (? || '%') OR geoHash LIKE (? ||
    // '%')". The values themselves are bound inside the lambda.
    val _sql: String = "SELECT * FROM Parking4411Location WHERE " + _patterns.joinToString(" OR ") { "geoHash LIKE (? || '%')" }
    // The SQL and _patterns are fixed when the Flow is built. Each rerun after a change to the
    // table rebinds the same patterns.
    return createFlow(__db, false, arrayOf("Parking4411Location")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each pattern is bound to its own placeholder. A row matches when its geoHash starts
        // with any of them.
        for (_tmp: String in _patterns) {
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        // The list is empty when no geoHash starts with any bound string.
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the Parking4411Zone table rather than the location table, and returns the text of its
   * parking4411DatabaseLocationIds column, one string per matching zone row.
   */
  public override suspend fun getLocationsByZoneIdAndCountry(zoneId: String, countryId: Int):
      List<String> {
    val _sql: String = "SELECT parking4411DatabaseLocationIds FROM Parking4411Zone WHERE id == ? AND countryId == ?"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // zoneId is bound as text to the first placeholder, and countryId as an integer to the
        // second, matching their order in the WHERE clause.
        _stmt.bindText(_argIndex, zoneId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, countryId.toLong())
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Index 0 is the single selected column. No row gives an empty list.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by databaseId, returning null when no row has that id.
   */
  public override suspend fun getParkingLocationByDatabaseId(databaseId: String): Parking4411Location? {
    val _sql: String = "SELECT * FROM Parking4411Location WHERE databaseId == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, databaseId)
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        // Assigned in exactly one of the two branches. step() is called once, so at most the first
        // matching row is read, and any further rows are ignored.
        val _result: Parking4411Location?
        if (_stmt.step()) {
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _result = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
        } else {
          // Reached when the first step finds no row.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Compares the b2c_code column. A list is returned because several rows may share one code.
   */
  public override suspend fun getParkingLocationByLocationCode(locationCode: String):
      List<Parking4411Location> {
    val _sql: String = "SELECT * FROM Parking4411Location WHERE b2c_code == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, locationCode)
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This Flow compares the code column, while getParkingLocationByLocationCode compares b2c_code.
   * The same argument can therefore select different rows in the two methods.
   */
  public override fun getParkingLocationByLocationCodeAsFlow(locationCode: String):
      Flow<List<Parking4411Location>> {
    val _sql: String = "SELECT * FROM Parking4411Location WHERE code == ?"
    // Reruns and emits again whenever Parking4411Location changes. Each rerun binds the same
    // locationCode.
    return createFlow(__db, false, arrayOf("Parking4411Location")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, locationCode)
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same SQL as getLocationsByDatabaseIds and returns the same rows, but does its binding
   * and mapping inline instead of through the companion helper.
   */
  public override suspend fun getParkingLocationsByDatabaseIds(databaseIds: List<String>):
      List<Parking4411Location> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Parking4411Location WHERE databaseId IN (")
    val _inputSize: Int = databaseIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The bind loop walks the same list whose size set the placeholder count, so the values
        // cover positions 1 to n with none left over.
        for (_item: String in databaseIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item_1 = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) without GROUP BY always yields exactly one row, so executeQuery reads that row's
   * value. Its 0 fallback never applies to this query.
   */
  public override suspend fun getLocationCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM Parking4411Location"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      executeQuery(_sql, _connection)
    }
  }

  /**
   * Holds the statement bodies that take the SQL and a connection as parameters, together with the
   * converter list.
   */
  public companion object {
    /** Runs [_sql] once with [ids] bound in list order (numbers as integers, the rest as text). */
    internal fun runWithIds(_sql: String, ids: List<*>, _connection: androidx.sqlite.SQLiteConnection) {
      // SQLite parameters are numbered from 1, so element i of ids is bound at i + 1. For example,
      // listOf(7, "a", null, 2.9) binds 7, 'a', NULL and 2, because toLong() truncates 2.9.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        ids.forEachIndexed { i, id ->
          when (id) {
            null -> _stmt.bindNull(i + 1)
            is Number -> _stmt.bindLong(i + 1, id.toLong())
            else -> _stmt.bindText(i + 1, id.toString())
          }
        }
        // The statement is stepped once. A statement that changes rows is fully executed by this,
        // while any rows a query would return are not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /** getLocationCount's body on a connection (also a merged read lambda that captures only its query): [_sql] is a count; its first column, 0 without a row. */
    internal fun executeQuery(_sql: String, _connection: SQLiteConnection): Int {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // With no row, the result is 0. A count above 2147483647 would wrap when narrowed by
        // toInt().
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        // Returning inside try still runs the finally block, so the statement is closed before the
        // value reaches the caller.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /** The by-ids delete of the merged write lambda: [_sql] holds one placeholder per id. */
    internal fun deleteByIds(_sql: String, ids: List<*>, _connection: SQLiteConnection) = runWithIds(_sql, ids, _connection)

    /**
     * A getter that returns an empty list on every read, so no converter classes are listed
     * through it.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    /** The transaction body of insert(parkingLocation), on a connection. */
    internal fun insertLocation(dao: LocationDao_Impl, parkingLocation: Parking4411Location, connection: SQLiteConnection): Long =
        dao.__insertAdapterOfParking4411Location.insertAndReturnId(connection, parkingLocation)

    /** getLocationsByDatabaseIds's body on a connection, the read of the by-database-ids queries: [_sql] holds one placeholder per id of [databaseIds]. */
    internal fun queryLocationsByDatabaseIdList(_sql: String, databaseIds: List<String>, _connection: SQLiteConnection): List<Parking4411Location> {
      // Binding uses positions 1 to databaseIds.size. The caller's SQL must hold exactly that many
      // placeholders, since binding past the last one makes SQLite report a range error.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in databaseIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2cCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfStreetName: Int = getColumnIndexOrThrow(_stmt, "street_name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng: Int = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _columnIndexOfRateInfo: Int = getColumnIndexOrThrow(_stmt, "rate_info")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfZoneCode: Int = getColumnIndexOrThrow(_stmt, "zone_code")
        // No matching ids give an empty list. The rows follow SQLite's order, not the order of
        // databaseIds.
        val _result: MutableList<Parking4411Location> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Parking4411Location
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2cCode)
          val _tmpPartner_id: String?
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmpPartner_id = null
          } else {
            _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          }
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpStreet_name: String?
          if (_stmt.isNull(_columnIndexOfStreetName)) {
            _tmpStreet_name = null
          } else {
            _tmpStreet_name = _stmt.getText(_columnIndexOfStreetName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
          val _tmpRate_info: String?
          if (_stmt.isNull(_columnIndexOfRateInfo)) {
            _tmpRate_info = null
          } else {
            _tmpRate_info = _stmt.getText(_columnIndexOfRateInfo)
          }
          val _tmpDistance: Float?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          _item_1 = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item_1)
        }
        // The return inside try still lets finally close the statement before the list is handed
        // back.
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
