package app.core.controllers.parking.onboarding.logic.register

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.onboarding.register.ParkingOnboardingEnableParkingFragment
import nl.talririx.fmcore.views.button.MultiButton

/**
 * Hears the enable step's status: once parking is enabled the register flow goes on to linking the
 * accounts (step 1.3); a failed request stops the button's loading and says so. The null the
 * fragment sets before observing is no result and is passed over.
 */
class ParkingStatusObserver<T>(private val fragment: ParkingOnboardingEnableParkingFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if (value == null) return
        (fragment.`_$_findCachedViewById`(R.id.continueButton) as MultiButton?)?.stopLoading()
        if (value == true) {
            NavHostFragment.findNavController(fragment).navigate(R.id.parkingOnboardingPairAccountsFragment)
        } else {
            Toast.makeText(fragment.requireContext(), R.string.common_oops, Toast.LENGTH_LONG).show()
        }
    }
}
