/*
 * Gives the trip-generation store its reads and writes, each run through performSuspending, which
 * hands the block a connection: reads pass read-only with no transaction, and writes pass writable
 * inside a transaction. getAllTrips reuses TripDao_Impl.selectTrips, so FMTrip rows map the same
 * way through both DAOs. GenerateTripData rows go in through the insert adapter, change through
 * the update adapter and leave through the delete adapter keyed on the from column.
 * selectGenerateTripData turns those rows back into entities.
 */
package app.galvivio

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import converters.GalbeZoEventRequestListType
import kotlin.reflect.KClass
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GenerateTripData

/**
 * The TalveRaDao that FMTripDatabase_Impl hands out, in the form Room 2.8 generates (the build
 * runs no Room compiler). GenerateTripData rows are written through the tree's own insert and
 * update adapters; locations and speed-trap requests are Gson JSON.
 */
class TalveRaDao_Impl(
  private val __db: RoomDatabase,
) : TalveRaDao {
  internal val insertAdapterOfGenerateTripData: GenerateTripDataInsertAdapter = GenerateTripDataInsertAdapter()

  internal val updateAdapterOfGenerateTripData: GenerateTripDataUpdateAdapter = GenerateTripDataUpdateAdapter()

  /**
   * Matches rows on the from column alone, so every row with the entity's from value is removed,
   * and the entity's other fields play no part.
   */
  private val __deleteAdapterOfGenerateTripData: EntityDeleteOrUpdateAdapter<GenerateTripData> = object : EntityDeleteOrUpdateAdapter<GenerateTripData>() {
    protected override fun createQuery(): String = "DELETE FROM `GenerateTripData` WHERE `from` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: GenerateTripData) {
      statement.bindText(1, entity.from)
    }
  }

  /**
   * Same query and row mapping as TripDao.getTrips, but returned once as a list instead of a
   * LiveData that follows changes.
   */
  public override suspend fun getAllTrips(): List<FMTrip> = performSuspending(__db, true, false) { _connection ->
    TripDao_Impl.selectTrips("SELECT * FROM FMTrip ORDER BY startTime DESC", _connection)
  }

  public override suspend fun insertTrip(data: GenerateTripData): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfGenerateTripData.insert(_connection, data)
  }

  /**
   * Takes a single entity and does exactly what insertTrip does.
   */
  public override suspend fun insertTrips(data: GenerateTripData): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfGenerateTripData.insert(_connection, data)
  }

  /**
   * 200 is bound to the placeholder, so a row with resultCode 404 or 0 is returned and a row with
   * 200 is not.
   */
  public override suspend fun getFailedTrips(): List<GenerateTripData> = performSuspending(__db, true, false) { _connection ->
    selectGenerateTripData("SELECT * FROM GenerateTripData WHERE resultCode != ?", 200, _connection)
  }

  public override suspend fun update(data: GenerateTripData): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapterOfGenerateTripData.handle(_connection, data)
    // Ends the block with Unit so its value matches the method's return type, whatever handle
    // returns.
    Unit
  }

  public override suspend fun delete(data: GenerateTripData): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfGenerateTripData.handle(_connection, data)
    // The count of deleted rows is dropped, so deleting an entity with no matching row passes
    // without notice.
    Unit
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Binds resultCode to placeholder 1, so the SQL needs its first parameter there. Each column
     * index is looked up by name once, and a missing column throws before any row is read.
     */
    private fun selectGenerateTripData(_sql: String, resultCode: Int, _connection: SQLiteConnection): List<GenerateTripData> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, resultCode.toLong())
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfFromLocation: Int = getColumnIndexOrThrow(_stmt, "fromLocation")
        val _columnIndexOfToLocation: Int = getColumnIndexOrThrow(_stmt, "toLocation")
        val _columnIndexOfResultCode: Int = getColumnIndexOrThrow(_stmt, "resultCode")
        val _columnIndexOfGalbeZoEventRequests: Int = getColumnIndexOrThrow(_stmt, "galbeZoEventRequests")
        val _columnIndexOfLengthInKm: Int = getColumnIndexOrThrow(_stmt, "lengthInKm")
        val _result: MutableList<GenerateTripData> = mutableListOf()
        while (_stmt.step()) {
          // A NULL column gives a null location; any other text is parsed as LatLng JSON with a
          // fresh Gson.
          val _tmpFromLocation: LatLng? =
              if (_stmt.isNull(_columnIndexOfFromLocation)) null else Gson().fromJson(_stmt.getText(_columnIndexOfFromLocation), LatLng::class.java)
          val _tmpToLocation: LatLng? =
              if (_stmt.isNull(_columnIndexOfToLocation)) null else Gson().fromJson(_stmt.getText(_columnIndexOfToLocation), LatLng::class.java)
          // Unparsable requests (rows of before version 3 hold '') fall back to an empty list.
          val _tmpGalbeZoEventRequests: List<GalbeZoEventRequest>? = if (_stmt.isNull(_columnIndexOfGalbeZoEventRequests)) null else try {
            // A NULL column stays null while a parse failure becomes an empty list, so callers can
            // tell the two apart.
            Gson().fromJson(_stmt.getText(_columnIndexOfGalbeZoEventRequests), GalbeZoEventRequestListType().type)
          } catch (e: Exception) {
            emptyList()
          }
          // resultCode is read as a Long and narrowed to Int; a NULL lengthInKm stays null rather
          // than 0.
          _result.add(GenerateTripData(
              from = _stmt.getText(_columnIndexOfFrom),
              to = _stmt.getText(_columnIndexOfTo),
              fromLocation = _tmpFromLocation,
              toLocation = _tmpToLocation,
              resultCode = _stmt.getLong(_columnIndexOfResultCode).toInt(),
              galbeZoEventRequests = _tmpGalbeZoEventRequests,
              lengthInKm = if (_stmt.isNull(_columnIndexOfLengthInKm)) null else _stmt.getLong(_columnIndexOfLengthInKm).toInt(),
          ))
        }
        return _result
      } finally {
        // Runs even when a lookup or parse throws, so the statement is closed on every path.
        _stmt.close()
      }
    }
  }
}
