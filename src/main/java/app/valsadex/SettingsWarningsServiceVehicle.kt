/*
 * Builds the service-vehicle warnings settings screen in Compose from two view model flows: the
 * service-vehicle state and the test-sound state. A master switch writes the overall enable
 * preference. Only while it is on are the vehicle-type switches shown, and the sound signal
 * selector appears only if at least one type is also on. Each switch passes its own preference key
 * and new value to setServiceVehicleWarning, while every checked position is read back from the
 * collected state. Below that, a label and a play button reflect test-sound playback, and the
 * scroll offset is reported to the caller on each composition.
 */
package app.valsadex

import app.notification.PreferenceKeys
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import buttons.multiToggleButtonListItem
import java.util.Locale
import listitem.checkableIconHeaderItem
import listitem.HeaderItem as headerListItem
import listitem.proSwitchItem
import app.language.stringResourceLocale
import nl.talririx.R
import app.callbacks6.DispatchingAction as NothingClickAction
import app.navigation4.SettingToggleCallback
import app.compose.wrappers2.AppTheme
import settings.warnings.SoundSignalSelector
import settings.warnings.WarningsSettingsViewModel
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import settings.warnings.WarningsSettingsViewModel.ServiceVehicleWarningUIState as ServiceVehicleDisplayState
import settings.warnings.WarningsSettingsViewModel.WarningsSettingsUIState as TestAudioPlaying
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.fontSize
import app.theme.mediumArrangement
import app.theme.mediumSpacing
import app.theme.screenPadding
import app.theme.textSecondaryColor
import app.theme.mediumClip
import app.theme.surfaceColor
import app.theme.accentColor

