package actions

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.notification.SoftInputHelper
import databinding.FragmentParkingNawDataBinding
import nl.talririx.controllers.fragments.parking.payment.ParkingNAWDataFragment
import nl.talririx.controllers.fragments.parking.payment.RegisterViewModel

/**
 * A form's submit button; [kind] picks the form. Kind 1: the payment NAW step's continue button
 * ([button], target the step, binding its view): the keyboard goes ([view]) and the step's view
 * model saves the name and address typed, with the chosen country.
 */
class SubmitClickListener(
    private val view: View,
    private val target: Any,
    private val button: View,
    private val binding: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        when (kind) {
            1 -> {
                val fragment = target as ParkingNAWDataFragment
                val form = binding as FragmentParkingNawDataBinding
                SoftInputHelper.hideKeyboard(view)
                ViewModelProvider(fragment)[RegisterViewModel::class.java].saveNawData(
                    form.firstNameInput.getValue().trim(),
                    form.lastNameInput.getValue().trim(),
                    form.streetInput.getValue().trim(),
                    form.postalCodeInput.getValue().trim(),
                    form.cityInput.getValue().trim(),
                    fragment.selectedCountry,
                )
            }
        }
    }
}
