/*
 * Binds a GenerateTripData entity to Room's INSERT OR REPLACE statement, filling one placeholder
 * per column in the order of the column list. A row that breaks a uniqueness constraint replaces
 * the existing row instead of failing the insert.
 */
package app.galvivio

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest
import nl.talririx.triphistory.domain.model.GenerateTripData

class GenerateTripDataInsertAdapter() : EntityInsertAdapter<GenerateTripData>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `GenerateTripData` (`from`,`to`,`fromLocation`,`toLocation`,`resultCode`,`galbeZoEventRequests`,`lengthInKm`) VALUES (?,?,?,?,?,?,?)"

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
    // The nullable LatLng is stored as Gson JSON text in a single column, not as separate latitude
    // and longitude columns.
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
    // resultCode is not nullable here and is widened to Long, because SQLiteStatement binds
    // integers only as 64-bit values.
    val _tmp: Long = entity.resultCode.toLong()
    statement.bindLong(5, _tmp)
    val _tmpGalbeZoEventRequests: List<GalbeZoEventRequest>? = entity.galbeZoEventRequests
    // The event list goes through Gson and is bound as text with no null branch, unlike the other
    // nullable fields.
    val _tmpList: String = Gson().toJson(_tmpGalbeZoEventRequests)
    statement.bindText(6, _tmpList)
    val _tmpLengthInKm: Int? = entity.lengthInKm
    if (_tmpLengthInKm == null) {
      statement.bindNull(7)
    } else {
      // lengthInKm is widened the same way, so 12 binds as 12L. A null length is stored as SQL
      // NULL.
      statement.bindLong(7, _tmpLengthInKm.toLong())
    }
  }
}
