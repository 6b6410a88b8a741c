package shared.core.ui.fragments.parking.onboarding.register.licenceplate

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.register.licenceplate.ParkingOnboardingEnterLicensePlateFragment
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.views.SelectCountryWithEditTextView
import registerflow.ExitRegistrationDirections

/**
 * The licence plate step's "add" button (step 6.1): adds the typed plate, in the chosen country,
 * to the parking account; once added, the register flow ends on the parking screen.
 */
class AddLicensePlateClickListener(
    private val fragment: ParkingOnboardingEnterLicensePlateFragment,
    private val view: View,
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        val container = fragment.findCachedViewById(R.id.licensePlateContainer) as SelectCountryWithEditTextView
        val button = fragment.findCachedViewById(R.id.addLicensePlateBtn) as MultiButton
        button.showLoading()
        Parking4411Api.addLicensePlateToCustomer(view.context, container.editText.text.toString(), fragment.selectedCountry) { added ->
            // The request answers on a background thread.
            view.post {
                button.stopLoading()
                if (added) {
                    NavHostFragment.findNavController(fragment).navigate(ExitRegistrationDirections(true))
                }
            }
        }
    }
}
