/*
 * Composes the onboarding screen for adding a license plate inside a navigation destination. It
 * collects the plate text, its validity and the selected country from the
 * LicensePlate4411ViewModel, and errors from the Activate4411ViewModel. For two error kinds it
 * shows an error dialog. Three callbacks, for country change, text edit and adding, are remembered
 * in the composer and rebuilt only when the view model instance changes (and, for adding, the nav
 * controller). After composing, it relabels the current back stack destination.
 */
package parking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.countries.Country2
import app.dialogs3.parkingErrorDialog
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.norsavex.ui.addLicensePlateScreen
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.navigation.ParkingSubDestinations

class ParkingSubGraphScreen3(
    val viewModel: LicensePlate4411ViewModel,
    val stateHolder: Activate4411ViewModel,
    val contentPadding: PaddingValues,
    val navController: NavHostController,
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        val composer = currentComposer
        val p4 = 0
        if (isTraceInProgress()) {
            traceEventStart(
                2147191883,
                p4,
                -1,
                "nl.talririx.fmx.composables.parking.parkingSubGraph.<anonymous> (ParkingSubGraph.kt:502)"
            )
        }
        // collectAsState exposes each flow's latest value as State, so every emission recomposes
        // this screen.
        val licensePlateInput by viewModel.licensePlateInputFlow.collectAsState()
        val isLicensePlateValid by viewModel.licensePlateValidFlow.collectAsState()
        val country by viewModel.countryFlow.collectAsState()
        val error by stateHolder.errorFlow.collectAsState()
        // The flag starts false, is passed on as the screen's loading value and is reset by the
        // add callback.
        var dialogVisible by remember { mutableStateOf(false) }
        val err = error
        // Only these two error kinds open the dialog here; dismissing it calls clearError on
        // stateHolder, and other errors show nothing on this screen.
        if (err is Parking4411Error.LicensePlateNumberTooLong || err is Parking4411Error.LicensePlateIsBlacklisted) {
            val onDismiss = { stateHolder.clearError() }
            parkingErrorDialog(
                onDismiss = onDismiss,
                error = err,
            )
        }
        val addPaddingValues = Modifier.padding(contentPadding)
        // Despite their names, dismiss holds the plate text, dismissButton its validity,
        // confirmButton the dialogVisible flag and onDismissRequest the country; each feeds one
        // argument of addLicensePlateScreen.
        var dismiss = licensePlateInput
        var dismissButton = isLicensePlateValid
        var confirmButton = dialogVisible
        var onDismissRequest = country
        // Each group remembers one callback: on first composition rememberedValue is
        // Composer.Empty, and changedInstance is true when a different view model instance
        // arrives; in either case a new lambda is built and stored, otherwise the stored one is
        // reused.
        composer.startReplaceGroup(-1265519061)
        val countryChangeInvalid = composer.changedInstance(viewModel)
        var countryChangeCallback = composer.rememberedValue()
        if (countryChangeInvalid || countryChangeCallback == Composer.Empty) {
            val onCountryChange = { selected: Country2 ->
                viewModel.setCountry(selected)
                Unit
            }
            countryChangeCallback = onCountryChange
            composer.updateRememberedValue(countryChangeCallback)
        }
        // rememberedValue returns an untyped value, so it is cast back to the callback's function
        // type.
        @Suppress("UNCHECKED_CAST")
        var onCountryChange = countryChangeCallback as (Country2) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1265523656)
        val actionInvalid = composer.changedInstance(viewModel)
        var actionCallback = composer.rememberedValue()
        if (actionInvalid || actionCallback == Composer.Empty) {
            // Each edit of the plate text is validated for the selected country.
            val onAction = { plate: String, selectedCountry: Country2 ->
                viewModel.validateLicensePlate(plate, selectedCountry)
                Unit
            }
            actionCallback = onAction
            composer.updateRememberedValue(actionCallback)
        }
        @Suppress("UNCHECKED_CAST")
        var onAction = actionCallback as (String, Country2) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1265514683)
        val viewModelChanged = composer.changedInstance(viewModel)
        // The non-short-circuit or runs both changedInstance checks on every composition, so the
        // composer compares and records both instances each time.
        val dismissInvalid = viewModelChanged or composer.changedInstance(navController)
        var dismissCallback = composer.rememberedValue()
        if (dismissInvalid || dismissCallback == Composer.Empty) {
            // The plate is always saved first; the lambda reads dialogVisible through its state
            // delegate, so even a cached lambda sees the current value, and only when it is true
            // is the flag cleared and the back stack popped.
            val onDismiss = {
                viewModel.createAndSaveLicensePlate()
                if (dialogVisible) {
                    dialogVisible = false
                    // popBackStack is called only when a current entry exists.
                    if (navController.currentBackStackEntry != null) {
                        navController.popBackStack()
                    }
                    Unit
                }
                Unit
            }
            dismissCallback = onDismiss
            composer.updateRememberedValue(dismissCallback)
        }
        @Suppress("UNCHECKED_CAST")
        var onDismiss = dismissCallback as () -> Unit
        composer.endReplaceGroup()
        // loading follows dialogVisible, not the error flow; the screen is the onboarding form.
        addLicensePlateScreen(
            modifier = addPaddingValues,
            licensePlate = dismiss,
            enabled = dismissButton,
            loading = confirmButton,
            country = onDismissRequest,
            onCountryChanged = onCountryChange,
            onLicensePlateChanged = onAction,
            onAddLicensePlate = onDismiss,
            isOnboarding = true,
        )
        // On every composition the current destination, if any, gets the ActivateAddLicensePlate
        // name as its label.
        navController.currentBackStackEntry?.destination?.apply {
            this.label = ParkingSubDestinations.ActivateAddLicensePlate.toString()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
