/*
 * Writes a Parking4411Zone with INSERT OR REPLACE and turns its list-valued properties into text
 * through ParkingLocationTypeConverters, so each fits in a single column.
 * ParkingLocationDao_Impl.insertZones uses it, and getZonesByDatabaseIds reverses the conversions
 * when reading.
 */
package nl.talririx.parking.data.database.location.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import nl.talririx.parking.data.database.converters.ParkingLocationTypeConverters
import nl.talririx.parking.domain.model.Parking4411Zone

internal class ParkingZoneInsertAdapter : EntityInsertAdapter<Parking4411Zone>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Parking4411Zone` (`databaseId`,`id`,`countryId`,`partner_id`,`partner_name`,`partner_zone_code`,`geometry_outer`,`geometry_inner`,`parking4411DatabaseLocationIds`) VALUES (?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Parking4411Zone) {
    statement.bindText(1, entity.databaseId)
    statement.bindText(2, entity.id)
    statement.bindLong(3, entity.countryId.toLong())
    statement.bindText(4, entity.partner_id)
    // partner_name is the only nullable column here, and it binds NULL when absent.
    val _tmpPartner_name: String? = entity.partner_name
    if (_tmpPartner_name == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpPartner_name)
    }
    statement.bindText(6, entity.partner_zone_code)
    // fromPolyline, fromPolygon and fromStringList must stay the inverses of the toPolyline,
    // toPolygon and toStringList calls used on read, or stored zones will no longer decode.
    statement.bindText(7,
        ParkingLocationTypeConverters.fromPolyline(entity.geometry_outer))
    statement.bindText(8,
        ParkingLocationTypeConverters.fromPolygon(entity.geometry_inner))
    statement.bindText(9,
        ParkingLocationTypeConverters.fromStringList(entity.parking4411DatabaseLocationIds))
  }
}
