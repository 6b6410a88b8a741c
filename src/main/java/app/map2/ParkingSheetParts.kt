package app.map2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import logging.LogCategory
import logging.LogProvider
import logging.log
import nl.talririx.parking.domain.navigation.ParkingDestinations
import parking.ui.ParkingBottomSheetViewModel
import payment.PaymentAppsHandler

/** The add-payment-method toast of the parking sheet for the sheet's current main state. */
@Composable
internal fun AnimatedVisibilityScope.ParkingBottomSheetContent(
    fragment: MapFragment,
    model: ParkingBottomSheetViewModel,
    sheetState: ParkingBottomSheetViewModel.SheetState2,
) {
    val state = rememberUpdatedState(sheetState)
    with(remember(fragment, model) { ParkingBottomSheetContent(fragment, model, state) }) { Content() }
}

/** The parking sheet settled on another destination: the camera zooms to it ([ParkingZoomCoroutine]). */
internal fun parkingDestinationChange(saveParkingDestinations: ParkingDestinations, context: Context, fragment: MapFragment) =
    ParkingZoomCoroutine(mutableStateOf(saveParkingDestinations), fragment, context)

/** Logs each payment app state the parking sheet shows, for as long as the sheet is composed. */
internal suspend fun observePaymentAppState(context: Context, state: State<PaymentAppsHandler.PaymentAppState>) {
    snapshotFlow { state.value }.collect {
        log(LogProvider.forCategory(LogCategory.PARKING), "Parking sheet payment app state: ${it.javaClass.simpleName}")
    }
}
