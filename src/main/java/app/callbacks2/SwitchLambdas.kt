/*
 * Bundles fourteen numbered callback bodies behind one Function1 object, and the constructor's
 * selector picks which body each invoke runs. Each branch casts its single argument to the type it
 * expects. Compose semantics receivers get a fixed content description. A draggable-anchors
 * builder gets two sheet anchors. An animated-content transition scope gets a slide-out exit
 * transition. A database connection is either handed to a DAO helper or queried for vehicle
 * profile rows. The selector is a val, so one instance always runs the same branch; selectors 9 to
 * 12 and any value outside 0 to 13 do nothing and return Unit.
 */
package app.callbacks2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import app.ui.callbacks.SheetValue2
import converters.VehicleDateConverters
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl
import java.util.ArrayList

/**
 * Several small one-argument callbacks in one class; [selector] chooses which body runs.
 */
class SwitchLambdas(val selector: Int) : Function1<Any?, Any?> {
    /**
     * The opt-in is needed because branch 1 uses DraggableAnchorsConfig from the experimental
     * foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Every branch returns from invoke directly, and the result type varies by branch (Unit, a
        // List or an ExitTransition), hence the Any? return type; an argument of the wrong type
        // for the chosen selector makes the cast throw instead of falling through to another
        // branch.
        when (selector) {
            // Branches 0, 3, 7 and 8 differ only in the fixed text written to the receiver's
            // contentDescription, which accessibility services and UI test finders read.
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "demo_route_speed_slider"
                return Unit
            }
            // The cast can check only the raw DraggableAnchorsConfig class at run time because the
            // type argument is erased, so a config for another key type is not rejected here.
            1 -> {
                // Anchors for the shown and hidden sheet positions
                @Suppress("UNCHECKED_CAST")
                val config = p1 as DraggableAnchorsConfig<SheetValue2>
                // Shown is registered before Hidden; `at` is an infix member of
                // DraggableAnchorsConfig, so the with block supplies the config as receiver for
                // each anchor call.
                val SheetValueShown = SheetValue2.Shown
                with(config) { SheetValueShown at SheetValueShown.position }
                val SheetValueHidden = SheetValue2.Hidden
                with(config) { SheetValueHidden at SheetValueHidden.position }
                return Unit
            }
            2 -> {
                val connection = p1 as SQLiteConnection
                // Returns whatever executeStatement yields for this connection, unchanged.
                return ParkingLocationDao_Impl.executeStatement(connection)
            }
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "roadpilot dialog title"
                return Unit
            }
            // Only rows whose isTalveRaProfile column equals 1 are selected, so the list can be
            // empty, in which case the loop never runs and an empty list is returned.
            4 -> {
                // Loads all vehicle profiles used for trip logging
                val connection = p1 as SQLiteConnection
                val SELECT_FROM_CarVehicleProfile_WHERE_isTalveRaProfile____ = "SELECT * FROM CarVehicleProfile WHERE isTalveRaProfile = 1"
                val _stmt = connection.prepare(SELECT_FROM_CarVehicleProfile_WHERE_isTalveRaProfile____)
                // The try/finally closes the prepared statement on every exit, including when a
                // column lookup or a row conversion throws.
                try {
                    // Column positions are looked up by name once, before stepping, and reused for
                    // every row; getColumnIndexOrThrow throws if a named column is absent, so a
                    // result without trailerWeight fails before any row is read.
                    val _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVehicleType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicleType")
                    val _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefault")
                    val _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight")
                    val _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height")
                    val _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible")
                    val _columnIndexOfAlwaysHasASpeedLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alwaysHasASpeedLimit")
                    val _columnIndexOfMake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "make")
                    val _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model")
                    val _columnIndexOfLicensePlate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "licensePlate")
                    val _columnIndexOfLicensePlateCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "licensePlateCountry")
                    val _columnIndexOfOdometerValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odometerValue")
                    val _columnIndexOfIsTalveRaProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTalveRaProfile")
                    val _columnIndexOfAdmissionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "admissionDate")
                    val _columnIndexOfEmissionClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emissionClass")
                    val _columnIndexOfFuelType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuelType")
                    val _columnIndexOfCostPerKm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "costPerKm")
                    val _columnIndexOfHasTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasTrailer")
                    val _columnIndexOfTrailerWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trailerWeight")
                    val _result = ArrayList<CarVehicleProfile>()
                    // step() moves to the next row and returns false after the last one, ending
                    // the loop.
                    while (_stmt.step()) {
                        val _item: CarVehicleProfile
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits: a stored 4294967297 would become 1.
                        val id = _stmt.getLong(_columnIndexOfId).toInt()
                        // A NULL type is passed on as null, leaving the converter to decide what a
                        // missing vehicle type becomes.
                        val vehicleType = VehicleDateConverters.toVehicleType(
                            if (_stmt.isNull(_columnIndexOfVehicleType)) null else _stmt.getText(_columnIndexOfVehicleType)
                        )
                        // Booleans are stored as integers; any nonzero value such as 2 or -1 reads
                        // as true, and only 0 reads as false.
                        val isDefault = _stmt.getLong(_columnIndexOfIsDefault).toInt() != 0
                        // Real columns are read as Double and narrowed to Float, losing precision
                        // beyond Float; odometerValue is the one real column kept as Double.
                        val weight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
                        val height = _stmt.getDouble(_columnIndexOfHeight).toFloat()
                        val width = _stmt.getDouble(_columnIndexOfWidth).toFloat()
                        val length = _stmt.getDouble(_columnIndexOfLength).toFloat()
                        val visible = _stmt.getLong(_columnIndexOfVisible).toInt() != 0
                        val alwaysHasASpeedLimit = _stmt.getLong(_columnIndexOfAlwaysHasASpeedLimit).toInt() != 0
                        // Text columns are checked with isNull first, so SQL NULL becomes an
                        // empty text (the profile holds non-null texts).
                        val make = if (_stmt.isNull(_columnIndexOfMake)) "" else _stmt.getText(_columnIndexOfMake)
                        val model = if (_stmt.isNull(_columnIndexOfModel)) "" else _stmt.getText(_columnIndexOfModel)
                        val licensePlate = if (_stmt.isNull(_columnIndexOfLicensePlate)) "" else _stmt.getText(_columnIndexOfLicensePlate)
                        // Numeric columns, unlike the text ones, are read without an isNull check.
                        val licensePlateCountry = _stmt.getLong(_columnIndexOfLicensePlateCountry).toInt()
                        val odometerValue = _stmt.getDouble(_columnIndexOfOdometerValue)
                        val isTalveRaProfile = _stmt.getLong(_columnIndexOfIsTalveRaProfile).toInt() != 0
                        // As with vehicleType, a NULL date is handed to the parser as null.
                        val admissionDate = VehicleDateConverters.parseSimpleDate(
                            if (_stmt.isNull(_columnIndexOfAdmissionDate)) null else _stmt.getText(_columnIndexOfAdmissionDate)
                        )
                        val emissionClass = if (_stmt.isNull(_columnIndexOfEmissionClass)) "" else _stmt.getText(_columnIndexOfEmissionClass)
                        val fuelType = if (_stmt.isNull(_columnIndexOfFuelType)) "" else _stmt.getText(_columnIndexOfFuelType)
                        val costPerKm = _stmt.getDouble(_columnIndexOfCostPerKm).toFloat()
                        val hasTrailer = _stmt.getLong(_columnIndexOfHasTrailer).toInt() != 0
                        val trailerWeight = _stmt.getLong(_columnIndexOfTrailerWeight).toInt()
                        // Arguments are passed by position, so their order here must match
                        // CarVehicleProfile's constructor parameters.
                        _item = CarVehicleProfile(id, vehicleType, isDefault, weight, height, width, length, visible, alwaysHasASpeedLimit, make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile, admissionDate, emissionClass, fuelType, costPerKm, hasTrailer, trailerWeight)
                        _result.add(_item)
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed after the list is built.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns an exit transition that slides the content out of the container to the
            // right, whatever the layout direction.
            5 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val Right = AnimatedContentTransitionScope.SlideDirection.Right
                return scope.slideOutOfContainer(Right)
            }
            // End follows layout direction: it slides right in left-to-right layouts and left in
            // right-to-left ones, unlike the fixed Right of branch 5.
            6 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val End = AnimatedContentTransitionScope.SlideDirection.End
                return scope.slideOutOfContainer(End)
            }
            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "Continue button"
                return Unit
            }
            8 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "system volume switch"
                return Unit
            }
            // Branches 9 to 12 never touch their argument, so any value, including null, is
            // accepted.
            9 -> return Unit // no-op
            10 -> return Unit // no-op
            11 -> return Unit // no-op
            12 -> return Unit // no-op
            // Returns an exit transition that slides the content downward out of the container.
            13 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val Down = AnimatedContentTransitionScope.SlideDirection.Down
                return scope.slideOutOfContainer(Down)
            }
            else -> return Unit // no-op
        }
    }
}
