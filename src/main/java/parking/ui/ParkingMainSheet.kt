package parking.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import bottomsheet.BottomSheet
import nl.talririx.R
import parking.ui.ParkingBottomSheetViewModel.SheetState2
import sheet.BottomSheetState

/**
 * The parking sheet of the Main destination (ParkingNavGraphEntry): [ParkingBottomSheetContent] for
 * the sheet's current screen in the custom bottom sheet over the map, shown while [isVisible] (it
 * slides in and out from below). The search header moves the sheet to Search and back to the main
 * state; a dismissed search error clears the result. The sheet can be dragged while [isExpandable].
 */
@Composable
internal fun parkingBottomSheet(
    modifier: Modifier,
    state: ParkingBottomSheetViewModel.ParkingBottomSheetState,
    navController: NavHostController,
    onDismiss: () -> Unit,
    onSearchZoneCode: (String) -> Unit,
    onAnimateSheet: (BottomSheetValue) -> Unit,
    onLicensePlatesClicked: () -> Unit,
    onPaymentMethodClicked: () -> Unit,
    onInvoicesClicked: () -> Unit,
    updateState: (SheetState2) -> Unit,
    isExpandable: Boolean,
    onParkingHistoryClicked: () -> Unit,
    onFaqClicked: () -> Unit,
    isVisible: Boolean,
    scaffoldSheetState: BottomSheetState<BottomSheetValue>,
) {
    AnimatedVisibility(visible = isVisible, enter = slideInVertically { it }, exit = slideOutVertically { it }) {
        BottomSheet(
            modifier = modifier,
            scaffoldState = scaffoldSheetState,
            showDragHandle = isExpandable,
            onDismiss = onDismiss,
            title = stringResource(R.string.common_parking),
            containerColor = Color.Transparent,
            sheetContent = {
                ParkingBottomSheetContent(
                    onParkingHistoryClicked = onParkingHistoryClicked,
                    onLicensePlatesClicked = onLicensePlatesClicked,
                    onPaymentMethodClicked = onPaymentMethodClicked,
                    onInvoicesClicked = onInvoicesClicked,
                    onFaqClicked = onFaqClicked,
                    onSearchClicked = { updateState(SheetState2.Search()) },
                    onSearchCanceled = { updateState(state.mainState) },
                    onSearchZoneCode = onSearchZoneCode,
                    onSearchErrorDismissed = { updateState(SheetState2.Search()) },
                    onAnimateSheet = onAnimateSheet,
                    activeState = state.screen,
                    navController = navController,
                )
            },
            content = {},
        )
    }
}
