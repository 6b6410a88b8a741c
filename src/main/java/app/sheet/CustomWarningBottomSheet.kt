/*
 * Shows a warning bottom sheet driven by SignalViewModel's loading value, which is copied on every
 * composition into CustomWarningViewModel and read back from its state flow. Any non-idle state
 * makes the sheet visible and slides it in. Each state change restarts ShowHideSheetEffect with
 * the sheet state, the visibility flag and the signal view model. hideSheet hides the sheet and
 * then sets SignalViewModel's loadingState back to idle.
 */
package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import nl.talririx.fmx.activities.main.SignalViewModel

@OptIn(ExperimentalMaterial3Api::class)
@androidx.compose.runtime.Composable
fun CustomWarningBottomSheet(
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    val viewModel = hiltViewModel<CustomWarningViewModel>()
    val viewModel2 = hiltViewModel<SignalViewModel>()

    // Mirror the signal state into the sheet's view model, falling back to idle.
    val loadingDelegate =
        viewModel2.loading.collectAsState()
    // This runs on every composition, and a null loading value becomes IdleState.instance. A
    // StateFlow ignores a value equal to its current one, so rewriting the same state emits
    // nothing new.
    viewModel.mutableState.value = loadingDelegate.value ?: WarningSheetState.IdleState.instance

    val stateDelegate =
        viewModel.state.collectAsState()

    // Keyed on the state, so each change rebuilds the flag. IdleState gives false and any other
    // state gives true.
    val visibleState = androidx.compose.runtime.remember(stateDelegate.value) {
        androidx.compose.runtime.mutableStateOf(stateDelegate.value !is WarningSheetState.IdleState)
    }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A new state value cancels the running effect and starts it again.
    androidx.compose.runtime.LaunchedEffect(stateDelegate.value) {
        ShowHideSheetEffect(sheetState, visibleState, viewModel2)
    }

    androidx.compose.animation.AnimatedVisibility(
        visible = visibleState.value,
        enter = androidx.compose.animation.slideInVertically(),
        exit = androidx.compose.animation.slideOutVertically(),
        content = {
            CustomWarningSheetContent2(
                modifier = modifier,
                viewModel = viewModel2,
                sheetState = sheetState,
                stateHolder = stateDelegate,
                coroutineScope = coroutineScope
            )(this)
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheet(sheetState: SheetState, viewModel: SignalViewModel) {
    // hide() suspends until the sheet is hidden, so the state is reset only after the hide
    // finishes.
    sheetState.hide()
    viewModel.loadingState.value = WarningSheetState.IdleState.instance
}
