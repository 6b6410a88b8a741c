/*
 * Content of the add licence plate screen. It collects plate input, validity, country and error
 * flows from two view models as Compose state, shows an error dialog for two error kinds, and
 * renders addLicensePlateScreen wired to remembered handlers. The handlers hold the view models,
 * so each is remembered per model and keeps the same instance across recompositions.
 */
package parking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dialogs3.parkingErrorDialog
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.navigation4.ScreenToggleHandler
import app.pro.pricing.DispatchingLambda
import app.norsavex.ui.addLicensePlateScreen
import app.util.ActionDispatcher
import nl.talririx.parking.domain.model.Parking4411Error

class ParkingSubGraphContent(
    private val parkingModel: LicensePlate4411ViewModel,
    private val detailsModel: Activate4411ViewModel,
    private val padding: PaddingValues,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        
        // collectAsState subscribes while this composable is in composition and recomposes on each
        // new value.
        val plateState = parkingModel.licensePlateInputFlow.collectAsState()
        val validState = parkingModel.licensePlateValidFlow.collectAsState()
        val countryState = parkingModel.countryFlow.collectAsState()
        val errorState = detailsModel.errorFlow.collectAsState()
        
        
        // Local flag, false at first, that is handed to ValidateEmailAction and shown as the
        // screen's loading state.
        val showError = remember { mutableStateOf(false) }
        
        // Only plate length and blacklist errors are shown as a dialog here
        val error = errorState.value
        // Any other value, null included, draws no dialog, and the dialog is drawn again on every
        // recomposition while errorFlow still holds one of these.
        if (error is Parking4411Error.LicensePlateNumberTooLong || error is Parking4411Error.LicensePlateIsBlacklisted) {
            app.dialogs3.parkingErrorDialog(
                error = error,
                onDismiss = remember(detailsModel) { ActionDispatcher(detailsModel, 10) }::invoke,
            )
        }
        
        
        val modifier = Modifier.padding(padding)
        val platValue = plateState.value
        val showErrorVal = showError.value
        val isValid = validState.value
        val country = countryState.value
        
        
        val onCountrySelected = remember(parkingModel) { DispatchingLambda(parkingModel, 12) }
        val onToggleCountrySearch = remember(parkingModel) { ScreenToggleHandler(parkingModel, 1) }
        // Keyed on parkingModel and navController; showError is the same remembered state object,
        // so it does not need to be a key.
        val onValidateInput = remember(parkingModel, navController) { ValidateEmailAction(parkingModel, showError, navController) }
        
        
        app.norsavex.ui.addLicensePlateScreen(
            modifier = modifier,
            licensePlate = platValue,
            enabled = isValid,
            loading = showErrorVal,
            country = country,
            onCountryChanged = onCountrySelected::invoke,
            onLicensePlateChanged = onToggleCountrySearch,
            onAddLicensePlate = onValidateInput::invoke,
            isOnboarding = false,
        )
    }
}
