/*
 * Implements ZoneDao on a RoomDatabase by running SQL directly through SQLiteStatement. Writes go
 * through the insert adapter or a prepared DELETE inside performSuspending with a write
 * transaction. Reads prepare a statement, bind any arguments and look up column indexes by name.
 * They then map each row to a Parking4411Zone and close the statement in finally. Geometry and
 * location-id columns are stored as text and pass through ParkingLocationTypeConverters in both
 * directions. Queries with an IN list build their SQL on each call with one placeholder per id and
 * bind the ids in list order.
 */
package nl.talririx.parking.data.database.location.zone

import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.data.database.converters.ParkingLocationTypeConverters
import nl.talririx.parking.domain.model.Parking4411Zone

/**
 * The class holds only the database handle. Each query method prepares and closes its own
 * statement, so no statement is kept between calls.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
@StabilityInferred(parameters = 0)
public class ZoneDao_Impl(
  private val __db: RoomDatabase,
) : ZoneDao {
  /**
   * This adapter is built once and used by every insertZones call. Its SQL column list and its
   * bind indices must stay in the same order.
   */
  private val __insertAdapterOfParking4411Zone: EntityInsertAdapter<Parking4411Zone> =
      object : EntityInsertAdapter<Parking4411Zone>() {
    // INSERT OR REPLACE carries out the REPLACE conflict strategy: a zone whose key already exists
    // is deleted and written again. The nine ? are filled by bind below, from position 1 =
    // databaseId to position 9 = parking4411DatabaseLocationIds.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Parking4411Zone` (`databaseId`,`id`,`countryId`,`partner_id`,`partner_name`,`partner_zone_code`,`geometry_outer`,`geometry_inner`,`parking4411DatabaseLocationIds`) VALUES (?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: Parking4411Zone) {
      statement.bindText(1, entity.databaseId)
      statement.bindText(2, entity.id)
      // SQLite binds integers as Long. The read paths turn them back into Int with toInt, which
      // returns the original value because it was written from an Int.
      statement.bindLong(3, entity.countryId.toLong())
      statement.bindText(4, entity.partner_id)
      val _tmpPartner_name: String? = entity.partner_name
      // partner_name is the only nullable field here, so it is the only column that can be bound
      // as NULL. Every other text value is bound as non-null.
      if (_tmpPartner_name == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpPartner_name)
      }
      statement.bindText(6, entity.partner_zone_code)
      // The polyline, polygon and string list are stored as the text the converters produce. The
      // read paths parse them back with the matching to* functions, so the two sides must change
      // together.
      statement.bindText(7, ParkingLocationTypeConverters.fromPolyline(entity.geometry_outer))
      statement.bindText(8, ParkingLocationTypeConverters.fromPolygon(entity.geometry_inner))
      statement.bindText(9,
          ParkingLocationTypeConverters.fromStringList(entity.parking4411DatabaseLocationIds))
    }
  }

  /**
   * This runs on a writable connection inside one transaction, so the adapter inserts the whole
   * list as a unit. If an exception is thrown, the rows already written in this call are rolled
   * back.
   */
  public override suspend fun insertZones(parkingZones: List<Parking4411Zone>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411Zone.insert(_connection, parkingZones)
  }

  public override suspend fun getAll(): List<Parking4411Zone> {
    val _sql: String = "SELECT * FROM Parking4411Zone"
    // Read-only connection, with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even when a column lookup or a converter throws.
      try {
        // Indexes are looked up by name once, before the loop, so SELECT * may return its columns
        // in any order. A column that does not exist throws here, before any row is read.
        val _columnIndexOfDatabaseId: Int = getColumnIndexOrThrow(_stmt, "databaseId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partner_id")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfPartnerZoneCode: Int = getColumnIndexOrThrow(_stmt, "partner_zone_code")
        val _columnIndexOfGeometryOuter: Int = getColumnIndexOrThrow(_stmt, "geometry_outer")
        val _columnIndexOfGeometryInner: Int = getColumnIndexOrThrow(_stmt, "geometry_inner")
        val _columnIndexOfParking4411DatabaseLocationIds: Int = getColumnIndexOrThrow(_stmt,
            "parking4411DatabaseLocationIds")
        val _result: MutableList<Parking4411Zone> = mutableListOf()
        // step moves to the next row and returns false after the last one. With no rows, the
        // result stays an empty list.
        while (_stmt.step()) {
          val _tmpDatabaseId: String = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpPartner_id: String = _stmt.getText(_columnIndexOfPartnerId)
          // partner_name is the only column checked for NULL. Every other column is read as
          // non-null text.
          val _tmpPartner_name: String? = if (_stmt.isNull(_columnIndexOfPartnerName)) null else _stmt.getText(_columnIndexOfPartnerName)
          val _tmpPartner_zone_code: String = _stmt.getText(_columnIndexOfPartnerZoneCode)
          val _tmpGeometryOuterText: String = _stmt.getText(_columnIndexOfGeometryOuter)
          val _tmpGeometry_outer = ParkingLocationTypeConverters.toPolyline(_tmpGeometryOuterText)
          val _tmpGeometry_inner = ParkingLocationTypeConverters.toPolygon(_stmt.getText(_columnIndexOfGeometryInner))
          val _tmpParking4411DatabaseLocationIds = ParkingLocationTypeConverters.toStringList(_stmt.getText(_columnIndexOfParking4411DatabaseLocationIds))
          _result.add(Parking4411Zone(_tmpDatabaseId, _tmpId, _tmpCountryId, _tmpPartner_id,
              _tmpPartner_name, _tmpPartner_zone_code, _tmpGeometry_outer, _tmpGeometry_inner,
              _tmpParking4411DatabaseLocationIds))
        }
        // The list is returned from inside try, so the statement is closed only after the list is
        // built.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the shared queryZoneCount on a read-only connection.
   */
  public override suspend fun getZoneCount(): Int {
    return performSuspending(__db, true, false) { _connection ->
      queryZoneCount(_connection)
    }
  }

  public override suspend fun getZonesByDatabaseIds(databaseIds: List<String>): List<Parking4411Zone> {
    // One ? is added per id; for example, three ids give "... IN (?,?,?)". The SQL is built on
    // each call because the number of ids changes.
    val _sql: String = buildString {
      append("SELECT * FROM Parking4411Zone WHERE databaseId IN (")
      val _inputSize: Int = databaseIds.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    // queryZonesByDatabaseIds binds the ids to these placeholders in list order.
    return performSuspending(__db, true, false) { _connection ->
      queryZonesByDatabaseIds(_sql, databaseIds, _connection)
    }
  }

  public override fun getZonesByDatabaseIdsAsFlow(databaseIds: List<String>): Flow<List<Parking4411Zone>> {
    val _sql: String = buildString {
      append("SELECT * FROM Parking4411Zone WHERE databaseId IN (")
      val _inputSize: Int = databaseIds.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    // The SQL and the id list are fixed when the Flow is created. The block runs without a
    // transaction and is run again, with the same ids bound, whenever Parking4411Zone changes.
    // Each run emits a freshly read list.
    return createFlow(__db, false, arrayOf("Parking4411Zone")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the first id is bound to index 1.
        var _argIndex = 1
        for (_databaseId in databaseIds) {
          _stmt.bindText(_argIndex, _databaseId)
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
        val _columnIndexOfParking4411DatabaseLocationIds: Int = getColumnIndexOrThrow(_stmt,
            "parking4411DatabaseLocationIds")
        val _result: MutableList<Parking4411Zone> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDatabaseId: String = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpPartner_id: String = _stmt.getText(_columnIndexOfPartnerId)
          val _tmpPartner_name: String? = if (_stmt.isNull(_columnIndexOfPartnerName)) null else _stmt.getText(_columnIndexOfPartnerName)
          val _tmpPartner_zone_code: String = _stmt.getText(_columnIndexOfPartnerZoneCode)
          val _tmpGeometryOuterText: String = _stmt.getText(_columnIndexOfGeometryOuter)
          val _tmpGeometry_outer = ParkingLocationTypeConverters.toPolyline(_tmpGeometryOuterText)
          val _tmpGeometry_inner = ParkingLocationTypeConverters.toPolygon(_stmt.getText(_columnIndexOfGeometryInner))
          val _tmpParking4411DatabaseLocationIds = ParkingLocationTypeConverters.toStringList(_stmt.getText(_columnIndexOfParking4411DatabaseLocationIds))
          _result.add(Parking4411Zone(_tmpDatabaseId, _tmpId, _tmpCountryId, _tmpPartner_id,
              _tmpPartner_name, _tmpPartner_zone_code, _tmpGeometry_outer, _tmpGeometry_inner,
              _tmpParking4411DatabaseLocationIds))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearParkingResponseZonesByCountry(country: Int) {
    val _sql: String = "DELETE from Parking4411Zone WHERE countryId == ?"
    // This uses a write connection inside a transaction. A single step runs the DELETE, which
    // yields no rows.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, country.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Precondition: _sql must contain exactly databaseIds.size placeholders, as
     * getZonesByDatabaseIds builds it, and the ids are bound in list order. The zones come back in
     * the order SQLite yields them, not the order of databaseIds. Unknown ids are absent from the
     * result, and an id given twice still yields its zone only once.
     */
    internal fun queryZonesByDatabaseIds(_sql: String, databaseIds: List<String>, _connection: SQLiteConnection): List<Parking4411Zone> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      return try {
        var _argIndex = 1
        for (_databaseId in databaseIds) {
          _stmt.bindText(_argIndex, _databaseId)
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
        val _columnIndexOfParking4411DatabaseLocationIds: Int = getColumnIndexOrThrow(_stmt,
            "parking4411DatabaseLocationIds")
        val _result: MutableList<Parking4411Zone> = mutableListOf()
        while (_stmt.step()) {
          val _tmpDatabaseId: String = _stmt.getText(_columnIndexOfDatabaseId)
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpCountryId: Int = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpPartner_id: String = _stmt.getText(_columnIndexOfPartnerId)
          val _tmpPartner_name: String? = if (_stmt.isNull(_columnIndexOfPartnerName)) null else _stmt.getText(_columnIndexOfPartnerName)
          val _tmpPartner_zone_code: String = _stmt.getText(_columnIndexOfPartnerZoneCode)
          val _tmpGeometryOuterText: String = _stmt.getText(_columnIndexOfGeometryOuter)
          val _tmpGeometry_outer = ParkingLocationTypeConverters.toPolyline(_tmpGeometryOuterText)
          val _tmpGeometry_inner = ParkingLocationTypeConverters.toPolygon(_stmt.getText(_columnIndexOfGeometryInner))
          val _tmpParking4411DatabaseLocationIds = ParkingLocationTypeConverters.toStringList(_stmt.getText(_columnIndexOfParking4411DatabaseLocationIds))
          _result.add(Parking4411Zone(_tmpDatabaseId, _tmpId, _tmpCountryId, _tmpPartner_id,
              _tmpPartner_name, _tmpPartner_zone_code, _tmpGeometry_outer, _tmpGeometry_inner,
              _tmpParking4411DatabaseLocationIds))
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The list is empty because the converters are called directly as
     * ParkingLocationTypeConverters functions.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** getZoneCount's query on [_connection]: the number of stored zones. */
    public fun queryZoneCount(_connection: SQLiteConnection): Int {
      val _sql: String = "SELECT COUNT(*) FROM Parking4411Zone"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) yields one row, with 0 for an empty table. The else branch returns 0 if step
        // finds no row.
        return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }
}