@Composable
internal fun SettingsWarningsServiceVehicle(
    warningsSettingsViewModel: WarningsSettingsViewModel,
    headerModifier: Modifier.Companion,
    isScrollingPastFirstItem: SettingToggleCallback,
) {
    // The scroll state is remembered, so its pixel offset survives recomposition, and its value is
    // what the scroll report further down compares against zero.
    val scrollState: ScrollState = rememberScrollState()
    // Reading these delegated State values during composition subscribes this function to both
    // flows, so any new emission from the view model recomposes the screen with the latest values.
    val testAudioPlaying: TestAudioPlaying by warningsSettingsViewModel.testSoundFlow
        .collectAsState()
    val state: ServiceVehicleDisplayState by warningsSettingsViewModel.serviceVehicleFlow
        .collectAsState()

    // Reports whether the content has been scrolled away from the top.
    isScrollingPastFirstItem.invoke(scrollState.value > 0)

    // Order matters in this chain: the background is drawn before padding, so it also fills the
    // padded margins. Padding comes before verticalScroll, so the horizontal inset stays fixed
    // while the content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each switch handler is remembered with the view model as its key. A handler is rebuilt
        // only when a different view model instance is passed, not on every recomposition.
        checkableIconHeaderItem(
            modifier = mediumClip(headerModifier),
            onCheckedChange = remember(
                key1 = warningsSettingsViewModel,
            ) {
                { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                    PreferenceKeys.serviceVehicleWarningsEnabled,
                    enabled) }
            },
            items = listOf<@Composable () -> Unit>({ ServiceVehicleComposables.serviceVehicleIcon.invoke(currentComposer, 0) }),
            title = stringResourceLocale(id = R.string.service_vehicle_flanders_warnings_settings),
            showSwitch = true,
            checked = state.isEnabled,
        )
        // When the master switch is off, the type header, all seven type switches and the sound
        // selector are left out of composition entirely, not just hidden.
        if (state.isEnabled) {
            // Header labelling the group of per-type switches, pushed down from the master switch
            // by the screen padding.
            headerListItem(
                modifier = Modifier.padding(top = screenPadding()),
                text = stringResourceLocale(id = R.string.service_vehicle_types),
            )
            // Groups the seven type switches under one clipped container spaced by the theme's
            // medium arrangement, separate from the outer column's spacing.
            Column(
                modifier = mediumClip(headerModifier),
                verticalArrangement = mediumArrangement(),
                horizontalAlignment = Alignment.Start,
            ) {
                // Every type switch follows the same pattern: a remembered handler writes one
                // preference key, and the checked value comes from the matching state field, so
                // the displayed position follows the view model's state rather than the tap
                // itself.
                proSwitchItem(
                    modifier = headerModifier,
                    onCheckedChange = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                            PreferenceKeys.roadsideAssistanceWarningsEnabled,
                            enabled) }
                    },
                    interactive = true,
                    text = stringResourceLocale(id = R.string.roadside_assistance_vehicles),
                    checked = state.roadsideAssistanceIsEnabled,
                )
                // Tow services map to towServiceWarningsEnabled and the towServicesIsEnabled
                // field. Keeping the key and the field paired is what makes the switch show what
                // it writes.
                proSwitchItem(
                    modifier = headerModifier,
                    onCheckedChange = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                            PreferenceKeys.towServiceWarningsEnabled,
                            enabled) }
                    },
                    interactive = true,
                    text = stringResourceLocale(id = R.string.tow_services),
                    checked = state.towServicesIsEnabled,
                )
                // Road inspectors map to roadInspectorWarningsEnabled and roadInspectorsIsEnabled.
                proSwitchItem(
                    modifier = headerModifier,
                    onCheckedChange = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                            PreferenceKeys.roadInspectorWarningsEnabled,
                            enabled) }
                    },
                    interactive = true,
                    text = stringResourceLocale(id = R.string.road_inspectors),
                    checked = state.roadInspectorsIsEnabled,
                )
                // The gritter service maps to gritterServiceWarningsEnabled and
                // gritterServicesIsEnabled.
                proSwitchItem(
                    modifier = headerModifier,
                    onCheckedChange = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                            PreferenceKeys.gritterServiceWarningsEnabled,
                            enabled) }
                    },
                    interactive = true,
                    text = stringResourceLocale(id = R.string.gritter_service),
                    checked = state.gritterServicesIsEnabled,
                )
                // Impact attenuator vehicles map to impactAttenuatorVehicleWarningsEnabled and
                // impactAttenuatorIsEnabled.
                proSwitchItem(
                    modifier = headerModifier,
                    onCheckedChange = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                            PreferenceKeys.impactAttenuatorVehicleWarningsEnabled,
                            enabled) }
                    },
                    interactive = true,
                    text = stringResourceLocale(id = R.string.impact_attenuator_vehicles),
                    checked = state.impactAttenuatorIsEnabled,
                )
                // Mowers map to mowerWarningsEnabled and mowersIsEnabled.
                proSwitchItem(
                    modifier = headerModifier,
                    onCheckedChange = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                            PreferenceKeys.mowerWarningsEnabled,
                            enabled) }
                    },
                    interactive = true,
                    text = stringResourceLocale(id = R.string.mowers),
                    checked = state.mowersIsEnabled,
                )
                // The common service-vehicle key is reflected through the otherIsEnabled field, so
                // this switch covers the types not listed above.
                proSwitchItem(
                    modifier = headerModifier,
                    onCheckedChange = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { enabled: Boolean -> warningsSettingsViewModel.setServiceVehicleWarning(
                            PreferenceKeys.commonServiceVehicleWarningsEnabled,
                            enabled) }
                    },
                    interactive = true,
                    text = stringResourceLocale(id = R.string.service_vehicles_common),
                    checked = state.otherIsEnabled,
                )
            }
            // The sound choice is only offered while at least one vehicle type is enabled.
            if (run {
                    // Reads the flow's current value directly instead of the collected state. The
                    // check is an OR over all seven type flags: for example, only mowers on still
                    // shows the selector, while all seven off hides it.
                    val value: ServiceVehicleDisplayState = warningsSettingsViewModel.serviceVehicleFlow.value
                    value.roadsideAssistanceIsEnabled || value.towServicesIsEnabled || value.roadInspectorsIsEnabled ||
                        value.gritterServicesIsEnabled || value.impactAttenuatorIsEnabled || value.mowersIsEnabled ||
                        value.otherIsEnabled
                }
            ) {
                // Shows the currently chosen signal from state.soundSignal in a non-expandable
                // form. Its change handler is remembered under the view model key, like the
                // switches.
                SoundSignalSelector(
                    modifier = headerModifier,
                    onSignalChanged = remember(
                        key1 = warningsSettingsViewModel,
                    ) {
                        { _: Boolean, _: AlertSignalTypes -> }
                    },
                    expandable = false,
                    alertSignal = state.soundSignal,
                )
            }
        }
        // Shared layout for the playback label: centered within the column, with the top gap taken
        // from the theme dimensions and a medium gap below.
        val modifier: Modifier = Modifier
            .padding(
                top = AppTheme.current.dimens.top,
                bottom = mediumSpacing(),
            )
            .align(Alignment.CenterHorizontally)
        // Taking the delegated value reads the test-sound state in this composition, so the label
        // updates whenever playback starts or stops.
        val value: TestAudioPlaying = testAudioPlaying
        // While no test sound plays, the text is empty rather than removed. Uppercasing with
        // Locale.ROOT applies locale-independent case rules, so the result does not change with
        // the device language.
        Text(
            text = if (value.isPlayingTestSound) stringResourceLocale(id = R.string.test_audio_playing).uppercase(
                locale = Locale.ROOT,
            ) else "",
            modifier = modifier,
            color = textSecondaryColor(),
            fontSize = AppTheme.current.typography.fontSize,
            fontWeight = FontWeight.Bold,
        )
        // Second read of the same test-sound state, used to gate the play button.
        val value2: TestAudioPlaying = testAudioPlaying
        // The button is disabled while a test sound is playing, so playback cannot be started
        // again until the state reports it has stopped. requiredHeight forces 60dp even if the
        // parent offers a different height.
        multiToggleButtonListItem(
            modifier = Modifier
                .width(330.dp)
                .requiredHeight(height = 60.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResourceLocale(id = R.string.play_example),
            icon = R.drawable.ic_play_settings,
            alignText = true,
            enabled = value2.isPlayingTestSound.not(),
            buttonColor = accentColor(),
            listener = remember(
                key1 = warningsSettingsViewModel,
            ) {
                // Built once per view model instance through remember, so the same listener object
                // is reused across recompositions.
                NothingClickAction(
                    warningsSettingsViewModel,
                    12,
                )
            },
        )
        // Leaves 70dp of empty space at the end of the scrollable content, below the play button.
        Spacer(
            modifier = Modifier.height(70.dp),
        )
    }
}
