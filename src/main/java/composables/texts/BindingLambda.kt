/*
 * Runs one of three actions chosen by mode: 0 copies an entered SMS code into three Compose
 * states, 1 fills a vehicle settings form from a profile, and any other value reports a waiting
 * parking error. The fields first, second and third are cast differently in each mode. Whoever
 * creates this object must pass the types that mode expects, or invoke throws ClassCastException.
 */
package composables.texts

import android.view.View
import androidx.compose.runtime.MutableState
import app.callbacks5.MultiActionFunction
import app.binding.SettingsFormBinding2
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.features.talvera.main.settings.TalveRaVehicleSettingsFragment
import nl.talririx.parking.domain.model.ParkingException
import parking.ui.ParkingDetailsViewModel
import parking.ui.ParkingDisposableEffect
import java.text.NumberFormat
import java.util.Locale

class BindingLambda(
    private val first: Any?,
    private val second: Any?,
    private val mode: Int,
    private val third: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> {
                val smsCode = p1 as String
                (first as MutableState<String>).value = smsCode
                (second as MutableState<Boolean>).value = smsCode.length > 3
                val hasDigit = smsCode.any { it.isDigit() }
                (third as MutableState<Boolean>).value = hasDigit
            }

            1 -> {
                val vehicleConfigurationInfo = p1 as BaseVehicleProfile
                val binding = first as SettingsFormBinding2
                binding.firstRow.setSecondaryText(vehicleConfigurationInfo.licensePlate.ifEmpty {
                    (second as View).context.getString(
                        nl.talririx.R.string.add_your_license_plate)
                })

                // The field is written only when its text differs, because setText replaces the
                // content and notifies the field's text watchers even when the text is equal.
                if (vehicleConfigurationInfo.make != binding.nameField.editTextView.text.toString()) {
                    binding.nameField.editTextView.setText(
                        vehicleConfigurationInfo.make)
                }

                if (vehicleConfigurationInfo.model != binding.emailField.editTextView.text.toString()) {
                    binding.emailField.editTextView.setText(
                        vehicleConfigurationInfo.model)
                }

                // The odometer value goes through toInt and is then grouped in the default locale,
                // so 12345 shows as "12,345" under an English locale, followed by a space and the
                // kilometers string.
                val formattedNumber = NumberFormat.getNumberInstance(
                    Locale.getDefault()).format(
                    vehicleConfigurationInfo.odometerValue.toInt()).toString()
                binding.secondRow.setSecondaryText(
                    "$formattedNumber ${(third as TalveRaVehicleSettingsFragment).getString(
                        nl.talririx.R.string.kilometers)}")
                Unit
            }

            else -> {
                val error = (first as MutableState<ParkingException?>)
                val value = error.value
                val viewModel = third as ParkingDetailsViewModel
                // Nothing here resets the error state, so while it holds a value, each call passes
                // it to the callback again and sets ErrorState again.
                if (value != null) {
                    (second as MultiActionFunction).invoke(value)
                    viewModel.setUiState(
                        ParkingDetailsViewModel.UiState.ErrorState)
                }
                ParkingDisposableEffect(viewModel, error)
            }
        }
    }
}
