/*
 * Holds top-level function values for screens and data code. The largest reads every
 * MotorcycleVehicleProfile row whose isTalveRaProfile column is 1. Given an open SQLiteConnection,
 * it prepares one statement, looks up each column's index once, steps through the rows converting
 * SQLite values to Kotlin types, and closes the statement in a finally block. The rest set
 * accessibility descriptions, ignore a CarProfileEvent, choose navigation slide transitions,
 * negate a size and fix a keyframe animation's duration.
 */
package app.dialogs3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavBackStackEntry
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dialogs.CarProfileEvent
import converters.VehicleDateConverters.parseSimpleDate
import converters.VehicleDateConverters.toVehicleType
import java.util.Date
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType

/**
 * Gives the node the same description text as dialogTitleSemantics, so it can be found by that
 * string.
 */
internal val prepareInsert: (SemanticsPropertyReceiver) -> Unit = { semantics -> semantics.contentDescription = "trafficpal dialog title" }
/**
 * The caller owns the connection and any transaction around it; no matching rows yields an empty
 * list, not null.
 */
internal val findByIsTalveRaProfile: (SQLiteConnection) -> List<MotorcycleVehicleProfile> = { connection -> val _sql: String = "SELECT * FROM MotorcycleVehicleProfile WHERE isTalveRaProfile = 1"
  val _stmt: SQLiteStatement = connection.prepare(_sql)
  try {
    // Indices are resolved by name before the loop, so a missing column fails at once, before any
    // row is read, rather than partway through.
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
    val _result: MutableList<MotorcycleVehicleProfile> = mutableListOf<MotorcycleVehicleProfile>()
    // step() returns false after the last row, which ends the loop; each true step leaves the
    // statement on one row whose columns the getters below read.
    while (_stmt.step()) {
      val _item: MotorcycleVehicleProfile
      val _tmpId: Int
      _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpVehicleType: VehicleType
      val _tmp: String?
      if (_stmt.isNull(_columnIndexOfVehicleType)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_columnIndexOfVehicleType)
      }
      // NULL stays as null text and is handed to toVehicleType, which decides the resulting
      // VehicleType.
      _tmpVehicleType = toVehicleType(_tmp)
      val _tmpIsDefault: Boolean
      val _tmp_1: Int
      _tmp_1 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
      // Booleans are stored as integers and any nonzero value is true, so 0 gives false while 1 or
      // 2 give true.
      _tmpIsDefault = _tmp_1 != 0
      val _tmpWeight: Float
      // Dimensions come back as Double and are narrowed to Float, which can drop digits: a stored
      // 1.23456789 reads as about 1.2345679.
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
      // The country is read as a Long and cut to Int by toInt(), so values outside the Int range
      // wrap.
      _tmpLicensePlateCountry = _stmt.getLong(_columnIndexOfLicensePlateCountry).toInt()
      val _tmpOdometerValue: Double
      _tmpOdometerValue = _stmt.getDouble(_columnIndexOfOdometerValue)
      val _tmpIsTalveRaProfile: Boolean
      val _tmp_4: Int
      _tmp_4 = _stmt.getLong(_columnIndexOfIsTalveRaProfile).toInt()
      _tmpIsTalveRaProfile = _tmp_4 != 0
      val _tmpAdmissionDate: Date?
      val _tmp_5: String?
      if (_stmt.isNull(_columnIndexOfAdmissionDate)) {
        _tmp_5 = null
      } else {
        _tmp_5 = _stmt.getText(_columnIndexOfAdmissionDate)
      }
      // The date text, or null, goes through parseSimpleDate to become the Date stored in the
      // profile.
      _tmpAdmissionDate = parseSimpleDate(_tmp_5)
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
      // NULL text columns get defaults here: make, model, licence plate and fuel type become empty
      // strings and emission class becomes "0", while admissionDate alone stays nullable.
      _item = MotorcycleVehicleProfile(_tmpId,_tmpVehicleType,_tmpIsDefault,_tmpWeight,_tmpHeight,_tmpWidth,_tmpLength,_tmpVisible,_tmpAlwaysHasASpeedLimit,_tmpMake ?: "",_tmpModel ?: "",_tmpLicensePlate ?: "",_tmpLicensePlateCountry,_tmpOdometerValue,_tmpIsTalveRaProfile,_tmpAdmissionDate,_tmpEmissionClass ?: "0",_tmpFuelType ?: "",_tmpCostPerKm)
      _result.add(_item)
    }
    _result
  } finally {
    // Runs both on success and on any exception, so the statement is released however the loop
    // ends.
    _stmt.close()
  }
}

/**
 * Accepts any CarProfileEvent and does nothing with it.
 */
internal val showConfirmDialog: (CarProfileEvent) -> Unit = { }

/**
 * Slides the leaving screen out toward the right edge of the container.
 */
internal val buildSheetDestinationPopExitTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
    }

internal val setPrivacyPolicyBottomSheet: (SemanticsPropertyReceiver) -> Unit = { semantics ->
    semantics.contentDescription = "Privacy Policy bottom sheet"
}

/**
 * Returns the negated size: 300 becomes -300 and 0 stays 0.
 */
internal val negateValue: (Int) -> Int = { rootSize -> -rootSize }

/**
 * Sets only the total length of 1010 ms; no intermediate keyframes are declared here.
 */
internal val keyframesDuration:
    KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit =
    {
        durationMillis = 1010
    }

/**
 * Slides the entering screen upward, in from the bottom of the container.
 */
internal val slideUpEnterTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
    }
