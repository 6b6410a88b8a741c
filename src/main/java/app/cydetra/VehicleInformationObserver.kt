/*
 * Restyles the vehicle information form's submit button when the observed flag changes: true gives
 * the blue style with a continue label, false a text-only style with a skip label.
 */
package app.cydetra

import androidx.lifecycle.Observer
import nl.talririx.R
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingVehicleInformationFragment
import app.binding.FormScrollBinding

class VehicleInformationObserver(
    private val fragment: TalveRaOnboardingVehicleInformationFragment) : Observer<Boolean> {
    /**
     * Without a binding or a submit button the change is ignored.
     */
    override fun onChanged(t: Boolean) {
        (fragment.binding as FormScrollBinding?)?.let { formScrollBinding ->
            formScrollBinding.submitButton?.let { submitButton ->
                submitButton.apply {
                    // apply returns the button, so the label below is set on the same view.
                    setTextAppearance(
                        when (t) {
                            true -> R.style.MultiButtonBlue
                            else -> R.style.NightmodeButtonTextOnly
                        }
                    )
                }.text = when (t) {
                    true -> fragment.getString(R.string.action_continue)
                    else -> fragment.getString(R.string.action_skip)
                }
            }
        }
    }
}
