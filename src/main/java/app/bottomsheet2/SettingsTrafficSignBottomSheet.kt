/*
 * Shows traffic sign settings in a modal bottom sheet driven by the view model's state: Dismissed
 * shows the sheet and Idle hides it. Every proposed sheet value change is vetted by a handler
 * built from the view model. The sheet body holds three switch rows, each reading a settings
 * LiveData as a flow and writing back through a suspend setter on the view model.
 */
package app.bottomsheet2

import listitem.SwitchItem as SettingsSwitchRow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.talririx.R
import androidx.lifecycle.asFlow
import app.bottomsheet2.TrafficSignSettingsViewModel as SettingsTrafficSignBottomSheetViewModel
import app.bottomsheet2.TrafficSignSettingsViewModel.TrafficSignSheetState
import app.language.LocaleStringResources.localizedString
import app.callbacks2.SingleArgActionHandler
import app.compose.wrappers2.FMXTheme
import app.theme.screenPadding
import app.theme.scrimColor

/**
 * Caller content is drawn behind the sheet and its scrim.
 */
@Composable
fun SettingsTrafficSignBottomSheet(
    modifier: Modifier,
    viewModel: SettingsTrafficSignBottomSheetViewModel,
    content: @Composable (() -> Unit)
) {
    val coroutineScope = rememberCoroutineScope()

    val collectAsState = viewModel.state.collectAsState();

    val rememberedValue = remember(viewModel) {
        SingleArgActionHandler(viewModel, 4)
    }

    // The target value goes to the handler and the result is cast to Boolean; the sheet moves only
    // when it is true, and a non-Boolean result throws.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { rememberedValue(it) as Boolean }
    )

    val state = collectAsState.value.state

    if (state is TrafficSignSheetState.Dismissed) {
        // With a constant key the effect runs once per entry into this branch. Launching in the
        // outer scope keeps show running even if the effect leaves composition when the state
        // changes.
        LaunchedEffect(true) {
            coroutineScope.launch { sheetState.show() }
        }
    } else if (state is TrafficSignSheetState.Idle) {
        LaunchedEffect(true) {
            coroutineScope.launch { sheetState.hide() }
        }
    }

    val modalBottomSheetDefaults = ModalBottomSheetDefaults.Elevation

    // Scrim is the theme colour at 60% opacity.
    val resolveColorLong = scrimColor(FMXTheme.colors)
    val modifier2 = resolveColorLong.copy(alpha = 0.6f)
    val sheetLayoutScrimcolor = modifier2

    // Transparent sheet colours let the content's own clipped, rounded background give the sheet
    // its look.
    ModalBottomSheetLayout(
        sheetContent = { SettingsTrafficSignBottomSheetContent(Modifier, viewModel) },
        modifier = modifier,
        sheetState = sheetState,
        sheetElevation = modalBottomSheetDefaults,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = sheetLayoutScrimcolor,
        content = { content() }
    )

}

@Composable
fun SettingsTrafficSignBottomSheetContent(modifier: Modifier, viewModel: SettingsTrafficSignBottomSheetViewModel) {
    // Setters run in this scope, as the switch callbacks are not suspend functions.
    val coroutineScope = rememberCoroutineScope()
    val settings = viewModel.settings
    // Each switch reads false until its LiveData emits, and collection pauses while the lifecycle
    // is below started.
    val collectAsState = settings.inArea.asFlow().collectAsStateWithLifecycle(false)
    val collectAsState2 = settings.noAccess.asFlow().collectAsStateWithLifecycle(false)
    val collectAsState3 = settings.other.asFlow().collectAsStateWithLifecycle(false)
    // Clipping comes before background so the fill follows the rounded top corners. Padding comes
    // after it, so the padding sits inside the filled area.
    val modifier2 = modifier.clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
    val modifier3 = modifier2.background(FMXTheme.colors.surface.background)
    val modifier4 = modifier3.padding(
        horizontal = screenPadding(),
        vertical = FMXTheme.dimensions.padding.vertical
    )
    Column(
        modifier = modifier4,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The checked value comes only from the collected flow, so a toggle shows once the
        // setter's change reaches the settings LiveData.
        SettingsSwitchRow(
            onCheckedChange = { checked -> coroutineScope.launch { viewModel.setInAreaEnabled(checked) } },
            title = localizedString(R.string.settings_traffic_sign_in_area),
            checked = collectAsState.value
        )
        SettingsSwitchRow(
            onCheckedChange = { checked -> coroutineScope.launch { viewModel.setNoAccessEnabled(checked) } },
            title = localizedString(R.string.settings_traffic_sign_no_access),
            checked = collectAsState2.value
        )
        SettingsSwitchRow(
            onCheckedChange = { checked -> coroutineScope.launch { viewModel.setOtherEnabled(checked) } },
            title = localizedString(R.string.settings_traffic_sign_other),
            checked = collectAsState3.value
        )
    }
}
