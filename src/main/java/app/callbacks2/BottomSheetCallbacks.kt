/*
 * Each value of kind picks one unrelated body for invoke, and kind is fixed when the object is
 * built, so one class serves as many single-argument lambdas. The argument is cast to the type
 * that body expects, and a value of another type throws ClassCastException. Kind 2 is the only one
 * with real work: it reads the first CarVehicleProfile row whose isTalveRaProfile flag is 1,
 * builds a profile from it or returns null, and always closes the statement. The other kinds set
 * semantics labels, record a targeting type, dismiss a sheet, map a sheet state to a Boolean or
 * build a slide-in transition.
 */
package app.callbacks2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import converters.VehicleDateConverters
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.lba.util.LBAPassedTypes
import nl.talririx.lba.util.LBATargetingType
import app.confirmation.ConfirmationBottomSheet

/**
 * Only kind is stored, so two instances with the same kind behave the same.
 */
class BottomSheetCallbacks(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Bodies that have no result still return Unit, because the Function1<Any?, Any?> signature
     * requires a value.
     */
    override fun invoke(arg0: Any?): Any? {
        return when (kind) {
            // Sets the content description on the receiver, so the sheet's semantics node can be
            // found by that label.
            0 -> {
                (arg0 as SemanticsPropertyReceiver).contentDescription = "testMeisterModalBottomSheet"
                Unit
            }
            1 -> {
                // Any traffic light on the route marks the VRI targeting type as passed for this trip
                if ((arg0 as List<*>).isNotEmpty()) {
                    LBAPassedTypes.passedTypesThisTrip.add(LBATargetingType.VRI.value)
                }
                Unit
            }
            2 -> {
                // The statement is created before the try, so if prepare fails there is nothing to
                // close.
                val statement = (arg0 as SQLiteConnection)
                    .prepare("SELECT * FROM CarVehicleProfile WHERE isTalveRaProfile = 1")
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A column missing from the table throws here, before any row is read.
                    val idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val vehicleTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vehicleType")
                    val isDefaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDefault")
                    val weightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "weight")
                    val heightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "height")
                    val widthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "width")
                    val lengthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "length")
                    val visibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "visible")
                    val alwaysHasASpeedLimitIndex =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alwaysHasASpeedLimit")
                    val makeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "make")
                    val modelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "model")
                    val licensePlateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "licensePlate")
                    val licensePlateCountryIndex =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "licensePlateCountry")
                    val odometerValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "odometerValue")
                    val isTalveRaProfileIndex =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isTalveRaProfile")
                    val admissionDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "admissionDate")
                    val emissionClassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "emissionClass")
                    val fuelTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fuelType")
                    val costPerKmIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "costPerKm")
                    val hasTrailerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasTrailer")
                    val trailerWeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trailerWeight")
                    // Integer flags become Boolean by comparing with 0. REAL columns are read as
                    // Double and narrowed to Float, except odometerValue, which stays Double.
                    // Nullable text columns are tested with isNull so that SQL NULL maps to an empty
                    // text (the profile holds non-null texts).
                    if (statement.step()) {
                        // Arguments are positional, so this order must match the CarVehicleProfile
                        // constructor. Integer columns are read as Long and cut to Int, and flags
                        // count any nonzero value as true, so a stored 2 for isDefault gives true.
                        // vehicleType and admissionDate pass null to their converters when the
                        // column is SQL NULL.
                        CarVehicleProfile(
                            statement.getLong(idIndex).toInt(),
                            VehicleDateConverters.toVehicleType(
                                if (statement.isNull(vehicleTypeIndex)) null else statement.getText(vehicleTypeIndex)
                            ),
                            statement.getLong(isDefaultIndex).toInt() != 0,
                            statement.getDouble(weightIndex).toFloat(),
                            statement.getDouble(heightIndex).toFloat(),
                            statement.getDouble(widthIndex).toFloat(),
                            statement.getDouble(lengthIndex).toFloat(),
                            statement.getLong(visibleIndex).toInt() != 0,
                            statement.getLong(alwaysHasASpeedLimitIndex).toInt() != 0,
                            if (statement.isNull(makeIndex)) "" else statement.getText(makeIndex),
                            if (statement.isNull(modelIndex)) "" else statement.getText(modelIndex),
                            if (statement.isNull(licensePlateIndex)) "" else statement.getText(licensePlateIndex),
                            statement.getLong(licensePlateCountryIndex).toInt(),
                            statement.getDouble(odometerValueIndex),
                            statement.getLong(isTalveRaProfileIndex).toInt() != 0,
                            VehicleDateConverters.parseSimpleDate(
                                if (statement.isNull(admissionDateIndex)) null else statement.getText(admissionDateIndex)
                            ),
                            if (statement.isNull(emissionClassIndex)) "" else statement.getText(emissionClassIndex),
                            if (statement.isNull(fuelTypeIndex)) "" else statement.getText(fuelTypeIndex),
                            statement.getDouble(costPerKmIndex).toFloat(),
                            statement.getLong(hasTrailerIndex).toInt() != 0,
                            statement.getLong(trailerWeightIndex).toInt()
                        )
                    } else {
                        // step returned false, so no row has the flag set. Only the first matching
                        // row is used, and any later rows are ignored.
                        null
                    }
                } finally {
                    // Runs on every path, including a throw from getColumnIndexOrThrow or from the
                    // constructor, so the statement is never left open.
                    statement.close()
                }
            }
            3 -> {
                // Only checks the argument type and returns Unit. A non-String argument throws.
                arg0 as String
                Unit
            }
            // Returns the argument unchanged as an Int.
            4 -> arg0 as Int
            // Returns false only for PartiallyExpanded, and true for both Expanded and Hidden.
            5 -> (arg0 as SheetValue) != SheetValue.PartiallyExpanded
            6 -> {
                (arg0 as ConfirmationBottomSheet).dismiss()
                Unit
            }
            // Left makes the new content move leftward into the container. Kind 7 and any kind
            // outside 0–7, negative values included, build the same transition.
            7 -> (arg0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left
            )
            else -> (arg0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left
            )
        }
    }
}
