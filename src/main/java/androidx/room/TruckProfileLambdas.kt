/*
 * Runs one of fifteen single-argument behaviours chosen by lambdaId (0..13 plus a fallback). Case
 * 3 does the real work: it queries TruckVehicleProfile rows whose isTalveRaProfile is 1, resolves
 * every column index by name, maps the first row into a TruckVehicleProfile, and returns null when
 * nothing matches. The remaining cases build slide transitions, set accessibility descriptions,
 * pass a String through, negate an Int or test a parking sheet state.
 */
package androidx.room

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.VehicleDateConverters
import app.navigation4.SettingsDestination
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleType
import parking.BottomSheetValue
import parking.ui.ParkingBottomSheetViewModel

/** Several single-argument lambdas merged into one class; [lambdaId] selects which one runs. */
class TruckProfileLambdas(@JvmField val lambdaId: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts o and throws ClassCastException on a wrong type. Ids outside 0..13 reach
     * the else branch.
     */
    override fun invoke(o: Any?): Any? = when (lambdaId) {
        0 -> TriggerBasedInvalidationTracker.c(o as SQLiteStatement)
        1 -> {
            o as TripHistoryDeviceType
            Unit
        }
        2 -> {
            val receiver = o as SemanticsPropertyReceiver
            receiver.contentDescription = "roadpal dialog description"
            Unit
        }
        3 -> {
            // Only the first matching row is mapped, and any further rows are ignored.
            val statement = (o as SQLiteConnection)
                .prepare("SELECT * FROM TruckVehicleProfile WHERE isTalveRaProfile = 1")
            try {
                // Lookup by name keeps the mapping right whatever column order SELECT * returns. A
                // missing column throws here, before any row is stepped.
                val idColumn = getColumnIndexOrThrow(statement, "id")
                val vehicleTypeColumn = getColumnIndexOrThrow(statement, "vehicleType")
                val isDefaultColumn = getColumnIndexOrThrow(statement, "isDefault")
                val weightColumn = getColumnIndexOrThrow(statement, "weight")
                val heightColumn = getColumnIndexOrThrow(statement, "height")
                val widthColumn = getColumnIndexOrThrow(statement, "width")
                val lengthColumn = getColumnIndexOrThrow(statement, "length")
                val visibleColumn = getColumnIndexOrThrow(statement, "visible")
                val alwaysHasASpeedLimitColumn = getColumnIndexOrThrow(statement, "alwaysHasASpeedLimit")
                val makeColumn = getColumnIndexOrThrow(statement, "make")
                val modelColumn = getColumnIndexOrThrow(statement, "model")
                val licensePlateColumn = getColumnIndexOrThrow(statement, "licensePlate")
                val licensePlateCountryColumn = getColumnIndexOrThrow(statement, "licensePlateCountry")
                val odometerValueColumn = getColumnIndexOrThrow(statement, "odometerValue")
                val isTalveRaProfileColumn = getColumnIndexOrThrow(statement, "isTalveRaProfile")
                val admissionDateColumn = getColumnIndexOrThrow(statement, "admissionDate")
                val emissionClassColumn = getColumnIndexOrThrow(statement, "emissionClass")
                val fuelTypeColumn = getColumnIndexOrThrow(statement, "fuelType")
                val costPerKmColumn = getColumnIndexOrThrow(statement, "costPerKm")
                val axlesColumn = getColumnIndexOrThrow(statement, "axles")
                val euroClassColumn = getColumnIndexOrThrow(statement, "euroClass")
                val truckVehicleTypeColumn = getColumnIndexOrThrow(statement, "truckVehicleType")
                val hasTrailerColumn = getColumnIndexOrThrow(statement, "hasTrailer")
                // step() returns false when no row matches, and that path yields null.
                if (statement.step()) {
                    // toInt() keeps only the low 32 bits, so 2147483648 would become -2147483648.
                    val id = statement.getLong(idColumn).toInt()
                    // A SQL NULL reaches the converter as null rather than being read as text.
                    val vehicleType = VehicleDateConverters.toVehicleType(
                        if (statement.isNull(vehicleTypeColumn)) null else statement.getText(vehicleTypeColumn)
                    )
                    // Booleans are stored as integers: 0 reads as false and any other value, such
                    // as 1 or 2, as true.
                    val isDefault = statement.getLong(isDefaultColumn).toInt() != 0
                    // Doubles narrowed to Float keep about seven significant digits, so
                    // 12.345678901 is rounded to about 12.345679.
                    val weight = statement.getDouble(weightColumn).toFloat()
                    val height = statement.getDouble(heightColumn).toFloat()
                    val width = statement.getDouble(widthColumn).toFloat()
                    val length = statement.getDouble(lengthColumn).toFloat()
                    val visible = statement.getLong(visibleColumn).toInt() != 0
                    val alwaysHasASpeedLimit = statement.getLong(alwaysHasASpeedLimitColumn).toInt() != 0
                    // isNull is checked first so a SQL NULL becomes a Kotlin null.
                    val make = if (statement.isNull(makeColumn)) null else statement.getText(makeColumn)
                    val model = if (statement.isNull(modelColumn)) null else statement.getText(modelColumn)
                    val licensePlate =
                        if (statement.isNull(licensePlateColumn)) null else statement.getText(licensePlateColumn)
                    val licensePlateCountry = statement.getLong(licensePlateCountryColumn).toInt()
                    // Only odometerValue stays Double, while weight, height, width, length and
                    // costPerKm become Float.
                    val odometerValue = statement.getDouble(odometerValueColumn)
                    val isTalveRaProfile = statement.getLong(isTalveRaProfileColumn).toInt() != 0
                    val admissionDate = VehicleDateConverters.toDate(
                        if (statement.isNull(admissionDateColumn)) null else statement.getText(admissionDateColumn)
                    )
                    val emissionClass =
                        if (statement.isNull(emissionClassColumn)) null else statement.getText(emissionClassColumn)
                    val fuelType = if (statement.isNull(fuelTypeColumn)) null else statement.getText(fuelTypeColumn)
                    val costPerKm = statement.getDouble(costPerKmColumn).toFloat()
                    val axles = statement.getLong(axlesColumn).toInt()
                    val euroClass = statement.getLong(euroClassColumn).toInt()
                    val truckVehicleTypeText =
                        if (statement.isNull(truckVehicleTypeColumn)) null else statement.getText(truckVehicleTypeColumn)
                    // A NULL here makes !! throw NullPointerException. Text naming no
                    // TruckVehicleType constant makes valueOf throw IllegalArgumentException,
                    // because the match is exact and case-sensitive.
                    val truckVehicleType = TruckVehicleType.valueOf(truckVehicleTypeText!!)
                    val hasTrailer = statement.getLong(hasTrailerColumn).toInt() != 0
                    // Arguments are positional, so their order must match the constructor's.
                    // Swapping two values of one type, such as weight and height, would still
                    // compile.
                    TruckVehicleProfile(
                        id, vehicleType, isDefault, weight, height, width, length, visible, alwaysHasASpeedLimit,
                        make, model, licensePlate, licensePlateCountry, odometerValue, isTalveRaProfile,
                        admissionDate, emissionClass, fuelType, costPerKm, axles, euroClass, truckVehicleType,
                        hasTrailer
                    )
                } else {
                    null
                }
            } finally {
                // Runs whether mapping returns, returns null or throws, so the statement is always
                // released.
                statement.close()
            }
        }
        4 -> {
            o as app.dialogs.CarProfileEvent
            Unit
        }
        5 -> {
            val scope = o as AnimatedContentTransitionScope<*>
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        }
        6 -> {
            val receiver = o as SemanticsPropertyReceiver
            receiver.contentDescription = "no profile create one"
            Unit
        }
        7 -> {
            val scope = o as AnimatedContentTransitionScope<*>
            // Start resolves to Left in left-to-right layouts and to Right in right-to-left ones,
            // unlike the fixed Left of case 5.
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        }
        // The cast is the only step, and the same String comes back.
        8 -> o as String
        // For example, 40 gives -40. Int.MIN_VALUE stays Int.MIN_VALUE because its negation
        // overflows.
        9 -> -(o as Int)
        10 -> {
            o as Boolean
            Unit
        }
        11 -> {
            o as BottomSheetValue
            Unit
        }
        12 -> {
            val state = o as ParkingBottomSheetViewModel.SheetState
            // The check is true for every sheet state except LoadError and its subtypes.
            state !is ParkingBottomSheetViewModel.SheetState.LoadError
        }
        13 -> {
            val scope = o as AnimatedContentTransitionScope<*>
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        }
        else -> {
            o as SettingsDestination
            Unit
        }
    }
}
