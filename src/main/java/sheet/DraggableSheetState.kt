package sheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.onboarding.landing.LandingSheetValue

/**
 * The landing screen's sheet state, on a material3 standard sheet: collapsed is the sheet's
 * partially expanded state, which a 0 dp peek height hides.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DraggableSheetState(val sheetState: SheetState) {
    suspend fun expand() = sheetState.expand()

    suspend fun collapse() = sheetState.partialExpand()
}

/** The sheet controller a landing sheet layout is drawn with. */
@OptIn(ExperimentalMaterial3Api::class)
class SheetController(val scaffoldState: BottomSheetScaffoldState)

@OptIn(ExperimentalMaterial3Api::class)
private fun SheetValue.toLanding(): LandingSheetValue =
    if (this == SheetValue.Expanded) LandingSheetValue.Expanded else LandingSheetValue.Collapsed

/**
 * A sheet starting at [initialValue]; a drag or call to a new value goes through [confirmValueChange],
 * and [onValueChanged] hears each accepted move (from, to).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberDraggableSheetState(
    initialValue: LandingSheetValue,
    confirmValueChange: (LandingSheetValue) -> Boolean,
    onValueChanged: (LandingSheetValue, LandingSheetValue) -> Unit,
): DraggableSheetState {
    val current = remember { mutableStateOf(initialValue) }
    val state = rememberStandardBottomSheetState(
        initialValue = if (initialValue == LandingSheetValue.Expanded) SheetValue.Expanded else SheetValue.PartiallyExpanded,
        confirmValueChange = { value ->
            val target = value.toLanding()
            confirmValueChange(target).also { accepted ->
                if (accepted && target != current.value) {
                    onValueChanged(current.value, target)
                    current.value = target
                }
            }
        },
    )
    return DraggableSheetState(state)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberSheetController(state: DraggableSheetState): SheetController =
    SheetController(rememberBottomSheetScaffoldState(bottomSheetState = state.sheetState))
