/*
 * Renders the add-license-plate screen as a navigation destination, bridging a license-plate view
 * model's flows into Compose state and wiring up its callbacks. Three flows are collected as
 * state, so the screen recomposes when the input, the country or the validity changes. A locally
 * remembered flag drives the footer hint. The callbacks are remembered against their dependencies,
 * so they are rebuilt only when the view model, the payment view model or the controller changes,
 * and after drawing the current back-stack destination is given a label.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.norsavex.ui.addLicensePlateScreen

class NorsavexGraphContent3(val navController: NavHostController, val viewModel: LicensePlate4411ViewModel, val navigator: PaymentMethod4411ViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val currentInput by viewModel.licensePlateInputFlow.collectAsState()
        val selectedCountry by viewModel.countryFlow.collectAsState()
        val isLicensePlateValid by viewModel.licensePlateValidFlow.collectAsState()
        // This survives recomposition but resets when the destination leaves composition, and the
        // same state object is handed to the submit action.
        val showFooterHint = remember { mutableStateOf(false) }
        // Keyed on the view model alone, so a new view model instance gets fresh handlers instead
        // of ones bound to the old instance.
        val onValueCallback = remember(viewModel) { MultiEventHandler(viewModel, 0) }
        val onPairCallback = remember(viewModel) { CountrySearchHandler(viewModel) }
        val onSubmit = remember(viewModel, navigator, navController) {
            ShowEmailDialogAction(viewModel, navigator, showFooterHint, navController)
        }
        addLicensePlateScreen(
            Modifier,
            currentInput,
            isLicensePlateValid,
            showFooterHint.value,
            selectedCountry,
            onValueCallback::invoke,
            onPairCallback,
            onSubmit::invoke,
            true
        )
        // The current destination is labelled with its route, which the top bar's skip action reads
        navController.currentBackStackEntry?.destination?.label = NorsavexDestination.BankTransferDestination.toString()
    }
}
