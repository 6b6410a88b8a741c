/*
 * Renders the warning content inside a full-size modal bottom sheet whose colour follows the
 * current sheet state. The class holds the modifier, SignalViewModel, sheet state, state holder
 * and coroutine scope. Its invoke is called from CustomWarningBottomSheet's AnimatedVisibility
 * content block. A dismiss request calls DismissSheetAction with the view model. The scope, sheet
 * state, view model and state all go on to CustomWarningSheetContent.
 */
package app.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.talririx.fmx.activities.main.SignalViewModel
import app.theme.ColorResources
import app.theme2.DimensLocals
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class CustomWarningSheetContent2(
    val modifier: Modifier,
    val viewModel: SignalViewModel,
    val sheetState: SheetState,
    val stateHolder: State<WarningSheetState>,
    val coroutineScope: CoroutineScope,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // Reading stateHolder.value here makes this recompose on each state change. Only
        // ActiveState gets the sheet background, and every other state gets the surface colour.
        val topColor = if (stateHolder.value is WarningSheetState.ActiveState) {
            ColorResources.LocalColors.current.primaryColors.sheetBackground
        } else {
            ColorResources.LocalColors.current.lightDarkColors.surface
        }
        // Padding comes after fillMaxSize, so the sheet fills the space and is then pushed down by
        // sheetTopPadding.
        val containerModifier = modifier.fillMaxSize().padding(
            top = DimensLocals.LocalDimens.current.spacing.sheetTopPadding.dp
        )
        // Only the top corners are rounded, and the bottom corners stay square.
        val containerShape = RoundedCornerShape(
            topStart = 26.6.dp,
            topEnd = 26.6.dp
        )
        // The remember keyed on viewModel keeps one dismiss lambda across recompositions, so the
        // sheet gets a new callback only when the view model changes.
        ModalBottomSheet(
            modifier = containerModifier,
            onDismissRequest = remember(viewModel) { { DismissSheetAction(viewModel) } },
            sheetState = sheetState,
            shape = containerShape,
            containerColor = topColor,
            // The drag handle emits no UI (CustomWarningSheetSingletons.sheetLambda's body).
            dragHandle = {},
            tonalElevation = 0.dp,
            // No inset space on any side (SheetInsetsProvider's body).
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            content = {
                CustomWarningSheetContent(
                    scope = coroutineScope,
                    sheetState = sheetState,
                    viewModel = viewModel,
                    state = stateHolder,
                )
            },
        )
    }
}
