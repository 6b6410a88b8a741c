package parkingpayment

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import bindings.ParkingAddPaymentKpnBinding
import kotlin.coroutines.Continuation
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.payment.ParkingAddPaymentKpnFragment
import settings.AppSettings

/**
 * The KPN payment screen's answer to enabling KPN pay: the loader goes; enabled, the parking home
 * comes back with its payment row reloaded; refused, the screen goes back to the one before.
 */
class KpnPayEnabledCollector(
    private val fragment: ParkingAddPaymentKpnFragment,
    continuation: Continuation<*>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        (fragment.binding as ParkingAddPaymentKpnBinding?)?.loaderContainer?.visibility = View.GONE
        val navController = NavHostFragment.findNavController(fragment)
        if (enabled) {
            AppSettings.REFRESH_PAYMENT_METHOD.setBoolean(fragment.requireContext(), true)
            navController.popBackStack(R.id.parkingHomeFragment, false)
        } else {
            navController.navigateUp()
        }
    }
}
