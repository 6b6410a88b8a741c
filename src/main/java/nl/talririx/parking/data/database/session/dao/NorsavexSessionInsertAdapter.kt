/*
 * Turns one session, including its nested vehicle and toll gate, into the ten bound parameters of
 * an INSERT OR REPLACE that Room's EntityInsertAdapter prepares and executes. createQuery supplies
 * the SQL, and bind fills the parameters for each entity before it is written.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import nl.talririx.parking.data.database.converters.DateTypeConverter
import nl.talririx.parking.data.model.Parking4411LicensePlateVehicleDto
import nl.talririx.parking.domain.model.Norsavex4411Session
import nl.talririx.parking.domain.model.Norsavex4411SessionDetails

/**
 * Writes one Norsavex4411Session as a single flat row. The nested details map to licensePlate,
 * country and name.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class NorsavexSessionInsertAdapter : EntityInsertAdapter<Norsavex4411Session>() {
  /**
   * OR REPLACE deletes any existing row that clashes with the new one on the primary key or
   * another uniqueness constraint, so writing the same session twice leaves one row. The column
   * order here must match the bind indexes 1 to 10.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Norsavex4411Session` (`type`,`id`,`customer`,`timeStart`,`cost`,`sessionCost`,`transactionCost`,`licensePlate`,`country`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Norsavex4411Session) {
    statement.bindText(1, entity.type)
    statement.bindLong(2, entity.id.toLong())
    statement.bindText(3, entity.customer)
    // timeStart is bound as the long that DateTypeConverter.toTimeStamp produces, which the DAO's
    // reads turn back into a Date.
    statement.bindLong(4, DateTypeConverter.toTimeStamp(entity.timeStart))
    val _tmpCost: Int? = entity.cost
    // Null costs are bound as SQL NULL rather than 0, so the DAO's isNull checks return null
    // again; a cost of 250 is bound as 250L.
    if (_tmpCost == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpCost.toLong())
    }
    val _tmpSessionCost: Int? = entity.sessionCost
    if (_tmpSessionCost == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpSessionCost.toLong())
    }
    val _tmpTransactionCost: Int? = entity.transactionCost
    if (_tmpTransactionCost == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpTransactionCost.toLong())
    }
    val _tmpDetails: Norsavex4411SessionDetails = entity.details
    val _tmpVehicle: Parking4411LicensePlateVehicleDto = _tmpDetails.vehicle
    // licensePlate and the toll gate name are bound with bindText and no null branch, unlike
    // country.
    statement.bindText(8, _tmpVehicle.licensePlate)
    val _tmpCountry: String? = _tmpVehicle.country
    if (_tmpCountry == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpCountry)
    }
    statement.bindText(10, _tmpDetails.tollGate.name)
  }
}
