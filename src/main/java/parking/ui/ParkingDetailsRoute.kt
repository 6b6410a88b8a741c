/*
 * Hosts the parking details bottom sheet: it obtains the Hilt view model, builds a sheet state
 * starting at Expanded, routes system back to onDismiss, starts a fetch for the route and, after a
 * short delay, animates the sheet to Expanded, passing everything to ShowParkingDetails. A second
 * overload maps its differently named arguments positionally onto the first, wraps each () -> Any?
 * callback as () -> Unit and replaces a null modifier with Modifier.
 */
package parking.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.callbacks5.MultiActionFunction
import sheet.rememberBottomSheetState as collectState
import sheet.rememberSheetState as rememberParkingDetailsBottomSheetAnimation
import parking.ui.SheetValue3 as SheetState2
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.navigation.ParkingDestinations

@Composable
internal fun ParkingDetailsRoute(
    modifier: Modifier = Modifier,
    state: ParkingDetailsViewModel.UiState,
    onZoneCodeClicked: () -> Unit,
    onDismiss: () -> Unit,
    onSessionStart: () -> Unit,
    navigation: MultiActionFunction?,
    onPaymentMethodClicked: () -> Unit,
    onLicensePlatesClicked: () -> Unit,
    route: ParkingDestinations.Details,
    location: Parking4411Location?,
    plate: LicensePlate?,
    enabled: Boolean,
    expanded: Boolean,
) {
    // This scope is cancelled when this composable leaves composition, and it is handed to the
    // fetch below.
    val coroutineScope = rememberCoroutineScope()
    val viewModel = hiltViewModel<ParkingDetailsViewModel>()

    // The sheet state starts at Expanded, and collectState derives from it the state object that
    // is passed to ShowParkingDetails.
    val sheetState = rememberParkingDetailsBottomSheetAnimation(SheetState2.Expanded, { true })
    // Keyed on onDismiss, so a new callback from the caller gives a new back lambda instead of
    // calling a stale one.
    val onBack = remember(onDismiss) { { onDismiss() } }
    BackHandler(onBack = onBack)

    val bottomSheetState = collectState(sheetState)

    // Re-runs the fetch whenever route changes, and the previous effect is cancelled first.
    LaunchedEffect(route) {
        ParkingDetailsFetchCoroutine(coroutineScope, route, viewModel)(this)
    }

    // Runs once per entry into composition, and the 250 ms wait comes before the expand animation.
    LaunchedEffect(Unit) {
        delay(250.milliseconds)
        bottomSheetState.holder.animateTo(SheetState2.Expanded)
    }

    ShowParkingDetails(
        modifier = modifier,
        state = state,
        onZoneClicked = onZoneCodeClicked,
        onDismiss = onDismiss,
        onPaymentMethodClicked = onPaymentMethodClicked,
        onLicensePlatesClicked = onLicensePlatesClicked,
        onSessionStart = onSessionStart,
        navigation = navigation,
        bottomSheetState,
        location = location,
        plate = plate,
        enabled = enabled,
        expanded = expanded
    )
}

/** [ParkingDetailsRoute] under the names the Details destination (ParkingDetailsDestination) gives its arguments. */
@Composable
internal fun ParkingDetailsRoute(
    modifier: Modifier?,
    uiState: ParkingDetailsViewModel.UiState,
    onBack: () -> Any?,
    onReport: () -> Any?,
    onStart: () -> Any?,
    onNavToPredefined: MultiActionFunction?,
    onNavBack: () -> Any?,
    navigateToAccountInfo: () -> Any?,
    destination: ParkingDestinations.Details,
    location: Parking4411Location?,
    licensePlate: LicensePlate?,
    paymentMethodType: Boolean,
    isInParkingZone: Boolean,
) = ParkingDetailsRoute(modifier ?: Modifier, state = uiState, { onReport() }, { onBack() }, { onStart() }, onNavToPredefined,
    { onNavBack() }, { navigateToAccountInfo() }, destination, location, licensePlate, paymentMethodType, isInParkingZone)
