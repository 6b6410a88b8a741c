package parkinghelpers

import android.content.Context
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import bindings.FragmentParkingAddLicensePlateBinding
import kotlin.coroutines.Continuation
import licenseplate.LicensePlateViewModel
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.general.ParkingAddLicensePlateFragment

/**
 * Shows the add-plate screen's state (collected while its view is started): the add button loads
 * while the plate is sent; a plate that fits no format of its country, or a request that failed,
 * shows the error line; an added plate returns to the plate overview.
 */
class ViewStateCollector(
    private val binding: FragmentParkingAddLicensePlateBinding,
    private val fragment: ParkingAddLicensePlateFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (LicensePlateViewModel.State) -> Unit {

    override suspend fun invoke(state: LicensePlateViewModel.State) {
        val button = binding.addLicensePlateBtn
        val error = binding.licensePlateErrorTv
        when (state) {
            LicensePlateViewModel.State.IDLE -> error.visibility = View.GONE
            LicensePlateViewModel.State.LOADING -> {
                error.visibility = View.GONE
                button.startLoading()
            }
            LicensePlateViewModel.State.INVALID -> {
                error.text = context.getString(R.string.license_plate_desc_regex)
                error.visibility = View.VISIBLE
            }
            LicensePlateViewModel.State.FAILED -> {
                button.stopLoading()
                error.text = context.getString(R.string.common_oops)
                error.visibility = View.VISIBLE
            }
            LicensePlateViewModel.State.ADDED -> {
                button.stopLoading()
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
