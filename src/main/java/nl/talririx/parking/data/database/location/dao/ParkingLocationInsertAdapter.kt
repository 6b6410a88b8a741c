/*
 * Tells EntityInsertAdapter how to write one Parking4411Location: createQuery gives an INSERT OR
 * REPLACE over sixteen columns, and bind fills the sixteen placeholders from the entity's
 * properties. ParkingLocationDao_Impl creates the adapter once and uses it in insertZoneless.
 */
package nl.talririx.parking.data.database.location.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import nl.talririx.parking.domain.model.Parking4411Location

internal class ParkingLocationInsertAdapter : EntityInsertAdapter<Parking4411Location>() {
  /**
   * With OR REPLACE, a row that collides on a primary key or unique constraint is deleted and
   * replaced, so the insert does not fail.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Parking4411Location` (`databaseId`,`type`,`id`,`countryId`,`code`,`b2c_code`,`partner_id`,`partner_name`,`street_name`,`description`,`lat`,`lng`,`geoHash`,`rate_info`,`distance`,`zone_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Position n binds the n-th column in the list above. Nullable properties bind NULL when they
   * are absent, and the others bind directly.
   */
  protected override fun bind(statement: SQLiteStatement, entity: Parking4411Location) {
    statement.bindText(1, entity.databaseId)
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpType)
    }
    statement.bindText(3, entity.id)
    // countryId widens to Long here, and the DAO narrows it back with toInt when reading.
    statement.bindLong(4, entity.countryId.toLong())
    statement.bindText(5, entity.code)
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
    // lat and lng bind as doubles, with no conversion.
    statement.bindDouble(11, entity.lat)
    statement.bindDouble(12, entity.lng)
    statement.bindText(13, entity.geoHash)
    val _tmpRate_info: String? = entity.rate_info
    if (_tmpRate_info == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpRate_info)
    }
    val _tmpDistance: Float? = entity.distance
    if (_tmpDistance == null) {
      statement.bindNull(15)
    } else {
      // distance widens from Float to Double for storage and narrows again with toFloat on read,
      // so it round-trips at Float precision.
      statement.bindDouble(15, _tmpDistance.toDouble())
    }
    val _tmpZone_code: String? = entity.zone_code
    if (_tmpZone_code == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpZone_code)
    }
  }
}
