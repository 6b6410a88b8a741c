package parking.ui

import androidx.navigation.NavHostController
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.util.navigateToRoute
import nl.talririx.parking.domain.navigation.ParkingSubDestinations

/**
 * The next step of the parking activation once the payment method is shown: without a licence plate
 * the user adds one, otherwise the activation is complete (the order the account check in
 * ParkingActivationCallback follows).
 */
class ParkingNavigatorImpl(
    private val context: LicensePlate4411ViewModel,
    private val navController: NavHostController,
    private val viewModel: PaymentMethod4411ViewModel,
) : () -> Unit {
    override fun invoke() {
        if (context.uiStateFlow.value.licensePlates.isEmpty()) {
            navController.navigateToRoute(ParkingSubDestinations.ActivateAddLicensePlate)
        } else {
            navController.navigateToRoute(ParkingSubDestinations.ActivateComplete)
        }
    }
}
