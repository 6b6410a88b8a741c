/*
 * Binds a GenerateTripData entity to Room's UPDATE OR ABORT statement, which rewrites all seven
 * columns of the row whose `from` equals the entity's from. Placeholders 1 to 7 take the new
 * values, encoded the same way as in the insert adapter. Placeholder 8 takes the key for the WHERE
 * clause.
 */
package app.galvivio

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest
import nl.talririx.triphistory.domain.model.GenerateTripData

class GenerateTripDataUpdateAdapter() : EntityDeleteOrUpdateAdapter<GenerateTripData>() {
  /**
   * OR ABORT makes a constraint violation undo this statement's changes and fail the call, rather
   * than replacing or ignoring the row.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `GenerateTripData` SET `from` = ?,`to` = ?,`fromLocation` = ?,`toLocation` = ?,`resultCode` = ?,`galbeZoEventRequests` = ?,`lengthInKm` = ? WHERE `from` = ?"

  public override fun bind(statement: SQLiteStatement, entity: GenerateTripData) {
    val _tmpFrom: String? = entity.from
    if (_tmpFrom == null) {
      statement.bindNull(1)
    } else {
      statement.bindText(1, _tmpFrom)
    }
    val _tmpTo: String? = entity.to
    if (_tmpTo == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpTo)
    }
    val _tmpFromLocation: LatLng? = entity.fromLocation
    // The locations are again stored as Gson JSON text, so stored rows keep the same format as
    // inserted ones.
    val _tmpLat: String? = Gson().toJson(_tmpFromLocation)
    if (_tmpLat == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpLat)
    }
    val _tmpToLocation: LatLng? = entity.toLocation
    val _tmpLat_1: String? = Gson().toJson(_tmpToLocation)
    if (_tmpLat_1 == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpLat_1)
    }
    val _tmp: Long = entity.resultCode.toLong()
    statement.bindLong(5, _tmp)
    val _tmpGalbeZoEventRequests: List<GalbeZoEventRequest>? = entity.galbeZoEventRequests
    val _tmpList: String = Gson().toJson(_tmpGalbeZoEventRequests)
    // The event list is bound as JSON text without a null branch, matching the insert adapter.
    statement.bindText(6, _tmpList)
    val _tmpLengthInKm: Int? = entity.lengthInKm
    if (_tmpLengthInKm == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpLengthInKm.toLong())
    }
    // Placeholder 8 reuses the from value read at the start. When it is null, NULL is bound, and
    // in SQL `from` = NULL matches no row, so nothing is updated.
    if (_tmpFrom == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpFrom)
    }
  }
}
