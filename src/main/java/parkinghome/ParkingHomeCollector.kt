package parkinghome

import android.view.View
import databinding.FragmentParkingHomeBinding
import flows.ParkingFlow
import kotlin.coroutines.Continuation
import nl.talririx.controllers.fragments.parking.general.ParkingHomeFragment

/** Shows the parking home's state: the active-session row while a session runs, the payment alert while a payment is pending. */
class ParkingHomeCollector(
    private val fragment: ParkingHomeFragment,
    continuation: Continuation<*>?,
) : suspend (ParkingFlow.State) -> Unit {
    override suspend fun invoke(state: ParkingFlow.State) {
        val binding = fragment.binding as FragmentParkingHomeBinding? ?: return
        binding.activeParkingSessionBtn.visibility = if (state.activeSession) View.VISIBLE else View.GONE
        binding.addPaymentAlertBtn.visibility = if (state.paymentAlert) View.VISIBLE else View.GONE
    }
}
