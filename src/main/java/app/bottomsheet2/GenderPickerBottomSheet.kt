/*
 * Wraps screen content in a modal bottom sheet that follows GenderPickerViewModel's state flow. A
 * Visible state launches the show effect and a Dismissed state launches the hide effect, while
 * Idle leaves the sheet as it is. When the sheet itself moves to Hidden, onClose reports this back
 * to the view model. The sheet body is a non-swipeable sheet whose header and picker column share
 * one picker state over three localized gender labels.
 */
package app.bottomsheet2

import app.theme.scrimColor
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.language.LocaleStringResources
import app.theme.ColorResources.LocalColors
import app.ui.buttons.rememberPickerState
import nl.talririx.fmcore.data.enums.Gender

@Composable
fun GenderPickerBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: GenderPickerViewModel,
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    val state = viewModel.uiStateFlow.collectAsState()

    // Every change is accepted; a change to Hidden calls onClose, so the view model runs its close
    // callback and becomes Dismissed.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                if (it == ModalBottomSheetValue.Hidden) viewModel.onClose()
                true
            }
        )

    when (
        state.value.state
    ) {
        is GenderPickerViewModel.GenderPickerState.Visible -> {
            // Keyed on a constant, the effect runs once while this branch stays composed, and
            // starts again only if the state leaves Visible and comes back.
            LaunchedEffect(true) {
                GenderPickerSheetEffect(coroutineScope, sheetState).invoke(this)
            }
        }
        is GenderPickerViewModel.GenderPickerState.Dismissed -> {
            LaunchedEffect(true) {
                GenderSheetHideEffect(coroutineScope, sheetState).hide()
            }
        }
        else -> {}
    }

    // Sheet background and content colors are transparent; the scrim takes the theme scrim color
    // at 60% opacity.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = sheetState,
        sheetContent = { GenderPickerBottomSheetContent(Modifier, viewModel) },
        sheetElevation = ModalBottomSheetDefaults.Elevation,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = scrimColor(LocalColors.current).copy(alpha = 0.6f),
        content = {
            content()
        }
    )
}

@Composable
fun GenderPickerBottomSheetContent(modifier: Modifier, viewModel: GenderPickerViewModel) {

    val genders = listOf(
        LocaleStringResources.stringResourceLocale(Gender.UNKNOWN.stringRes), //unknown
        LocaleStringResources.stringResourceLocale(Gender.MALE.stringRes), //male
        LocaleStringResources.stringResourceLocale(Gender.FEMALE.stringRes), //female
    )

    // The same picker state goes to the header and to the column, tying the done content to the
    // column's picker.
    val pickerState = rememberPickerState()

    NonSwipeableBottomSheet(
            header = {
                GenderPickerDoneContent(modifier, viewModel, pickerState)
            },
            content = {
                GenderPickerColumn(Modifier, ArrayList(genders), pickerState).invoke(currentComposer, 0)
            }
        )
}
