/*
 * Composes the parking sheet layer inside a BoxWithConstraints: it installs a back handler, then
 * slides the whole sheet in from and out to the bottom as sheetVisible changes. The drawing itself
 * is left to ParkingBottomSheetVisibility, which gets every field along with the box scope. invoke
 * talks to the Composer directly, so it follows the composer's change-flag and skipping protocol,
 * and it wraps its body in trace events only while a trace is recording.
 */
package parking.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import sheet.BottomSheetState

/**
 * Only toastState, onAction and sheetVisible are read here; every other field is passed through
 * unchanged to ParkingBottomSheetVisibility.
 */
class ParkingBottomSheetContent2(
    val toastState: ParkingBottomSheetViewModel.BottomSheetUiState,
    val onAction: () -> Unit,
    val sheetVisible: Boolean,
    val sheetEnabled: Boolean,
    val sheetState: BottomSheetState<BottomSheetValue>,
    val modifier: Modifier.Companion,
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
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
        var changed = p3
        val boxScope = p1
        // When both bits of mask 6 are zero, the caller gave no change information for boxScope,
        // so the composer is asked: 4 marks it changed, 2 marks it the same.
        if ((changed and 6) == 0) {
            changed =
                changed or (if (p2.changed(boxScope)) 4 else 2)
        }
        // Worked example: p3 = 16 with an unchanged boxScope gives 16 or 2 = 18, and 18 and 19 =
        // 18, so the body is skipped if the composer is skipping; with a changed scope, 20 and 19
        // = 16 and the body runs.
        if ((changed and 19) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -79515353,
                    changed,
                    -1,
                    "nl.talririx.fmx.composables.parking.ParkingBottomSheet.<anonymous> (ParkingBottomSheet.kt:86)"
                )
            }
            // The back press is intercepted only while the toast action is Shown; otherwise
            // BackHandler is disabled and the press goes elsewhere.
            val backEnabled = toastState.toastAction is ParkingBottomSheetViewModel.ToastAction.Shown
            // Keyed on onAction, the same wrapper lambda is kept until onAction changes, so
            // BackHandler does not get a new callback on each recomposition.
            val onBack = remember(onAction) { { onAction() } }
            BackHandler(backEnabled, onBack)
            val visible = if (sheetVisible) {
                // the content is read here but does not change the visibility
                toastState.sheetContent
                true
            } else {
                false
            }
            // Returning the full height starts the sheet one full height below its place, that is,
            // fully off the bottom edge.
            val enterOffset = remember { { fullHeight: Int -> fullHeight } }
            val enterTransition = slideInVertically(initialOffsetY = enterOffset)
            // Only the exit uses a 750 ms tween; the enter slide keeps its default spec.
            val exitSpec = tween<IntOffset>(durationMillis = 750)
            val exitOffset = remember { { fullHeight: Int -> fullHeight } }
            AnimatedVisibility(
                visible = visible,
                enter = enterTransition,
                exit = slideOutVertically(
                    animationSpec = exitSpec,
                    targetOffsetY = exitOffset
                ),
                content = rememberComposableLambda(
                    -561324721,
                    true,
                    ParkingBottomSheetVisibility(
                        boxScope,
                        sheetEnabled,
                        sheetState,
                        modifier,
                        toastState,
                        onAction,
                        heightState,
                        insets,
                        onCloseAction,
                        onSecondaryAction,
                        onTertiaryAction,
                        onQuaternaryAction,
                        scope,
                        onSheetStateChanged,
                        onToastAction,
                        onMessage,
                        navController
                    )
                ) as @Composable AnimatedVisibilityScope.() -> Unit
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
