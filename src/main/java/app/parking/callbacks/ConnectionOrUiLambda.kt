/*
 * Runs one of three callbacks chosen by kind, casting target and payload to the types that
 * callback needs. The callbacks store a license plate through LicensePlateDao_Impl on a
 * SQLiteConnection, fill in a Compose keyframe spec, or update the last-name fields of a payment
 * form.
 */
package app.parking.callbacks

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.features.shared.PaymentMethod4411ViewModel
import app.ui.settings.AnimationConfig
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import app.ui.settings.duration

// [kind] selects which of the callbacks sharing this class is run.
class ConnectionOrUiLambda(val kind: Int, val target: Any, val payload: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> LicensePlateDao_Impl.storeLicensePlate(target as LicensePlateDao_Impl, payload as Parking4411LicensePlateDto, p1 as SQLiteConnection)
        1 -> {
            (p1 as KeyframesSpec.KeyframesSpecConfig<Float>).apply {
                // The keyframes go from 1.0 to the payload value at the midpoint and back to 1.0.
                // With a 600 ms duration the middle keyframe sits at 300 ms, and integer division
                // also puts it at 300 for 601 ms.
                durationMillis = (target as AnimationConfig).duration.inWholeMilliseconds.toInt()
                1.0f at 0
                (payload as State<Number>).value.toFloat() at durationMillis / 2
                1.0f at durationMillis
            }
            Unit
        }
        else -> {
            // The new last name is checked for a digit, which sets lastNameError, and for length,
            // which sets lastNameShowCheck, and both results go into a copy of the current form
            // state.
            val updatedLastName = p1 as String
            val stateValue = (payload as State<CalnolorState>).value
            with(target as PaymentMethod4411ViewModel) {
                val lastNameLong = PaymentMethod4411ViewModel.hasLongLastName(updatedLastName)
                updateFormState(formState = stateValue.copy(
                    lastName = updatedLastName,
                    lastNameError = PaymentMethod4411ViewModel.hasDigitInLastName(updatedLastName),
                    lastNameShowCheck = lastNameLong
                ))
            }
            Unit
        }
    }
}
