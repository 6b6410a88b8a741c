/*
 * Implements ParkingLocationDao on a RoomDatabase for three tables: parking locations, zones and
 * zone geohash rows. Writes go through one of the three EntityInsertAdapter instances created in
 * init, or through per-country DELETE statements, and each write runs inside performSuspending
 * with a write transaction. Reads build their SQL, adding one ? per list element where an IN list
 * is needed, and bind arguments by 1-based position. They then look up every column index by name
 * and copy each result row into a domain object, turning zone geometry and id lists back from text
 * through ParkingLocationTypeConverters. Every statement is closed in a finally block, so a failed
 * bind or step does not leave it open. The companion object holds helpers that run statements on a
 * connection the caller supplies, instead of opening their own.
 */
package nl.talririx.parking.data.database.location.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.maps.model.LatLng
import kotlin.reflect.KClass
import nl.talririx.parking.data.database.converters.ParkingLocationTypeConverters
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash

/**
 * Receives the database whose connections every DAO method borrows through performSuspending;
 * apart from it, the class holds only the three insert adapters.
 */
public class ParkingLocationDao_Impl(
  __db: RoomDatabase,
) : ParkingLocationDao {
  /**
   * This one database handle is passed to every performSuspending call below, which chooses the
   * connection and any transaction each block runs in.
   */
  private val __db: RoomDatabase

  /**
   * There is one adapter per table. Each supplies its INSERT OR REPLACE text and column binding,
   * and every insert call on that table reuses it.
   */
  private val __insertAdapterOfParking4411Location: EntityInsertAdapter<Parking4411Location>
  private val __insertAdapterOfParking4411Zone: EntityInsertAdapter<Parking4411Zone>
  private val __insertAdapterOfParking4411ZoneGeoHash: EntityInsertAdapter<Parking4411ZoneGeoHash>
  /**
   * Stores the constructor database and creates each adapter exactly once, so repeated inserts
   * share the same adapter objects.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfParking4411Location = ParkingLocationInsertAdapter()
    this.__insertAdapterOfParking4411Zone = ParkingZoneInsertAdapter()
    this.__insertAdapterOfParking4411ZoneGeoHash = ParkingZoneGeoHashInsertAdapter()
  }

  /**
   * Writes all given locations in one write transaction (read-only false, in-transaction true).
   * The adapter runs its INSERT OR REPLACE once per element, so an element that collides with a
   * stored row replaces it, and an empty list writes nothing.
   */
  override suspend fun insertZoneless(parkingZones: List<Parking4411Location>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411Location.insert(_connection, parkingZones)
  }

  /**
   * Follows the same pattern for zones; ParkingZoneInsertAdapter turns each zone's geometry and
   * location id lists into text before binding.
   */
  override suspend fun insertZones(parkingZones: List<Parking4411Zone>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411Zone.insert(_connection, parkingZones)
  }

  /**
   * Stores zone-to-geohash rows. Because the whole list runs in one transaction, an exception on
   * any row rolls back the rows written before it in that call.
   */
  override suspend fun insertZoneGeoHashes(zoneGeoHashes: List<Parking4411ZoneGeoHash>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411ZoneGeoHash.insert(_connection, zoneGeoHashes)
  }

  /**
   * Removes every location row whose countryId equals the argument; a country with no rows deletes
   * nothing and does not fail.
   */
  public override suspend fun clearParkingResponseLocationsByCountry(country: Int) {
    val _sql: String = "DELETE from Parking4411Location WHERE countryId == ?"
    // Uses the same flags as the inserts: a write, inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query has a single placeholder, at position 1. The Int widens to Long because
        // integers are bound as 64-bit values.
        _stmt.bindLong(_argIndex, country.toLong())
        // A DELETE yields no rows, so one step runs it to completion, and its return value is not
        // needed.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Works like the location clear, but on the zone table. Each clear method touches only its own
   * table, so resetting a whole country takes all three calls.
   */
  public override suspend fun clearParkingResponseZonesByCountry(country: Int) {
    val _sql: String = "DELETE from Parking4411Zone WHERE countryId == ?"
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
   * This statement deletes only from Parking4411ZoneGeoHash, keyed on the countryId stored in each
   * geohash row.
   */
  public override suspend fun clearParkingResponseZoneGeoHashesByCountry(country: Int) {
    val _sql: String = "DELETE from Parking4411ZoneGeoHash WHERE countryId == ?"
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
   * Returns all locations whose geoHash equals any string in the list, in whatever order SQLite
   * yields them, not the list's order. Example: ["u17", "u18"] builds "... geoHash IN (?,?)", then
   * binds "u17" at 1 and "u18" at 2. A duplicate in the list adds a placeholder but does not
   * duplicate any row.
   */
  public override suspend fun getLocationsByGeoHashes(geoHashes: List<String>): List<Parking4411Location> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Parking4411Location WHERE geoHash IN (")
    val _inputSize: Int = geoHashes.size
    // appendPlaceholders writes one comma-separated ? per element. An empty list yields "IN ()",
    // which SQLite evaluates as false, so the result is empty.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Reads run read-only and without a transaction, the reverse of the write methods' flags.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding starts at index 1 and follows list order, so the element at list index k fills
        // placeholder k+1; the loop covers exactly the _inputSize placeholders appended above.
        for (_item: String in geoHashes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Each column is resolved by name once per query, before any stepping, so the loop below
        // reads by index. A missing column throws before any row is read.
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2CCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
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
        // Collects rows in stepping order. When no row matches, the method returns an empty list,
        // never null.
        val _result: MutableList<Parking4411Location> = mutableListOf()
        // step() returns true while a row is available and false once the rows run out.
        while (_stmt.step()) {
          val _item_1: Parking4411Location
          val _tmpDatabaseId: String
          // databaseId is read as text without a null check, matching the non-null String it
          // fills.
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          // Each nullable column is checked with isNull first, so SQL NULL becomes Kotlin null
          // instead of being read as text.
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          // countryId is stored as an integer and narrowed from Long to Int, the reverse of the
          // widening on insert.
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpB2c_code: String
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2CCode)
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
            // distance is stored as a double and narrowed to Float, so digits beyond Float
            // precision are dropped; for example, 1.23456789 comes back as about 1.2345679.
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          }
          val _tmpZone_code: String?
          if (_stmt.isNull(_columnIndexOfZoneCode)) {
            _tmpZone_code = null
          } else {
            _tmpZone_code = _stmt.getText(_columnIndexOfZoneCode)
          }
          // The arguments are positional and follow the Parking4411Location constructor order,
          // which is also the column order in ParkingLocationInsertAdapter.
          _item_1 = Parking4411Location(_tmpDatabaseId,_tmpType,_tmpId,_tmpCountryId,_tmpCode,_tmpB2c_code,_tmpPartner_id,_tmpPartner_name,_tmpStreet_name,_tmpDescription,_tmpLat,_tmpLng,_tmpGeoHash,_tmpRate_info,_tmpDistance,_tmpZone_code)
          _result.add(_item_1)
        }
        // The list is the lambda's value, and performSuspending passes it on as the method's
        // return value; the finally block still closes the statement first.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every location whose code equals locationCode. Nothing here limits the match to one
   * row, hence the list; an unknown code gives an empty list.
   */
  public override suspend fun getParkingLocationByLocationCode(locationCode: String): List<Parking4411Location> {
    val _sql: String = "SELECT * FROM Parking4411Location WHERE code == ?"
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
        val _columnIndexOfB2CCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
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
        // This row mapping is the same in all three location readers, so a change to the location
        // table's columns has to be made in each of them.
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
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2CCode)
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
   * Looks up locations through an IN list of Int ids, each bound as an integer. Example: [3, 7]
   * builds IN (?,?), with 3 at position 1 and 7 at position 2; an empty list returns no rows.
   */
  public override suspend fun getLocationsByDatabaseIds(databaseIds: List<Int>): List<Parking4411Location> {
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
        for (_item: Int in databaseIds) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfB2CCode: Int = getColumnIndexOrThrow(_stmt, "b2c_code")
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
          _tmpB2c_code = _stmt.getText(_columnIndexOfB2CCode)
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
   * Returns the geohash rows whose zoneGeoHash is in the list, not the zones themselves; each row
   * points to its zone through zoneDatabaseId.
   */
  public override suspend fun getZonesByGeoHashes(geoHashes: List<String>): List<Parking4411ZoneGeoHash> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Parking4411ZoneGeoHash WHERE zoneGeoHash IN (")
    val _inputSize: Int = geoHashes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in geoHashes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // All three columns are read without null checks, matching the non-null constructor
        // parameters.
        val _columnIndexOfZoneDatabaseId: Int = getColumnIndexOrThrow(_stmt, "zoneDatabaseId")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfZoneGeoHash: Int = getColumnIndexOrThrow(_stmt, "zoneGeoHash")
        val _result: MutableList<Parking4411ZoneGeoHash> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Parking4411ZoneGeoHash
          val _tmpZoneDatabaseId: String
          _tmpZoneDatabaseId = _stmt.getText(_columnIndexOfZoneDatabaseId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpZoneGeoHash: String
          _tmpZoneGeoHash = _stmt.getText(_columnIndexOfZoneGeoHash)
          _item_1 = Parking4411ZoneGeoHash(_tmpZoneDatabaseId,_tmpCountryId,_tmpZoneGeoHash)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads full zones for the given ids, then decodes three text columns back into geometry and id
   * lists through ParkingLocationTypeConverters.
   */
  public override suspend fun getZonesByDatabaseIds(databaseIds: List<Int>): List<Parking4411Zone> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Parking4411Zone WHERE databaseId IN (")
    val _inputSize: Int = databaseIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in databaseIds) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfPartnerZoneCode: Int = getColumnIndexOrThrow(_stmt, "partner_zone_code")
        val _columnIndexOfGeometryOuter: Int = getColumnIndexOrThrow(_stmt, "geometry_outer")
        val _columnIndexOfGeometryInner: Int = getColumnIndexOrThrow(_stmt, "geometry_inner")
        val _columnIndexOfParking4411DatabaseLocationIds: Int = getColumnIndexOrThrow(_stmt, "parking4411DatabaseLocationIds")
        val _result: MutableList<Parking4411Zone> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Parking4411Zone
          val _tmpDatabaseId: String
          _tmpDatabaseId = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpPartner_id: String
          // Unlike in the location table, partner_id is read here as non-null, because the zone
          // model takes it as a String.
          _tmpPartner_id = _stmt.getText(_columnIndexOfPartnerId)
          val _tmpPartner_name: String?
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName)
          }
          val _tmpPartner_zone_code: String
          _tmpPartner_zone_code = _stmt.getText(_columnIndexOfPartnerZoneCode)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGeometryOuter)
          // geometry_outer holds the text that fromPolyline produced on insert, and toPolyline
          // turns it back into a list of LatLng points; the two must agree on that text format.
          val _tmpGeometry_outer: List<LatLng> = ParkingLocationTypeConverters.toPolyline(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfGeometryInner)
          // geometry_inner is a list of rings, each one a list of points. toPolygon decodes it,
          // reversing fromPolygon.
          val _tmpGeometry_inner: List<List<LatLng>> = ParkingLocationTypeConverters.toPolygon(_tmp_1)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfParking4411DatabaseLocationIds)
          // The ids of a zone's locations are kept as one text value and split back into a list by
          // toStringList.
          val _tmpParking4411DatabaseLocationIds: List<String> = ParkingLocationTypeConverters.toStringList(_tmp_2)
          // The arguments follow the same order as the ParkingZoneInsertAdapter column list.
          _item_1 = Parking4411Zone(_tmpDatabaseId,_tmpId,_tmpCountryId,_tmpPartner_id,_tmpPartner_name,_tmpPartner_zone_code,_tmpGeometry_outer,_tmpGeometry_inner,_tmpParking4411DatabaseLocationIds)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hands the COUNT query for Parking4411Zone to the companion's executeStatement, on a read-only
   * connection with no transaction.
   */
  public override suspend fun getZoneCount(): Int {
    return performSuspending(__db, true, false) { _connection ->
      executeStatement(_connection)
    }
  }

  /**
   * Counts all location rows, across every country.
   */
  public override suspend fun getLocationCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM Parking4411Location"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // Column 0 holds the count. COUNT(*) yields one row even for an empty table, so the 0
        // branch runs only if step finds no row at all.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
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
   * These helpers take an open SQLiteConnection from the caller and never call performSuspending,
   * so any transaction has to be set up by that caller.
   */
  public companion object {
    /** getZoneCount's body on a connection, as the merged read lambda (SwitchLambdas kind 2) runs it. */
    internal fun executeStatement(_connection: androidx.sqlite.SQLiteConnection): Int =
      nl.talririx.parking.data.database.location.location.LocationDao_Impl.executeQuery("SELECT COUNT(*) FROM Parking4411Zone", _connection)

    /** Runs [_sql] once with [ids] bound in list order (numbers as integers, the rest as text). */
    internal fun runWithIds(_sql: String, ids: List<*>, _connection: androidx.sqlite.SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The element at list index i binds to position i+1. A null binds SQL NULL, and any Number
        // goes through toLong, so a Long 5 binds as 5 and a Double 2.9 binds as 2. Anything else
        // binds its toString text.
        ids.forEachIndexed { i, id ->
          when (id) {
            null -> _stmt.bindNull(i + 1)
            is Number -> _stmt.bindLong(i + 1, id.toLong())
            else -> _stmt.bindText(i + 1, id.toString())
          }
        }
        // Steps exactly once, and any rows a SELECT would produce are never read, which fits
        // updates and deletes.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /** The by-ids update and delete statements of the merged write lambdas: [_sql] holds one placeholder per id. */
    internal fun updateByIds(_sql: String, ids: List<*>, _connection: androidx.sqlite.SQLiteConnection) = runWithIds(_sql, ids, _connection)

    /**
     * Behaves exactly like updateByIds: both forward unchanged to runWithIds.
     */
    internal fun deleteByIds(_sql: String, ids: List<*>, _connection: androidx.sqlite.SQLiteConnection) = runWithIds(_sql, ids, _connection)

    /**
     * Passes the SQL and ids on to LocationDao_Impl.queryLocationsByDatabaseIdList, treating ids
     * as a list of strings.
     */
    internal fun queryByIds(_sql: String, ids: List<*>, _connection: androidx.sqlite.SQLiteConnection) =
      nl.talririx.parking.data.database.location.location.LocationDao_Impl.queryLocationsByDatabaseIdList(_sql, ids as List<String>, _connection)

    /** Deletes the given locations by their primary key, databaseId. */
    internal fun deleteLocations(dao: ParkingLocationDao_Impl, locations: List<*>, _connection: androidx.sqlite.SQLiteConnection) {
      // Runs one DELETE per element on the caller's connection, each with its own prepared
      // statement; an empty list deletes nothing.
      for (location in locations) {
        // Each element has to be a Parking4411Location, or the cast throws. Deletions already made
        // stay in place unless the caller's transaction rolls them back.
        runWithIds("DELETE FROM `Parking4411Location` WHERE `databaseId` = ?", listOf((location as Parking4411Location).databaseId), _connection)
      }
    }

    /**
     * Returns an empty list, so this DAO declares no converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
