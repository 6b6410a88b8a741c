/*
 * Composable wrapper for the parking bottom sheet. It derives a sheet height from the scaffold's
 * current sheet value and keeps a live reference to the keyboard insets and a composition-bound
 * coroutine scope. It forwards these, with the caller's state and callbacks, to
 * ParkingBottomSheetContent2 inside a full-size centered box.
 */
package parking.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import sheet.BottomSheetState
import parking.state.ParkingSheetUiState

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ParkingBottomSheet(
    modifier: Modifier,
    state: ParkingSheetUiState,
    navController: NavHostController,
    onDismiss: () -> Unit,
    onSearchZoneCode: (String) -> Unit,
    onAnimateSheet: (BottomSheetValue) -> Unit,
    onLicensePlatesClicked: () -> Unit,
    onPaymentMethodClicked: () -> Unit,
    onInvoicesClicked: () -> Unit,
    updateState: (sheetState: SheetState2) -> Unit,
    isExpandable: Boolean,
    onParkingHistoryClicked: () -> Unit,
    onStopParkingSession: () -> Unit,
    isVisible: Boolean,
    scaffoldSheetState: BottomSheetState<BottomSheetValue>,
) {
    // The scope is tied to this composition, so coroutines launched from the content are cancelled
    // when the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // rememberUpdatedState keeps one State object and refreshes its value on each recomposition,
    // so readers of imeInsets.value see the current keyboard insets.
    val imeInsets = rememberUpdatedState(newValue = WindowInsets.ime)
    val animPair = scaffoldSheetState.animationPair2

    // Recomputed only when the current sheet value changes: Expanded maps to 0.dp, and any other
    // value uses its own height, e.g. PartiallyExpanded yields PartiallyExpanded.height.
    val sheetHeight by remember(animPair.currentValue) {
        mutableStateOf(value = (if (animPair.currentValue == BottomSheetValue.Expanded) 0.dp else animPair.currentValue.height))
    }

    // The modifier parameter goes to the content, not to this box, which always fills the
    // available size.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ParkingBottomSheetContent2(
            state = state,
            onDismiss = onDismiss,
            isExpandable = isExpandable,
            isVisible = isVisible,
            scaffoldSheetState = scaffoldSheetState,
            modifier = modifier,
            sheetHeight = sheetHeight,
            imeInsets = imeInsets,
            onParkingHistoryClicked = onParkingHistoryClicked,
            onLicensePlatesClicked = onLicensePlatesClicked,
            onPaymentMethodClicked = onPaymentMethodClicked,
            onInvoicesClicked = onInvoicesClicked,
            coroutineScope = coroutineScope,
            onAnimateSheet = onAnimateSheet,
            updateState = updateState,
            onSearchZoneCode = onSearchZoneCode,
            navController = navController
        )
    }
}
