/*
 * Turns one motorcycle vehicle profile into a row of the MotorcycleVehicleProfile table.
 * createQuery supplies an INSERT OR ABORT statement with 19 placeholders, and bind fills them in
 * column order: absent text becomes NULL and flags become 1 or 0. The two methods must change
 * together, because a shifted index stores a value under the wrong column.
 */
package app.galvivio

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import converters.VehicleDateConverters
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile

/**
 * Binds one MotorcycleVehicleProfile to the INSERT below, so bind indexes 1 to 19 must follow the column
 * list in createQuery.
 */
internal class MotorcycleVehicleProfileInsertAdapter :
    EntityInsertAdapter<MotorcycleVehicleProfile>() {
  /**
   * Booleans bind as integers, so visible true becomes 1 and false becomes 0. Nullable text such
   * as make, model, plate, emission class or fuel type binds NULL when it is absent.
   */
  public override fun bind(statement: SQLiteStatement, entity: MotorcycleVehicleProfile) {
    statement.bindLong(1, entity.id.toLong())
    val _tmp: String? = entity.vehicleType.toString()
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
    val _tmp_1: Int = if (entity.isDefault) 1 else 0
    statement.bindLong(3, _tmp_1.toLong())
    statement.bindDouble(4, entity.weight.toDouble())
    statement.bindDouble(5, entity.height.toDouble())
    statement.bindDouble(6, entity.width.toDouble())
    statement.bindDouble(7, entity.length.toDouble())
    val _tmp_2: Int = if (entity.visible) 1 else 0
    statement.bindLong(8, _tmp_2.toLong())
    val _tmp_3: Int = if (entity.alwaysHasASpeedLimit) 1 else 0
    statement.bindLong(9, _tmp_3.toLong())
    val _tmpMake: String? = entity.make
    if (_tmpMake == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpMake)
    }
    val _tmpModel: String? = entity.model
    if (_tmpModel == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpModel)
    }
    val _tmpLicensePlate: String? = entity.licensePlate
    if (_tmpLicensePlate == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpLicensePlate)
    }
    statement.bindLong(13, entity.licensePlateCountry.toLong())
    statement.bindDouble(14, entity.odometerValue)
    val _tmp_4: Int = if (entity.isTalveRaProfile) 1 else 0
    statement.bindLong(15, _tmp_4.toLong())
    // The admission date is written as text in VehicleDateConverters.DATE_FORMAT, so any change to
    // that format changes what new rows hold.
    val _tmp_5: String = VehicleDateConverters.DATE_FORMAT.format(entity.admissionDate)
    statement.bindText(16, _tmp_5)
    val _tmpEmissionClass: String? = entity.emissionClass
    if (_tmpEmissionClass == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpEmissionClass)
    }
    val _tmpFuelType: String? = entity.fuelType
    if (_tmpFuelType == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpFuelType)
    }
    statement.bindDouble(19, entity.costPerKm.toDouble())
  }

  /**
   * nullif turns an id of 0 into NULL, so a profile without an id gets one from the database. OR
   * ABORT makes an insert with an existing id fail instead of replacing the row.
   */
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `MotorcycleVehicleProfile` (`id`,`vehicleType`,`isDefault`,`weight`,`height`,`width`,`length`,`visible`,`alwaysHasASpeedLimit`,`make`,`model`,`licensePlate`,`licensePlateCountry`,`odometerValue`,`isTalveRaProfile`,`admissionDate`,`emissionClass`,`fuelType`,`costPerKm`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
