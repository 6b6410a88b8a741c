/*
 * Works as the sheet's content lambda. It holds the sheet state, a coroutine scope and the
 * callbacks, and exposes a composable invoke that takes a ColumnScope. On each composition it
 * reads the active state, builds remembered callback objects (FAQ launcher, payment-method action,
 * mute toggle, activation handler) and passes them with the raw callbacks to
 * ParkingBottomSheetContent.
 */
package parking.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class ParkingBottomSheetContentLambda(
    private val bottomSheetState: BottomSheetUiState,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDeactivate: () -> Unit,
    private val scope: CoroutineScope,
    private val onDestinationSelected: (SheetValue) -> Unit,
    private val onItemSelected: (BottomSheetValue) -> Unit,
    private val onUrlClicked: (String) -> Unit,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val context = LocalContext.current
        val modifier = Modifier.navigationBarsPadding()
        // This is read again on every composition, so the content follows the current state held
        // by bottomSheetState.
        val activeState = bottomSheetState.activeState
        // The launcher is created again only if the context changes.
        val faqLauncher = remember(context) { ParkingFaqLauncher(context = context) }
        // Keying on scope and both selection callbacks keeps one instance until any of them
        // changes, so the child receives a stable object.
        val showPaymentMethod = remember(scope, onDestinationSelected, onItemSelected) {
            ActionCallback(
                scope = scope,
                onDestinationSelected = onDestinationSelected,
                onItemSelected = onItemSelected
            )
        }
        // Unlike the payment-method action, this one also depends on bottomSheetState and is
        // rebuilt when it changes.
        val muteToggleAction = remember(scope, onDestinationSelected, onItemSelected, bottomSheetState) {
            MuteToggleAction(
                scope = scope,
                onDestinationSelected = onDestinationSelected,
                onItemSelected = onItemSelected,
                bottomSheetState = bottomSheetState
            )
        }
        // This depends only on onItemSelected, and onDestinationSelected is also passed through
        // unchanged.
        val activatePayment = remember(onItemSelected) {
            ValueCallback(onItemSelected = onItemSelected)
        }
        ParkingBottomSheetContent(
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            onCancel = onCancel,
            onDeactivate = onDeactivate,
            faqLauncher = faqLauncher,
            onShowPaymentMethod = showPaymentMethod,
            onMuteToggleAction = muteToggleAction,
            onUrlClicked = onUrlClicked,
            onActivatePayment = activatePayment,
            onDestinationSelected = onDestinationSelected,
            modifier = modifier,
            activeState = activeState,
            navController = navController
        )
    }
}
