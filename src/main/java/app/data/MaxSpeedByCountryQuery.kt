/*
 * Reads every maxSpeed row for one country and maps each row to a MaxSpeedDto. The statement is
 * prepared with the country id bound to its single placeholder, and column positions are looked up
 * once by name. Each step then builds one DTO: the vehicle type text is matched to a VehicleType
 * constant and the three speed columns are parsed by SpeedListConverter. A country with no rows
 * yields an empty list.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmcore.models.data.max_speed.MaxSpeedDto

@Suppress("ktlint")
internal class MaxSpeedByCountryQuery(
  private val countryId: Int,
  converters: MaxSpeedRepository,
) : (SQLiteConnection) -> ArrayList<MaxSpeedDto> {
  public override fun invoke(_connection: SQLiteConnection): ArrayList<MaxSpeedDto> {
    val _sql: String = "SELECT * FROM maxSpeed WHERE countryId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binding starts at index 1, matching the one placeholder in the query.
      _stmt.bindLong(_argIndex, countryId.toLong())
      // Each lookup throws if the result has no column by that name, before any row is read.
      val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
      val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
      val _columnIndexOfUrbanSpeeds: Int = getColumnIndexOrThrow(_stmt, "urbanSpeeds")
      val _columnIndexOfNonUrbanSpeeds: Int = getColumnIndexOrThrow(_stmt, "nonUrbanSpeeds")
      val _columnIndexOfMotorwaySpeeds: Int = getColumnIndexOrThrow(_stmt, "motorwaySpeeds")
      val _result: ArrayList<MaxSpeedDto> = ArrayList<MaxSpeedDto>()
      while (_stmt.step()) {
        val _item: MaxSpeedDto
        val _tmpCountryId: Int
        _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
        val _tmpVehicleType: VehicleType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfVehicleType)
        // valueOf throws IllegalArgumentException if the stored text matches no VehicleType
        // constant.
        _tmpVehicleType = VehicleType.valueOf(_tmp)
        val _tmpUrbanSpeeds: List<Int>
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfUrbanSpeeds)
        _tmpUrbanSpeeds = SpeedListConverter.toSpeedList(_tmp_1)
        val _tmpNonUrbanSpeeds: List<Int>
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfNonUrbanSpeeds)
        _tmpNonUrbanSpeeds = SpeedListConverter.toSpeedList(_tmp_2)
        val _tmpMotorwaySpeeds: List<Int>
        val _tmp_3: String
        _tmp_3 = _stmt.getText(_columnIndexOfMotorwaySpeeds)
        _tmpMotorwaySpeeds = SpeedListConverter.toSpeedList(_tmp_3)
        _item =
            MaxSpeedDto(_tmpCountryId,_tmpVehicleType,_tmpUrbanSpeeds,_tmpNonUrbanSpeeds,_tmpMotorwaySpeeds)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
