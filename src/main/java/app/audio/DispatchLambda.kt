package app.audio

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import converters.VehicleDateConverters
import app.dialogs.CarProfileEvent
import app.features.shared.LicensePlate4411ViewModel
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import java.util.Date

/**
 * The type code picks the behaviour. p is cast to the type that branch expects, so a mismatched
 * argument throws ClassCastException. Branches without their own return yield Unit.
 */
class DispatchLambda(val type: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (type){
            0 -> {
                // Answers true for every SpeechRequest.
                p as Analytics.TtsCompletionListener
                return true
            }

            1 -> {
                // Sets an accessibility description only.
                val p = p as SemanticsPropertyReceiver
                p.contentDescription = "talririx dialog icon"
            }

            2 -> {
                // Reads at most one motorcycle profile marked for trip logging. If several rows
                // match, only the first one returned is used; no match gives null.
                val _sql = "SELECT * FROM MotorcycleVehicleProfile WHERE isTalveRaProfile = 1"
                val _stmt = (p as SQLiteConnection).prepare(_sql)
                try {
                    // Each lookup throws if the column is absent; the finally block still closes
                    // the statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVehicleType = getColumnIndexOrThrow(_stmt, "vehicleType")
                    val _columnIndexOfIsDefault = getColumnIndexOrThrow(_stmt, "isDefault")
                    val _columnIndexOfWeight = getColumnIndexOrThrow(_stmt, "weight")
                    val _columnIndexOfHeight = getColumnIndexOrThrow(_stmt, "height")
                    val _columnIndexOfWidth = getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfLength = getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfVisible = getColumnIndexOrThrow(_stmt, "visible")
                    val _columnIndexOfAlwaysHasASpeedLimit = getColumnIndexOrThrow(_stmt, "alwaysHasASpeedLimit")
                    val _columnIndexOfMake = getColumnIndexOrThrow(_stmt, "make")
                    val _columnIndexOfModel = getColumnIndexOrThrow(_stmt, "model")
                    val _columnIndexOfLicensePlate = getColumnIndexOrThrow(_stmt, "licensePlate")
                    val _columnIndexOfLicensePlateCountry = getColumnIndexOrThrow(_stmt, "licensePlateCountry")
                    val _columnIndexOfOdometerValue = getColumnIndexOrThrow(_stmt, "odometerValue")
                    val _columnIndexOfIsTalveRaProfile = getColumnIndexOrThrow(_stmt, "isTalveRaProfile")
                    val _columnIndexOfAdmissionDate = getColumnIndexOrThrow(_stmt, "admissionDate")
                    val _columnIndexOfEmissionClass = getColumnIndexOrThrow(_stmt, "emissionClass")
                    val _columnIndexOfFuelType = getColumnIndexOrThrow(_stmt, "fuelType")
                    val _columnIndexOfCostPerKm = getColumnIndexOrThrow(_stmt, "costPerKm")
                    val _result: MotorcycleVehicleProfile?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // The stored 64-bit id is narrowed to Int, so values outside the Int range
                        // wrap.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpVehicleType: VehicleType
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfVehicleType)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfVehicleType)
                        }
                        // A null vehicleType column is passed on as null for the converter to map.
                        _tmpVehicleType = VehicleDateConverters.toVehicleType(_tmp)
                        val _tmpIsDefault: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
                        // Booleans are stored as integers; any nonzero value reads as true.
                        _tmpIsDefault = _tmp_1 != 0
                        val _tmpWeight: Float
                        // Dimensions are stored as doubles and narrowed to Float.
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
                        // The country is stored as an integer code and narrowed to Int.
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
                        // The date is stored as text and is null when the column is null; the
                        // converter does the parsing.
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
                        _result = MotorcycleVehicleProfile(_tmpId,_tmpVehicleType,_tmpIsDefault,_tmpWeight,_tmpHeight,_tmpWidth,_tmpLength,_tmpVisible,_tmpAlwaysHasASpeedLimit,_tmpMake ?: "",_tmpModel ?: "",_tmpLicensePlate ?: "",_tmpLicensePlateCountry,_tmpOdometerValue,_tmpIsTalveRaProfile,_tmpAdmissionDate,_tmpEmissionClass ?: "0",_tmpFuelType ?: "",_tmpCostPerKm)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Runs on the normal return and on any exception.
                    _stmt.close()
                }
            }

            3 -> {
                // Only checks the argument type and returns Unit.
                p as CarProfileEvent
            }

            4 -> {
                // Enter transition that slides the content in towards the right.
                return (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right
                )
            }

            5 -> {
                val p = p as SemanticsPropertyReceiver
                p.contentDescription = "Continue with email"
            }

            6 -> {
                val p = p as SemanticsPropertyReceiver
                p.contentDescription = "settings sound column"
                // The same string serves as the accessibility label and the test tag, so UI tests
                // can find the column.
                p.testTag = "settings sound column"
            }

            7 -> {
                p as Boolean
            }

            8 -> {
                p as Boolean
            }

            9 -> {
                p as String
            }

            10 -> {
                // Exit transition that slides the content down with a soft spring (stiffness 200).
                return (p as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    spring(stiffness = 200f)
                )
            }


            else -> {
                // Any other type code only checks for this item type.
                p as LicensePlate4411ViewModel.LicensePlate4411Item
            }
        }
        return Unit
    }
}
