/*
 * Reads the single car profile row flagged isTalveRaProfile from the CarVehicleProfile table and
 * maps its columns into a CarVehicleProfile; it also holds Compose transition, semantics and no-op
 * callback values. The query class is invoked with an open SQLiteConnection. It prepares its
 * statement, resolves every column index by name, steps at most once and closes the statement in a
 * finally block. Vehicle type and admission date text go through VehicleDateConverters, and
 * integer flags become booleans. The remaining top-level values are lambdas that share no state
 * and can be passed wherever their function types are expected.
 */
package app.galvivio

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dialogs.CarProfileEvent
import bottomsheet.BottomSheetScope
import converters.VehicleDateConverters
import java.util.Date
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.parking.domain.model.LicensePlate
import parking.ui.BottomSheetValue

/**
 * Used as a function object: invoking it with a connection runs the query and returns the first
 * matching profile, or null when no row has isTalveRaProfile = 1.
 */
internal class CarProfileQuery : (SQLiteConnection) -> CarVehicleProfile? {
  override fun invoke(_connection: SQLiteConnection): CarVehicleProfile? {
    // There is no ORDER BY, so if several rows are flagged, the one read by the single step is
    // whichever SQLite yields first.
    val _sql: String = "SELECT * FROM CarVehicleProfile WHERE isTalveRaProfile = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Index lookup sits inside try, so a missing column that makes getColumnIndexOrThrow throw
    // still reaches the finally that closes the statement.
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
      val _columnIndexOfHasTrailer: Int = getColumnIndexOrThrow(_stmt, "hasTrailer")
      val _columnIndexOfTrailerWeight: Int = getColumnIndexOrThrow(_stmt, "trailerWeight")
      val _result: CarVehicleProfile?
      if (_stmt.step()) {
        val _tmpId: Int
        // toInt keeps the low 32 bits of the stored long, so an id of 4294967297 becomes 1.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpVehicleType: VehicleType
        // A NULL vehicleType is passed on as null, leaving toVehicleType to decide what it maps
        // to.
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
        // Any nonzero stored value reads as true, so 2 gives true just like 1; only 0 gives false.
        _tmpIsDefault = _tmp_1 != 0
        val _tmpWeight: Float
        // Dimensions are stored as doubles and narrowed to Float, so digits beyond a float's
        // roughly seven significant digits are lost.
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
        // make, model and licensePlate are read as nullable here but unwrapped with !! later, so a
        // NULL in any of them throws NullPointerException when the profile is built.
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
        // odometerValue stays Double, unlike the other real columns, which are narrowed to Float.
        _tmpOdometerValue = _stmt.getDouble(_columnIndexOfOdometerValue)
        val _tmpIsTalveRaProfile: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsTalveRaProfile).toInt()
        _tmpIsTalveRaProfile = _tmp_4 != 0
        val _tmpAdmissionDate: Date
        // The admission date text, or null, goes to parseSimpleDate, which has to produce the
        // non-null Date the entity field requires.
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfAdmissionDate)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfAdmissionDate)
        }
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
        val _tmpHasTrailer: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfHasTrailer).toInt()
        _tmpHasTrailer = _tmp_6 != 0
        val _tmpTrailerWeight: Int
        _tmpTrailerWeight = _stmt.getLong(_columnIndexOfTrailerWeight).toInt()
        // Arguments are positional and follow the entity constructor's order. The five !! unwraps
        // throw on NULL make, model, licensePlate, emissionClass or fuelType.
        _result = CarVehicleProfile(_tmpId,_tmpVehicleType,_tmpIsDefault,_tmpWeight,_tmpHeight,_tmpWidth,_tmpLength,_tmpVisible,_tmpAlwaysHasASpeedLimit,_tmpMake!!,_tmpModel!!,_tmpLicensePlate!!,_tmpLicensePlateCountry,_tmpOdometerValue,_tmpIsTalveRaProfile,_tmpAdmissionDate,_tmpEmissionClass!!,_tmpFuelType!!,_tmpCostPerKm,_tmpHasTrailer,_tmpTrailerWeight)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the statement both on return and on any exception from column
      // lookup, conversion or !!.
      _stmt.close()
    }
  }
}

// Accepts a car profile event without doing anything with it
internal val ignoreCarProfileEvent: (CarProfileEvent) -> Unit = {}

/**
 * Slides content out toward the right edge, whatever the layout direction.
 */
internal val slideRightExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
  slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}

/**
 * End follows layout direction: it slides right in left-to-right layouts and left in right-to-left
 * ones.
 */
internal val slideEndExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
  slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

internal val privacyPolicyCheckboxSemantics: SemanticsPropertyReceiver.() -> Unit = {
  contentDescription = "Privacy policy checkbox"
}

/**
 * UI tests locate this node by this exact string, so any lookup using it depends on the text
 * staying unchanged.
 */
internal val soundChannelsSettingsSemantics: SemanticsPropertyReceiver.() -> Unit = {
  testTag = "settings sound channels"
}

// Accepts a boolean value without doing anything with it
internal val ignoreBooleanChange: (Boolean) -> Unit = {}

// Registers an anchor for each bottom sheet state
internal val bottomSheetAnchors: BottomSheetScope.() -> Unit = {
  setAnchor(BottomSheetValue.Collapsed, percentOf(17))
  setAnchor(BottomSheetValue.Initial, percentOf(40))
  setAnchor(BottomSheetValue.PartiallyExpanded, percentOf(52))
  setAnchor(BottomSheetValue.Expanded, maxOffset)
}

/**
 * Uses a spring with stiffness 200f instead of the default animation spec, so the timing comes
 * from the spring physics rather than a fixed duration.
 */
internal val slideDownExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
  slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, spring(stiffness = 200f))
}

// Accepts a boolean value without doing anything with it
internal val ignoreCheckedChange: (Boolean) -> Unit = {}

// Accepts a license plate without doing anything with it
internal val ignoreLicensePlate: (LicensePlate) -> Unit = {}
