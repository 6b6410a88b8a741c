/*
 * Binds a Parking4411ZoneGeoHash to a three-column INSERT OR REPLACE, which
 * ParkingLocationDao_Impl.insertZoneGeoHashes uses to store zone-to-geohash rows. All three values
 * are non-null and are bound in column order.
 */
package nl.talririx.parking.data.database.location.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash

internal class ParkingZoneGeoHashInsertAdapter : EntityInsertAdapter<Parking4411ZoneGeoHash>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Parking4411ZoneGeoHash` (`zoneDatabaseId`,`countryId`,`zoneGeoHash`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Parking4411ZoneGeoHash) {
    statement.bindText(1, entity.zoneDatabaseId)
    // countryId widens to Long for the integer bind and is narrowed back with toInt when read.
    statement.bindLong(2, entity.countryId.toLong())
    statement.bindText(3, entity.zoneGeoHash)
  }
}
