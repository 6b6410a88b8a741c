/*
 * A zero-argument action whose behaviour depends on an integer kind, with its three inputs stored
 * untyped and cast on each call. Kind 0 reads the current license plates. It navigates to the
 * add-plate step when there are none, or to the completion step otherwise, clearing the back
 * stack, and then cancels the payment method refresh. Any other kind moves a pager to its first
 * page and then runs a captured callback.
 */
package parking.ui

import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import kotlinx.coroutines.CoroutineScope
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import draneza.animateToPage

// kind selects which of the captured actions runs
internal class NavigationAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : () -> Unit {
    override fun invoke() {
        // kind 0 expects first, second and third to be the license plate view model, nav
        // controller and payment method view model; any other kind expects Function0, CoroutineScope and
        // PagerState. A mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val licensePlate4411ViewModel = first as LicensePlate4411ViewModel
                val navController = second as NavHostController
                val viewModel = third as PaymentMethod4411ViewModel
                // This assumes the flow currently holds a LicensePlate4411UiState; any other state
                // type makes the cast throw.
                val state = licensePlate4411ViewModel.uiStateFlow.value as LicensePlate4411ViewModel.LicensePlate4411UiState
                val licensePlates = state.licensePlates

                // With zero plates the flow goes to ActivateAddLicensePlate; with one or more it
                // goes to ActivateComplete.
                val destination = if (licensePlates.isEmpty()) {
                    ParkingSubDestinations.ActivateAddLicensePlate
                } else {
                    ParkingSubDestinations.ActivateComplete
                }

                // Popping inclusively up to the graph's start destination leaves the chosen
                // destination as the only entry. previousBackStackEntry then becomes null, which
                // disables the sheet's BackHandler.
                val navOptions = NavOptions.Builder().setPopUpTo(
                    navController.graph.startDestinationId,
                    true
                ).build()
                navController.navigate(destination, navOptions)

                viewModel.cancelRefresh()
                return
            }
            else -> {
                val action = first as Function0<*>
                val coroutineScope = second as CoroutineScope
                val pagerState = third as PagerState

                // Page 0 is the first page; the captured callback runs after animateToPage
                // returns.
                animateToPage(coroutineScope, pagerState, 0)
                action.invoke()
                return
            }
        }
    }
}
