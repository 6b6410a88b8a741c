/*
 * Builds the scrollable settings screen for slow-moving vehicle warnings from two view-model state
 * flows, one for the warning settings and one for test-sound playback. A header toggle shows
 * whether warnings are on. Only while they are on does the screen add a switch for warning about
 * driving slow oneself and a sound-signal picker. The test-sound status text and the play button
 * always follow. Changes go to handler objects built around the view model, and the screen redraws
 * from whatever the flows emit next.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.callbacks5.MultiEventHandler
import app.callbacks6.ToolbarEventHandler
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.navigation4.SettingToggleCallback
import app.ui.buttons.fmButton
import listitem.checkableIconHeaderItem
import listitem.switchItemWithColors
import settings.warnings.PlaySoundText
import settings.warnings.SignalScreenAction
import settings.warnings.SoundSignalSelector
import settings.warnings.WarningsSettingsViewModel
import nl.talririx.R
import app.settings.warnings.slowVehicleIconLambda
import app.theme.itemPadding
import app.theme.mediumSpacing
import app.theme.screenPadding
import app.theme.mediumClip
import app.theme.surfaceColor
import app.theme.accentColor

@Composable
fun SlowVehicleSettings(
    viewModel: WarningsSettingsViewModel,
    modifier: Modifier.Companion,
    onScrolled: SettingToggleCallback
) {
    val scrollState = rememberScrollState()
    // collectAsState turns each flow into Compose state, so every new emission recomposes this
    // function with the fresh values.
    val testSoundUiState = viewModel.testSoundFlow.collectAsState()
    val slowVehicleUiState = viewModel.slowVehicleFlow.collectAsState()
    // This runs on every recomposition. Reading scrollState.value here also makes each scroll
    // trigger a recomposition, so the callback fires again: it gets false at offset 0 and true as
    // soon as the content moves by even one pixel.
    onScrolled(scrollState.value > 0)

    // Padding comes before verticalScroll, so the horizontal inset surrounds the scrolling
    // viewport and does not scroll with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding(), vertical = 0.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The switch mirrors isEnabled from the flow and has no local state. The handler is
        // remembered per viewModel, so recompositions reuse one instance until the view model
        // changes.
        checkableIconHeaderItem(
            modifier = mediumClip(modifier),
            items = listOf(slowVehicleIconLambda),
            title = LocaleStringResources.localizedString(R.string.slow_moving_vehicle_warnings_settings),
            checked = slowVehicleUiState.value.isEnabled,
            onCheckedChange = remember(viewModel) { MultiEventHandler(viewModel, 9) as (Boolean) -> Unit },
            showSwitch = true
        )

        // When warnings are turned off, both items below leave the composition. They come back
        // with their current flow values once the toggle is on again.
        if (slowVehicleUiState.value.isEnabled) {
            switchItemWithColors(
                modifier = modifier
                    .padding(top = itemPadding())
                    .clip(RoundedCornerShape(AppTheme.dimensions.radius.base))
                , onCheckedChange = remember(viewModel) { ToolbarEventHandler(viewModel, 8) as (Boolean) -> Unit },
                text = LocaleStringResources.localizedString(R.string.warn_when_driving_slow),
                checked = slowVehicleUiState.value.warnOnSelf
            )

            // The chosen signal goes to SlowVehicleSignalHandler, which stores the sound
            // preference and refreshes the UI state that drives alertSignal.
            SoundSignalSelector(
            modifier = modifier,
                alertSignal = slowVehicleUiState.value.soundSignal,
                onSignalChanged = remember(viewModel) { SlowVehicleSignalHandler(viewModel) },
                showHeader = false,
                expandable = false,
            )
        }

        // This sits outside the isEnabled check, so the status text and the play button show even
        // while warnings are off.
        PlaySoundText(
            modifier = modifier
                .padding(top = AppTheme.dimensions.spacing.base, bottom = mediumSpacing())
                .align(Alignment.CenterHorizontally),
            isPlaying = testSoundUiState.value.isPlayingTestSound
        )

        // lightColors is the inverse of isPlayingTestSound. The button switches its colouring
        // while a test sound plays and switches back when playback stops.
        fmButton(
            modifier = modifier
                .width(330.dp)
                .requiredHeight(60.dp)
                .align(Alignment.CenterHorizontally),
            text = LocaleStringResources.localizedString(R.string.play_example),
            color = accentColor(),
            icon = R.drawable.ic_play_settings,
            colorize = true,
            lightColors = !testSoundUiState.value.isPlayingTestSound,
            onClick = remember(viewModel) { SignalScreenAction(viewModel, 1) }
        )

        // Adds empty room below the button so the last item can be scrolled clear of the screen's
        // bottom edge.
        Spacer(modifier = modifier.height(70.dp))
    }
}
