/*
 * Loads every truck profile row flagged isTalveRaProfile into a list of TruckVehicleProfile; it
 * also holds a table-clearing statement, Compose enter transitions and a semantics value. The
 * loader prepares one statement and resolves the column indexes once before looping. It then steps
 * through all rows, builds one object per row and closes the statement in a finally block. Columns
 * are decoded the same way as car profiles, plus axles, euroClass and a truckVehicleType enum
 * looked up by name. A row with a NULL or unknown truck type, or a NULL make, model, licensePlate,
 * emissionClass or fuelType, throws, and then no list is returned.
 */
package app.galvivio

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.navigation4.SettingsDestination
import converters.VehicleDateConverters
import java.util.Date
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleType
import nl.talririx.fmcore.data.model.vehicle.VehicleType

/**
 * Invoking it with a connection returns all flagged truck profiles. An empty result set yields an
 * empty list, never null.
 */
internal class TruckProfileLoader : (SQLiteConnection) -> List<TruckVehicleProfile> {
  override fun invoke(_connection: SQLiteConnection): List<TruckVehicleProfile> {
    // There is no ORDER BY, so the list order is whatever order SQLite returns the rows in.
    val _sql: String = "SELECT * FROM TruckVehicleProfile WHERE isTalveRaProfile = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Indexes are resolved once, before the loop, and reused for every row; a missing column
    // throws before any row is read.
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
      val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
      val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
      val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
      val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
      val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
      val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
      val _columnIndexOfAlwaysHasASpeedLimit: Int = getColumnIndexOrThrow(_stmt, "alwaysHasASpeedLimit")
      val _columnIndexOfMake: Int = getColumnIndexOrThrow(_stmt, "make")
      val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
      val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "licensePlate")
      val _columnIndexOfLicensePlateCountry: Int = getColumnIndexOrThrow(_stmt, "licensePlateCountry")
      val _columnIndexOfOdometerValue: Int = getColumnIndexOrThrow(_stmt, "odometerValue")
      val _columnIndexOfIsTalveRaProfile: Int = getColumnIndexOrThrow(_stmt, "isTalveRaProfile")
      val _columnIndexOfAdmissionDate: Int = getColumnIndexOrThrow(_stmt, "admissionDate")
      val _columnIndexOfEmissionClass: Int = getColumnIndexOrThrow(_stmt, "emissionClass")
      val _columnIndexOfFuelType: Int = getColumnIndexOrThrow(_stmt, "fuelType")
      val _columnIndexOfCostPerKm: Int = getColumnIndexOrThrow(_stmt, "costPerKm")
      val _columnIndexOfAxles: Int = getColumnIndexOrThrow(_stmt, "axles")
      val _columnIndexOfEuroClass: Int = getColumnIndexOrThrow(_stmt, "euroClass")
      val _columnIndexOfTruckVehicleType: Int = getColumnIndexOrThrow(_stmt, "truckVehicleType")
      val _columnIndexOfHasTrailer: Int = getColumnIndexOrThrow(_stmt, "hasTrailer")
      val _result: MutableList<TruckVehicleProfile> = mutableListOf()
      // Each step advances to the next row, and the loop ends when step returns false after the
      // last one.
      while (_stmt.step()) {
        val _item: TruckVehicleProfile
        val _tmpId: Int
        // toInt keeps the low 32 bits, so a stored id of 4294967297 reads as 1.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpVehicleType: VehicleType
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfVehicleType)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfVehicleType)
        }
        _tmpVehicleType = VehicleDateConverters.toVehicleType(_tmp)
        val _tmpIsDefault: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
        // Nonzero values such as 2 read as true; only 0 reads as false.
        _tmpIsDefault = _tmp_1 != 0
        val _tmpWeight: Float
        // Real columns narrow from Double to Float, losing digits past about seven significant
        // ones; only odometerValue stays Double.
        _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
        val _tmpHeight: Float
        _tmpHeight = _stmt.getDouble(_columnIndexOfHeight).toFloat()
        val _tmpWidth: Float
        _tmpWidth = _stmt.getDouble(_columnIndexOfWidth).toFloat()
        val _tmpLength: Float
        _tmpLength = _stmt.getDouble(_columnIndexOfLength).toFloat()
        val _tmpVisible: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfVisible).toInt()
        _tmpVisible = _tmp_2 != 0
        val _tmpAlwaysHasASpeedLimit: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfAlwaysHasASpeedLimit).toInt()
        _tmpAlwaysHasASpeedLimit = _tmp_3 != 0
        // A NULL make, model or licensePlate survives this read but throws NullPointerException at
        // the !! in the constructor call.
        val _tmpMake: String?
        if (_stmt.isNull(_columnIndexOfMake)) {
          _tmpMake = null
        } else {
          _tmpMake = _stmt.getText(_columnIndexOfMake)
        }
        val _tmpModel: String?
        if (_stmt.isNull(_columnIndexOfModel)) {
          _tmpModel = null
        } else {
          _tmpModel = _stmt.getText(_columnIndexOfModel)
        }
        val _tmpLicensePlate: String?
        if (_stmt.isNull(_columnIndexOfLicensePlate)) {
          _tmpLicensePlate = null
        } else {
          _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
        }
        val _tmpLicensePlateCountry: Int
        _tmpLicensePlateCountry = _stmt.getLong(_columnIndexOfLicensePlateCountry).toInt()
        val _tmpOdometerValue: Double
        _tmpOdometerValue = _stmt.getDouble(_columnIndexOfOdometerValue)
        val _tmpIsTalveRaProfile: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsTalveRaProfile).toInt()
        _tmpIsTalveRaProfile = _tmp_4 != 0
        val _tmpAdmissionDate: Date
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfAdmissionDate)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfAdmissionDate)
        }
        // parseSimpleDate receives the text or null and has to supply the non-null Date the entity
        // needs.
        _tmpAdmissionDate = VehicleDateConverters.parseSimpleDate(_tmp_5)
        val _tmpEmissionClass: String?
        if (_stmt.isNull(_columnIndexOfEmissionClass)) {
          _tmpEmissionClass = null
        } else {
          _tmpEmissionClass = _stmt.getText(_columnIndexOfEmissionClass)
        }
        val _tmpFuelType: String?
        if (_stmt.isNull(_columnIndexOfFuelType)) {
          _tmpFuelType = null
        } else {
          _tmpFuelType = _stmt.getText(_columnIndexOfFuelType)
        }
        val _tmpCostPerKm: Float
        _tmpCostPerKm = _stmt.getDouble(_columnIndexOfCostPerKm).toFloat()
        val _tmpAxles: Int
        // axles and euroClass are plain integers, narrowed with toInt the same way as id, keeping
        // only the low 32 bits.
        _tmpAxles = _stmt.getLong(_columnIndexOfAxles).toInt()
        val _tmpEuroClass: Int
        _tmpEuroClass = _stmt.getLong(_columnIndexOfEuroClass).toInt()
        // valueOf matches the stored text against enum constant names exactly and
        // case-sensitively. Any other text, such as a lowercase variant of a name, throws
        // IllegalArgumentException.
        val _tmpTruckVehicleType: TruckVehicleType
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfTruckVehicleType)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfTruckVehicleType)
        }
        // A null truck vehicle type is rejected with a NullPointerException
        _tmpTruckVehicleType = TruckVehicleType.valueOf(_tmp_6!!)
        val _tmpHasTrailer: Boolean
        val _tmp_7: Int
        _tmp_7 = _stmt.getLong(_columnIndexOfHasTrailer).toInt()
        _tmpHasTrailer = _tmp_7 != 0
        // If building any row throws, the exception leaves the loop, and the items already
        // collected are dropped along with the list.
        _item = TruckVehicleProfile(_tmpId,_tmpVehicleType,_tmpIsDefault,_tmpWeight,_tmpHeight,_tmpWidth,_tmpLength,_tmpVisible,_tmpAlwaysHasASpeedLimit,_tmpMake!!,_tmpModel!!,_tmpLicensePlate!!,_tmpLicensePlateCountry,_tmpOdometerValue,_tmpIsTalveRaProfile,_tmpAdmissionDate,_tmpEmissionClass!!,_tmpFuelType!!,_tmpCostPerKm,_tmpAxles,_tmpEuroClass,_tmpTruckVehicleType,_tmpHasTrailer)
        _result.add(_item)
      }
      return _result
    } finally {
      // The finally closes the statement on a normal return and on any exception thrown mid-loop.
      _stmt.close()
    }
  }
}

// Accepts a settings destination without doing anything with it
internal val ignoreSettingsDestination: (SettingsDestination) -> Unit = {}

/**
 * Removes every row from calviNo. A single step runs the DELETE, and the statement is
 * closed even if it fails.
 */
internal val deleteAllCalviNo: (SQLiteConnection) -> Unit = { _connection ->
  val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM calviNo")
  try {
    // The Boolean that step returns is ignored, because a DELETE produces no result row.
    _stmt.step()
  } finally {
    _stmt.close()
  }
}

/**
 * Slides content in moving upward, animated by a spring of stiffness 200f rather than the default
 * spec.
 */
internal val slideUpEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
  slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, spring(stiffness = 200f))
}

/**
 * Right is fixed whatever the layout direction, unlike End, which flips in right-to-left layouts.
 */
internal val slideRightEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
  slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}

/**
 * Screen readers announce this description for the node, and tests that match on the text depend
 * on this exact string.
 */
internal val birthdateEmptySemantics: SemanticsPropertyReceiver.() -> Unit = {
  contentDescription = "birthdate empty"
}
