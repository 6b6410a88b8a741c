/*
 * Draws the parking sheet: a toast row above the sheet, then the BottomSheet itself. The toast's
 * vertical offset is animated toward the box's max height minus heightState and four screen
 * paddings. The toast is visible only while the sheet is enabled, not expanded, and the box height
 * is bounded. The sheet body is built from ParkingSubGraphScreen3Content with the callbacks passed
 * through, and the header is a shared singleton lambda.
 */
package parking.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.language.stringResourceLocale
import app.semantics.pxToDp
import bottomsheet.BottomSheet
import kotlinx.coroutines.CoroutineScope
import nl.talririx.R
import sheet.BottomSheetState
import app.theme.horizontalPadding
import app.theme.screenPadding

class ParkingBottomSheetVisibility(
    val boxScope: BoxWithConstraintsScope,
    val sheetEnabled: Boolean,
    val sheetState: BottomSheetState<BottomSheetValue>,
    val modifier: Modifier.Companion,
    val toastState: ParkingBottomSheetViewModel.BottomSheetUiState,
    val onAction: () -> Unit,
    val heightState: MutableState<Dp>,
    val insets: State<WindowInsets>,
    val onCloseAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val onTertiaryAction: () -> Unit,
    val onQuaternaryAction: () -> Unit,
    val scope: CoroutineScope,
    val onSheetStateChanged: (BottomSheetValue) -> Unit,
    val onToastAction: (ParkingBottomSheetViewModel.ToastAction) -> Unit,
    val onMessage: (String) -> Unit,
    val navController: NavHostController,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -561324721,
                p3,
                -1,
                "nl.talririx.fmx.composables.parking.ParkingBottomSheet.<anonymous>.<anonymous> (ParkingBottomSheet.kt:95)"
            )
        }
        // The max height is in pixels and equals Int.MAX_VALUE when the box is not height-bounded,
        // which the toast visibility check below excludes.
        val maxHeight = boxScope.constraints.maxHeight
        // Worked example: if maxHeight converts to 800.dp, heightState is 200.dp and screenPadding
        // is 16.dp, the target is 800 − 200 − 64 = 536.dp; any change of these values moves the
        // toast over 250 ms instead of jumping.
        val offset = animateDpAsState(
            pxToDp(maxHeight) - heightState.value -
                screenPadding() * 4,
            tween(durationMillis = 250),
            "toast offset",
        )
        val toastModifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding())
        val enterSpec = tween<IntOffset>(durationMillis = 250)
        val enterOffset = remember { { fullHeight: Int -> fullHeight } }
        val enterTransition = slideInVertically(enterSpec, enterOffset)
        // The toast's exit waits 1500 ms before its 250 ms slide, so it lingers after its
        // condition turns false, while the enter starts at once.
        val exitSpec = tween<IntOffset>(durationMillis = 250, delayMillis = 1500)
        val exitOffset = remember { { fullHeight: Int -> fullHeight } }
        val exitTransition = slideOutVertically(exitSpec, exitOffset)
        // Reading currentValueState.value here makes the toast's visibility recompose whenever the
        // sheet settles into or out of Expanded.
        AnimatedVisibility(
            visible = sheetEnabled &&
                sheetState.state.draggableState.currentValueState.value != BottomSheetValue.Expanded &&
                maxHeight != Int.MAX_VALUE,
            modifier = toastModifier,
            enter = enterTransition,
            exit = exitTransition,
            content = rememberComposableLambda(
                1943326071,
                true,
                ToastOffsetContent(offset)
            ) as @Composable AnimatedVisibilityScope.() -> Unit
        )
        // this.modifier is the field, since the local shadows it; reading insets.value recomposes
        // the sheet when the window insets change.
        val modifier = this.modifier.padding(insets.value.asPaddingValues())
        // A closed height of zero lets the collapsed sheet leave no visible strip.
        val height = 0.dp
        // The close action stays enabled unless the toast action is an Error.
        val closeActionEnabled = toastState.toastAction !is ParkingBottomSheetViewModel.ToastAction.Error
        val title = stringResourceLocale(R.string.common_parking)
        val sheetContent = rememberComposableLambda(
            174205790,
            true,
            ParkingSubGraphScreen3Content(
                toastState, onCloseAction, onSecondaryAction, onTertiaryAction,
                onQuaternaryAction, scope, onSheetStateChanged, onToastAction, onMessage, navController
            )
        )
        val headerContent = ComposableSingletons__ParkingBottomSheetKt.headerContent
        // The same onAction drives both the sheet's action and the back handler of the layer
        // above.
        BottomSheet(
            modifier = modifier,
            sheetContent = sheetContent,
            sheetState = sheetState,
            closedHeight = height,
            onAction = onAction,
            title = title,
            closeActionIcon = R.drawable.ic_close_action,
            closeActionEnabled = closeActionEnabled,
            titleFontSize = null,
            headerContent = headerContent,
            modalHeaderColor = Color.Transparent,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
