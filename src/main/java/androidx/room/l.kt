/*
 * Dispatches a single-argument call on caseIndex to one of ten branches. Several branches only
 * type-check the argument and return Unit. Two set an accessibility content description, two build
 * a downward slide-out transition, and one maps a truck vehicle profile row from SQLite. Every
 * branch casts p1 first, so an argument of the wrong type for the chosen index throws
 * ClassCastException before any other work. The class keeps no state besides caseIndex, so a
 * single instance can be invoked repeatedly with matching arguments.
 */
package androidx.room

import activation.LicensePlateList
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.VehicleDateConverters
import java.util.Date
import app.navigation4.SettingsDestination
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleType
import nl.talririx.fmcore.data.model.vehicle.VehicleType

/** Function object whose behaviour is selected by [caseIndex]. */
class l(
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Any caseIndex outside 1 through 9, including 0 and negative values, falls to the else
     * branch, which expects a LicensePlateList.Item.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Only type-checks the argument and returns Unit; the Boolean value itself is never
            // read, and a non-Boolean argument throws ClassCastException.
            1 -> {
                p1 as Boolean
                Unit
            }
            2 -> {
                p1 as SemanticsPropertyReceiver
                // Mutates the receiver's semantics so accessibility services announce this fixed
                // label for the node; the branch returns Unit.
                p1.contentDescription = "exampleapp dialog icon"
                Unit
            }
            3 -> {
                // Runs on the caller's connection and yields a TruckVehicleProfile or null. The
                // statement is prepared here and closed in the finally block, so it is released
                // whether mapping succeeds or throws.
                p1 as SQLiteConnection
                // At most one row is read. The query has no ORDER BY, so if several profiles have
                // isTalveRaProfile set, which of them is returned is not fixed.
                val _stmt = p1.prepare("SELECT * FROM TruckVehicleProfile WHERE isTalveRaProfile = 1")
                try {
                    // Column positions are resolved by name once, before stepping, so the mapping
                    // below does not depend on the table's column order. A missing column throws
                    // here, before any row is read.
                    val _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVehicleType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicleType")
                    val _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefault")
                    val _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight")
                    val _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height")
                    val _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible")
                    val _columnIndexOfAlwaysHasASpeedLimit =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alwaysHasASpeedLimit")
                    val _columnIndexOfMake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "make")
                    val _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model")
                    val _columnIndexOfLicensePlate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "licensePlate")
                    val _columnIndexOfLicensePlateCountry =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "licensePlateCountry")
                    val _columnIndexOfOdometerValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odometerValue")
                    val _columnIndexOfIsTalveRaProfile =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTalveRaProfile")
                    val _columnIndexOfAdmissionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "admissionDate")
                    val _columnIndexOfEmissionClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emissionClass")
                    val _columnIndexOfFuelType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fuelType")
                    val _columnIndexOfCostPerKm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "costPerKm")
                    val _columnIndexOfAxles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "axles")
                    val _columnIndexOfEuroClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "euroClass")
                    val _columnIndexOfTruckVehicleType =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "truckVehicleType")
                    val _columnIndexOfHasTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasTrailer")
                    val _result: TruckVehicleProfile?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // only the low 32 bits, so a stored 4294967301 would become 5.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpVehicleType: VehicleType
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfVehicleType)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfVehicleType)
                        }
                        // A NULL vehicleType column is passed on as null, leaving the converter to
                        // decide which VehicleType it becomes.
                        _tmpVehicleType = VehicleDateConverters.toVehicleType(_tmp)
                        val _tmpIsDefault: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
                        // Booleans are stored as integers: any non-zero value, such as 1 or 2,
                        // maps to true and 0 maps to false. The same rule applies to visible,
                        // alwaysHasASpeedLimit, isTalveRaProfile and hasTrailer.
                        _tmpIsDefault = _tmp_1 != 0
                        val _tmpWeight: Float
                        // REAL columns are read as Double and narrowed to Float, so a stored
                        // 12.345678901 keeps only about seven significant digits. odometerValue
                        // below is the only one kept as Double.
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
                        _tmpAdmissionDate =
                            VehicleDateConverters.parseSimpleDate(_tmp_5)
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
                        _tmpAxles = _stmt.getLong(_columnIndexOfAxles).toInt()
                        val _tmpEuroClass: Int
                        _tmpEuroClass = _stmt.getLong(_columnIndexOfEuroClass).toInt()
                        val _tmpTruckVehicleType: TruckVehicleType
                        val _tmp_6: String?
                        if (_stmt.isNull(_columnIndexOfTruckVehicleType)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_columnIndexOfTruckVehicleType)
                        }
                        // valueOf requires the stored text to match a TruckVehicleType constant
                        // name exactly. A NULL column throws NullPointerException at !!, and an
                        // unknown name throws IllegalArgumentException; both propagate after the
                        // finally block closes the statement.
                        _tmpTruckVehicleType = TruckVehicleType.valueOf(_tmp_6!!)
                        val _tmpHasTrailer: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfHasTrailer).toInt()
                        _tmpHasTrailer = _tmp_7 != 0
                        // Constructor arguments are positional, so their order must follow
                        // TruckVehicleProfile's parameter list. A new column needs both an index
                        // lookup above and an argument at the matching position here.
                        _result =
                            TruckVehicleProfile(
                                _tmpId,
                                _tmpVehicleType,
                                _tmpIsDefault,
                                _tmpWeight,
                                _tmpHeight,
                                _tmpWidth,
                                _tmpLength,
                                _tmpVisible,
                                _tmpAlwaysHasASpeedLimit,
                                _tmpMake!!,
                                _tmpModel!!,
                                _tmpLicensePlate!!,
                                _tmpLicensePlateCountry,
                                _tmpOdometerValue,
                                _tmpIsTalveRaProfile,
                                _tmpAdmissionDate,
                                _tmpEmissionClass!!,
                                _tmpFuelType!!,
                                _tmpCostPerKm,
                                _tmpAxles,
                                _tmpEuroClass,
                                _tmpTruckVehicleType,
                                _tmpHasTrailer,
                            )
                    } else {
                        _result = null
                    }
                    // The try expression evaluates to _result, which becomes the return value of
                    // this branch and of invoke.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // Same as branch 1: the Boolean is only type-checked and Unit is returned.
                p1 as Boolean
                Unit
            }
            5 -> {
                // Only checks that the argument is a String; its content is not used.
                p1 as String
                Unit
            }
            6 ->
                (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    spring(stiffness = 200F),
                )
            // Same downward slide as branch 6, but using slideOutOfContainer's default animation
            // spec.
            7 ->
                (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                )
            8 -> {
                // Type check only; the destination is not read.
                p1 as SettingsDestination
                Unit
            }
            9 -> {
                p1 as SemanticsPropertyReceiver
                // Like branch 2, but labels the node with the fixed text birthdate.
                p1.contentDescription = "birthdate"
                Unit
            }
            else -> {
                // Type check only for the fallback index; an argument that is not a
                // LicensePlateList.Item throws ClassCastException.
                p1 as LicensePlateList.Item
                Unit
            }
        }
}
