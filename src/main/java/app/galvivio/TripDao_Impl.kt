/*
 * Moves FMTrip entities between objects and table rows. insert binds the 21 columns through
 * insertAdapterOfFMTrip inside a writable transaction. getTrips hands the same SELECT to the
 * invalidation tracker, which reruns it whenever FMTrip changes, and deleteAll empties the table.
 * The row mapping lives in selectTrips, which TalveRaDao_Impl also calls, so a column change here
 * alters both DAOs. Each written format (date text, JSON, enum name) must match its reader in
 * selectTrips.
 */
package app.galvivio

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import converters.GalbeZoEventListType
import converters.TripConverters
import kotlin.reflect.KClass
import nl.talririx.triphistory.domain.model.FMTrip

/**
 * The TripDao that FMTripDatabase_Impl hands out, in the form Room 2.8 generates (the build runs
 * no Room compiler). Dates are stored as TripConverters' text, addresses, events and vehicle data
 * as Gson JSON, the type as its enum name.
 */
class TripDao_Impl(
  private val __db: RoomDatabase,
) : TripDao {
  /**
   * INSERT OR REPLACE deletes any row that clashes on a unique or primary key and then inserts the
   * new one, so a trip with an existing key overwrites it. Bind positions 1 to 21 must follow this
   * column list.
   */
  internal val insertAdapterOfFMTrip: EntityInsertAdapter<FMTrip> = object : EntityInsertAdapter<FMTrip>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `FMTrip` (`id`,`version`,`clientID`,`startTime`,`endTime`,`startAddress`,`startAddressObj`,`endAddress`,`endAddressObj`,`distanceKm`,`odoMeterStart`,`odoMeterStop`,`galbeZoEvents`,`vehicleMetaData`,`totalCost`,`polyline`,`created`,`updated`,`type`,`privateDetourDistanceKm`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FMTrip) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.version)
      statement.bindText(3, entity.clientID)
      // Dates are written with TripConverters.formatDate and read with parseDate, so the two must
      // keep one format.
      statement.bindText(4, TripConverters.formatDate(entity.startTime))
      statement.bindText(5, TripConverters.formatDate(entity.endTime))
      statement.bindText(6, entity.startAddress)
      // bindJson writes NULL for a null object and Gson JSON otherwise.
      bindJson(statement, 7, entity.startAddressObj)
      statement.bindText(8, entity.endAddress)
      bindJson(statement, 9, entity.endAddressObj)
      statement.bindDouble(10, entity.distanceKm)
      statement.bindDouble(11, entity.odoMeterStart)
      statement.bindDouble(12, entity.odoMeterStop)
      bindJson(statement, 13, entity.galbeZoEvents)
      bindJson(statement, 14, entity.vehicleMetaData)
      statement.bindDouble(15, entity.totalCost)
      statement.bindText(16, entity.polyline)
      statement.bindText(17, TripConverters.formatDate(entity.created))
      statement.bindText(18, TripConverters.formatDate(entity.updated))
      // The enum is stored by name and read back with valueOf, so renaming a constant makes older
      // rows throw on read.
      val _tmpType: FMTrip.Type? = entity.type
      if (_tmpType == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpType.name)
      }
      statement.bindDouble(20, entity.privateDetourDistanceKm)
      statement.bindText(21, entity.note)
    }
  }

  /**
   * The query runs when the LiveData is observed and again after each change to FMTrip; false runs
   * it outside a transaction.
   */
  public override fun getTrips(): LiveData<List<FMTrip>> =
      __db.invalidationTracker.createLiveData(arrayOf("FMTrip"), false) { _connection ->
        selectTrips("SELECT * FROM FMTrip ORDER BY startTime DESC", _connection)
      }

  /**
   * Writable and inside a transaction, so a failed insert leaves the table as it was.
   */
  public override suspend fun insert(trip: FMTrip): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfFMTrip.insert(_connection, trip)
  }

  /**
   * One step executes the DELETE, and the finally closes the statement even if that step throws.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM FMTrip")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because the conversions are called directly in the binders and readers rather than
     * registered as type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Each call makes a new Gson and serializes the value by reflection; null becomes SQL NULL
     * rather than the text null.
     */
    private fun bindJson(statement: SQLiteStatement, index: Int, value: Any?) {
      if (value == null) {
        statement.bindNull(index)
      } else {
        statement.bindText(index, Gson().toJson(value))
      }
    }

    /** Reads the FMTrip rows of a SELECT * over the table; TalveRaDao_Impl shares it. */
    internal fun selectTrips(_sql: String, _connection: SQLiteConnection): List<FMTrip> {
      // No parameters are bound here, so the SQL must be complete and must return every column
      // read below, by name.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up once by name, so column order in the result does not matter, but a
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfClientID: Int = getColumnIndexOrThrow(_stmt, "clientID")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfStartAddress: Int = getColumnIndexOrThrow(_stmt, "startAddress")
        val _columnIndexOfStartAddressObj: Int = getColumnIndexOrThrow(_stmt, "startAddressObj")
        val _columnIndexOfEndAddress: Int = getColumnIndexOrThrow(_stmt, "endAddress")
        val _columnIndexOfEndAddressObj: Int = getColumnIndexOrThrow(_stmt, "endAddressObj")
        val _columnIndexOfDistanceKm: Int = getColumnIndexOrThrow(_stmt, "distanceKm")
        val _columnIndexOfOdoMeterStart: Int = getColumnIndexOrThrow(_stmt, "odoMeterStart")
        val _columnIndexOfOdoMeterStop: Int = getColumnIndexOrThrow(_stmt, "odoMeterStop")
        val _columnIndexOfGalbeZoEvents: Int = getColumnIndexOrThrow(_stmt, "galbeZoEvents")
        val _columnIndexOfVehicleMetaData: Int = getColumnIndexOrThrow(_stmt, "vehicleMetaData")
        val _columnIndexOfTotalCost: Int = getColumnIndexOrThrow(_stmt, "totalCost")
        val _columnIndexOfPolyline: Int = getColumnIndexOrThrow(_stmt, "polyline")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfPrivateDetourDistanceKm: Int = getColumnIndexOrThrow(_stmt, "privateDetourDistanceKm")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _result: MutableList<FMTrip> = mutableListOf()
        while (_stmt.step()) {
          // Addresses are written with Gson.toJson but read with TripConverters.toTripAddress, so
          // the two must accept the same JSON.
          val _tmpStartAddressObj: FMTrip.TripAddress? =
              if (_stmt.isNull(_columnIndexOfStartAddressObj)) null else TripConverters.toTripAddress(_stmt.getText(_columnIndexOfStartAddressObj))
          val _tmpEndAddressObj: FMTrip.TripAddress? =
              if (_stmt.isNull(_columnIndexOfEndAddressObj)) null else TripConverters.toTripAddress(_stmt.getText(_columnIndexOfEndAddressObj))
          // GalbeZoEventListType supplies the generic list type Gson needs; a NULL column stays
          // null rather than becoming an empty list.
          val _tmpGalbeZoEvents: List<nl.talririx.triphistory.domain.model.GalbeZoEvent>? =
              if (_stmt.isNull(_columnIndexOfGalbeZoEvents)) null else Gson().fromJson(_stmt.getText(_columnIndexOfGalbeZoEvents), GalbeZoEventListType().type)
          val _tmpVehicleMetaData: FMTrip.VehicleMetaData? =
              if (_stmt.isNull(_columnIndexOfVehicleMetaData)) null else Gson().fromJson(_stmt.getText(_columnIndexOfVehicleMetaData), FMTrip.VehicleMetaData::class.java)
          // valueOf throws IllegalArgumentException for a name with no matching constant.
          val _tmpType: FMTrip.Type? =
              if (_stmt.isNull(_columnIndexOfType)) null else FMTrip.Type.valueOf(_stmt.getText(_columnIndexOfType))
          // Rows are added in the order the SQL returns them, here descending by the stored
          // startTime text.
          _result.add(FMTrip(
              id = _stmt.getText(_columnIndexOfId),
              version = _stmt.getText(_columnIndexOfVersion),
              clientID = _stmt.getText(_columnIndexOfClientID),
              type = _tmpType,
              startTime = TripConverters.parseDate(_stmt.getText(_columnIndexOfStartTime)),
              endTime = TripConverters.parseDate(_stmt.getText(_columnIndexOfEndTime)),
              startAddress = _stmt.getText(_columnIndexOfStartAddress),
              startAddressObj = _tmpStartAddressObj,
              endAddress = _stmt.getText(_columnIndexOfEndAddress),
              endAddressObj = _tmpEndAddressObj,
              distanceKm = _stmt.getDouble(_columnIndexOfDistanceKm),
              odoMeterStart = _stmt.getDouble(_columnIndexOfOdoMeterStart),
              odoMeterStop = _stmt.getDouble(_columnIndexOfOdoMeterStop),
              privateDetourDistanceKm = _stmt.getDouble(_columnIndexOfPrivateDetourDistanceKm),
              galbeZoEvents = _tmpGalbeZoEvents,
              vehicleMetaData = _tmpVehicleMetaData,
              totalCost = _stmt.getDouble(_columnIndexOfTotalCost),
              polyline = _stmt.getText(_columnIndexOfPolyline),
              created = TripConverters.parseDate(_stmt.getText(_columnIndexOfCreated)),
              updated = TripConverters.parseDate(_stmt.getText(_columnIndexOfUpdated)),
              note = _stmt.getText(_columnIndexOfNote),
          ))
        }
        return _result
      } finally {
        // Runs even when parsing throws, so the statement is closed on every path.
        _stmt.close()
      }
    }
  }
}
