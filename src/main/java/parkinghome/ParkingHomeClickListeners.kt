package parkinghome

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.navigation5.ParkingFaqLauncher
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.domain.repository.ParkingRepository

/**
 * The parking home's rows (ParkingHomeFragment), R8-merged by kind. 0: the active-session row
 * opens the parking map, which shows the session; 1: "support" opens the parking FAQ page.
 */
class ParkingHomeFirstClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigate(R.id.action_parkingHomeFragment_to_parkingLocationMapFragment)
            1 -> ParkingFaqLauncher(fragment.requireContext(), 1).invoke()
        }
    }
}

/**
 * 0: "licence plates" opens the licence-plate overview; 1: "disable parking" disables the parking
 * account (the repository clears the local account data) and, once done, closes the parking screen.
 */
class ParkingHomeSecondClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigate(R.id.parkingLicensePlatesOverviewFragment)
            1 -> fragment.lifecycleScope.launch {
                val result = ParkingRepository.getInstance(fragment.requireContext()).disableParkingAccount()
                if (result is ResultWrapper.Success.ResponseWithData) fragment.activity?.finish()
            }
        }
    }
}

/**
 * 0: "parking history" opens the history list (back returns to the home);
 * 1: the payment row without a method opens the payment-method picker.
 */
class ParkingHomeThirdClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigate(R.id.parkingHistoryFragment)
            1 -> NavHostFragment.findNavController(fragment).navigate(R.id.action_parkingHomeFragment_to_parkingPaymentFragment)
        }
    }
}
