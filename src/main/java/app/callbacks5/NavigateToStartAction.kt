/*
 * Returns the user to a fresh start of the flow. It picks a destination based on whether any
 * license plates exist, pops the back stack down through the graph's start destination, navigates,
 * and then resets the payment view model.
 */
package app.callbacks5

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel

class NavigateToStartAction(
    val navController: NavHostController,
    val licensePlate4411ViewModel: LicensePlate4411ViewModel,
    val paymentMethod4411ViewModels: PaymentMethod4411ViewModel
) : Function0<Any?> {
    override fun invoke(): Any? {
        var destination: NorsavexDestination = NorsavexDestination.ReportDestination
        val empty = licensePlate4411ViewModel.uiStateFlow.value.licensePlates.isEmpty()
        // With no plates the user goes to BankTransferDestination; with one or more plates, to
        // ReportDestination.
        if (empty) {
            destination = NorsavexDestination.BankTransferDestination
        }
        val builder = NavOptions.Builder()
        val start = navController.graph.startDestinationId
        // Passing inclusive as true pops the start destination as well, and saveState false
        // discards the state of the popped entries.
        val opts = builder.setPopUpTo(start, true, false).build()
        navController.navigate(destination, opts, null)
        paymentMethod4411ViewModels.reset()
        return Unit
    }
    
}
