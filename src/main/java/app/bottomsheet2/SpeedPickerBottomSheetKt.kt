/*
 * Provides two composables for picking a speed: one wraps screen content in a modal bottom sheet
 * whose visibility follows the view model's sheet state, and the other builds that sheet's header
 * and body. The wrapper collects UI state and starts a show or hide effect for each expanded or
 * hidden state. The content composable builds the speed labels and passes them, with one
 * remembered picker state, to both the header and the body.
 */
@file:JvmName("SpeedPickerBottomSheetKt")
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.language.LocaleStringResources.stringResourceLocale
import app.theme.ColorResources
import app.ui.buttons.rememberPickerState
import nl.talririx.R

@Composable
fun SpeedPickerBottomSheet(
    modifier: Modifier = Modifier,
    speedPickerBottomSheetViewModel: CustomRouteViewModel,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val uiState = speedPickerBottomSheetViewModel.uiState.collectAsState()

    // Because confirmValueChange always returns false, drags and scrim taps cannot change the
    // sheet; visibility changes come from the effects below.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false }
    )

    // Each branch is its own call site, so its LaunchedEffect keyed on true starts when that
    // branch is entered and is cancelled when the state moves to another branch; any other state
    // launches nothing.
    when (uiState.value.state) {
        is CustomRouteViewModel.CustomRouteSheetState.CustomRouteExpandedState -> LaunchedEffect(true) {
            CustomRouteShowEffect(scope, bottomSheetState).show()
        }

        is CustomRouteViewModel.CustomRouteSheetState.CustomRouteHiddenState -> LaunchedEffect(true) {
            SheetHideLauncher(scope, bottomSheetState).hide()
        }

        else -> Unit
    }

    val customScrimAlpha = 0.6f
    val state = ColorResources.LocalColors.current

    ModalBottomSheetLayout(
        sheetContent = {
            SpeedPickerSheetLayout(speedPickerBottomSheetViewModel)
        },
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetElevation = ModalBottomSheetDefaults.Elevation,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = state.resolveColor().copy(alpha = customScrimAlpha)
    ) {
        content()
    }
}

@Composable
fun SpeedPickerBottomSheetContent(
    modifier: Modifier = Modifier,
    speedPickerBottomSheetViewModel: CustomRouteViewModel
) {
    val uiState = speedPickerBottomSheetViewModel.uiState.collectAsState()

    val metricString = " ${stringResourceLocale(R.string.view_statistics_speed_metric)}"

    val speedList = ArrayList<String>()
    // The range 0..50 gives 51 labels, each made of the number followed by the space-prefixed unit
    // string.
    for (i in 0..50 step 1) {
        speedList.add("$i$metricString")
    }

    // A single picker state is handed to both the header and the body, so both work on the same
    // picker.
    val pickerState = rememberPickerState()

    NonSwipeableBottomSheet(
        header = {
            SpeedPickerSheetContent(Modifier, speedPickerBottomSheetViewModel, pickerState, metricString).invoke(currentComposer, 0)

        },
        content = {
            SpeedLimitTextContent(speedPickerBottomSheetViewModel, Modifier, speedList, pickerState).invoke(currentComposer, 0)
        }
    )
}
