/*
 * Builds the sound settings screen as one vertically scrolling column of sections, each reading
 * the same SoundViewModel.SoundUIState snapshot. SettingsSound creates the scroll state, forwards
 * lifecycle events and scroll status, and lays the sections out in a fixed order. The volume
 * section and the additional options section report changes only through callbacks passed down
 * from SettingsSound. The other sections call SoundViewModel directly or pass it on to their row
 * composables. The shared scroll state also reaches the advanced section, which scrolls to the
 * bottom when the front-speaker switch is turned on.
 */
@file:JvmName("SettingsSoundKt")

package settings.sound

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import app.compose.util.rememberIsPro as rememberProStatus
import app.language.stringResourceLocale
import app.ui.items.DefaultItem
import app.ui.items.NavigationItem
import badges.ProBadge
import listitem.HeaderItem
import listitem.switchItemWithColors
import kotlinx.coroutines.launch
import nl.talririx.R
import app.navigation4.SettingsDestination
import app.compose.wrappers2.FMXTheme
import nl.talririx.models.enums.TalririxDevicesConnected
import app.compose.wrappers2.body

/**
 * Entry point for the screen. The section order below is the on-screen order, and state flows one
 * way: every section renders from state, and changes go out through callbacks or the view model.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SettingsSound(modifier: Modifier = Modifier,onScreenStateChanged: (SettingsDestination) -> Unit,onUserIsScrolling: (Boolean) -> Unit,onLifecycleEvent: (Lifecycle.Event) -> Unit, onPlayTestSound: () -> Unit, onInstallTTS: () -> Unit, onRelativeVolumeTypeChanged: (String) -> Unit, onVolumeChanged: (Float) -> Unit, onSystemVolumeChanged: (Boolean) -> Unit,onSoundAtStartupChanged: (Boolean) -> Unit,onSoundAtCloseChanged: (Boolean) -> Unit,onNoSoundWhenCallingChanged: (Boolean) -> Unit,onProFeatureTapped: () -> Unit, soundViewModel: SoundViewModel = hiltViewModel(), state: SoundViewModel.SoundUIState){
    // Remembered across recompositions and handed to SettingsSoundAdvanced, so that section can
    // drive the scroll position of this column.
    val scroll = rememberScrollState()
    // Runs during composition. Because scroll.value is read here, this composable recomposes as
    // the scroll position changes, so the callback is invoked repeatedly with the same Boolean. It
    // receives false only while the column is at its very top (value 0).
    onUserIsScrolling(scroll.value > 0)
    // Forwards every lifecycle event unchanged and ignores the owner argument.
    OnLifecycleEvent { _, event -> onLifecycleEvent(event) }
    // Padding comes before verticalScroll, so the horizontal screen padding stays fixed while the
    // content scrolls. testTagsAsResourceId = true exposes the testTag values set on descendant
    // rows as resource ids to UI automation.
    Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top,modifier = modifier.fillMaxSize().background(FMXTheme.colors.background.primary).padding(horizontal = FMXTheme.dimensions.padding.screen).verticalScroll(scroll).semantics { testTagsAsResourceId = true }) {
        SettingsVolume(onPlayTestSound=onPlayTestSound, onInstallTTS = onInstallTTS, onSystemVolumeChanged = onSystemVolumeChanged, onVolumeChanged =onVolumeChanged, onRelativeVolumeTypeChanged = onRelativeVolumeTypeChanged, state=state)
        SettingsWarnings(soundViewModel=soundViewModel, state=state,)
        SettingsDeviceVolume(soundViewModel=soundViewModel, state=state,)
        SettingsAdditionalOptions(onSoundAtStartupChanged = onSoundAtStartupChanged, onSoundAtCloseChanged=onSoundAtCloseChanged,onNoSoundWhenCallingChanged = onNoSoundWhenCallingChanged,onScreenStateChanged = onScreenStateChanged,onProFeatureTapped = onProFeatureTapped, state = state)
        SettingsBluetoothProfile(soundViewModel=soundViewModel, state=state)
        SettingsSoundChannel(soundViewModel=soundViewModel, state=state)
        SettingsSoundAdvanced(scrollState = scroll, state=state, soundViewModel=soundViewModel, onScreenStateChanged=onScreenStateChanged)
        // Adds 70dp of empty scrollable space below the last section.
        Spacer(modifier = Modifier.height(70.dp))
    }
}

/**
 * Renders the volume header with a label and a test-sound trigger, then one of two control sets
 * chosen by state.useSystemVolume. It ends with the description line and an optional high-volume
 * warning.
 */
@Composable
fun SettingsVolume(modifier: Modifier =  Modifier,
                   onPlayTestSound: () -> Unit,
                   onInstallTTS: () -> Unit,
                   onSystemVolumeChanged: (Boolean) -> Unit,
                   onVolumeChanged: (Float) -> Unit,
                   onRelativeVolumeTypeChanged: (String) -> Unit,
                   state: SoundViewModel.SoundUIState) {
    Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top,modifier = modifier){
        HeaderItem(
            modifier = Modifier,
            text = stringResourceLocale(id = R.string.settings_header_sound_volume),
            leading = { VolumeLabelText(item = state) },
            trailing = { PlayTestSoundIcon(onClick = onPlayTestSound) }
        )
        // animateContentSize makes the rounded group grow or shrink smoothly when the TTS row or
        // the mode-dependent row appears or disappears.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(FMXTheme.dimensions.cornerRadius.medium))
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.divider),
            horizontalAlignment = Alignment.Start,
        ) {
            // The install-TTS row animates in and out with state.installTTS and is independent of
            // the volume mode.
            AnimatedVisibility(visible = state.installTTS) {
                InstallTtsDataContent(onClick = onInstallTTS)
            }
            switchItemWithColors(
                text = stringResourceLocale(id = R.string.use_system_volume),
                checked = state.useSystemVolume,
                onCheckedChange = onSystemVolumeChanged,
                modifier = Modifier.semantics { testTag = SettingsTags.SYSTEM_VOLUME_CHANGED_BUTTON }
            )
            // The slider shows only when the app volume is used instead of the system volume. Its
            // footer is passed only when additionalText is non-empty; otherwise null is passed so
            // DefaultItem gets no footer content.
            if(!state.useSystemVolume) {
                DefaultItem(
                    modifier = Modifier,
                    horizontalPadding = FMXTheme.dimensions.padding.medium,
                    centerContent = {
                        VolumeSliderItem(
                            item = state,
                            onValueChange = onVolumeChanged
                        )
                    },
                    footer = if (state.volumeItem.volumeDescription.additionalText.isNotEmpty()) {
                        { Text(text = state.volumeItem.volumeDescription.additionalText) }
                    } else {
                        null
                    }
                )
            }
        // This condition is the exact inverse of the one above, so exactly one of the slider row
        // or the relative volume type selector is inside the group at a time.
        if(state.useSystemVolume)
                DefaultItem(
                    horizontalPadding = FMXTheme.dimensions.padding.medium,
                    centerContent = {
                        RelativeVolumeTypeSelector(
                            state = state,
                            onRelativeVolumeTypeChanged = onRelativeVolumeTypeChanged
                        )
                    }
                )
        }
        // The description shows in both volume modes. Its colour depends only on makeRed.
        Text(
            text = state.volumeItem.volumeDescription.description,
            modifier = Modifier.padding(top = FMXTheme.dimensions.padding.medium),
            color = if (state.volumeItem.volumeDescription.makeRed) {
                FMXTheme.colors.content.status.warning
            } else {
                FMXTheme.colors.content.status.neutral
            },
            fontSize = FMXTheme.typography.body.fontSize,
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )
        // The threshold is strictly greater than 90, so a volume of exactly 90f shows no warning
        // and 90.5f does.
        AnimatedVisibility(visible = state.volumeItem.volume > 90f) {
            HighVolumeWarning()
        }
    }
}

/**
 * Shows the speech warning settings as a single row whose behaviour lives in WarningsItemContent,
 * which gets the view model directly.
 */
@Composable
fun SettingsWarnings(modifier: Modifier = Modifier, state: SoundViewModel.SoundUIState, soundViewModel: SoundViewModel){
    Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top,modifier = modifier){
        HeaderItem(text = stringResourceLocale(id = R.string.sound))
        Column(
            modifier = Modifier.clip(RoundedCornerShape(FMXTheme.dimensions.cornerRadius.medium)),
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.divider),
            horizontalAlignment = Alignment.Start,
        ) {
            // The footer lambda is always supplied. Only its content hides, via
            // AnimatedVisibility, while speechCommandsState.description is null.
            DefaultItem(
                horizontalPadding = FMXTheme.dimensions.spacing.itemPadding,
                centerContent = {
                    WarningsItemContent(
                        state = state,
                        soundViewModel = soundViewModel
                    )
                },
                footer = {
                    AnimatedVisibility(visible = state.speechCommandsState.description != null) {
                        DescriptionTextContent(state = state)
                    }
                }
            )
        }
    }
}

/**
 * Shows a device volume control whose header depends on how many devices are connected.
 */
@Composable
fun SettingsDeviceVolume(modifier: Modifier = Modifier, state: SoundViewModel.SoundUIState, soundViewModel: SoundViewModel) {
    // NONE returns from the composable before anything is emitted, so the whole section, header
    // included, disappears. ONE and TWO get their own titles. Any other value falls to else and
    // uses the combined title.
    val title = when (state.devicesConnectedState) {
        TalririxDevicesConnected.NONE -> return
        TalririxDevicesConnected.ONE -> stringResourceLocale(id = R.string.fm_one_volume)
        TalririxDevicesConnected.TWO -> stringResourceLocale(id = R.string.fm_two_volume)
        else -> stringResourceLocale(id = R.string.fm_two_and_one_volume)
    }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ){
        HeaderItem(text = title)
        // The clip sits on the single DefaultItem rather than on a wrapping column because this
        // section has only one row.
        DefaultItem(
            modifier = Modifier.clip(RoundedCornerShape(FMXTheme.dimensions.cornerRadius.medium)),
            horizontalPadding = FMXTheme.dimensions.padding.medium,
            centerContent = {
                DeviceVolumeItem(
                    state = state,
                    viewModel = soundViewModel
                )
            }
        )
    }
}

/**
 * isPro defaults to the current value of rememberProStatus() at each composition of the call site.
 * A caller can pass its own value to override it.
 */
@Composable
fun SettingsAdditionalOptions(modifier: Modifier = Modifier, onSoundAtStartupChanged: (Boolean) -> Unit,onSoundAtCloseChanged: (Boolean) -> Unit,onNoSoundWhenCallingChanged: (Boolean) -> Unit,onScreenStateChanged: (SettingsDestination) -> Unit,onProFeatureTapped: () -> Unit, state: SoundViewModel.SoundUIState,isPro: Boolean = rememberProStatus().value){
    Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top,modifier = modifier){
        HeaderItem(modifier = Modifier, text = stringResourceLocale(id = R.string.settings_header_extra_options))
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(FMXTheme.dimensions.cornerRadius.medium)),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Routes a toggle of the startup-sound switch: pro users change the setting, and
            // anyone else triggers onProFeatureTapped instead.
            val onStartupSoundChecked: (Boolean) -> Unit = { isChecked ->
                if (isPro) {
                    onSoundAtStartupChanged(isChecked)
                } else {
                    onProFeatureTapped()
                }
            }
            // This is the only switch in the group that is disabled and badged by pro status.
            switchItemWithColors(
                text = stringResourceLocale(id = R.string.startsound),
                icon = { ProBadge(isPro = isPro) },
                enabled = isPro,
                checked = state.additionalSoundOptions.soundAtStartup,
                onCheckedChange = onStartupSoundChecked
            )
            // The shutdown-sound switch and the mute-while-calling switch below are not gated by
            // isPro and pass their values straight to the callbacks.
            switchItemWithColors(
                text = stringResourceLocale(id = R.string.shutdownsound),
                checked = state.additionalSoundOptions.soundAtClose,
                onCheckedChange = onSoundAtCloseChanged
            )
            switchItemWithColors(
                text = stringResourceLocale(id = R.string.mute_sounds_while_calling_title),
                checked = state.additionalSoundOptions.noSoundAtCalling,
                onCheckedChange = onNoSoundWhenCallingChanged,)
            // Shows a pro badge, but its click navigates to the vibration destination whatever the
            // value of isPro.
            NavigationItem(
                modifier = Modifier.semantics { testTag = SettingsTags.SOUND_VIBRATION_BUTTON },
                description = stringResourceLocale(id = R.string.screen_settings_volume_vibrate_title),
                trailingContent = { ProBadge(isPro = isPro) },
                onClick = { onScreenStateChanged(SettingsDestination.SoundSettingsDestination.VibrationDestination.INSTANCE) },
            )
        }
    }
}

/**
 * Single-row section that hands both state and the view model to BluetoothProfileItem, which
 * handles its own changes.
 */
@Composable
fun SettingsBluetoothProfile(modifier: Modifier = Modifier, state: SoundViewModel.SoundUIState, soundViewModel: SoundViewModel){
    Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top, modifier= modifier){
        HeaderItem(text = stringResourceLocale(id = R.string.common_bluetooth_profile))
        Column(
            modifier = Modifier.clip(RoundedCornerShape(FMXTheme.dimensions.cornerRadius.medium)),
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.divider),
            horizontalAlignment = Alignment.Start,
        ) {
            DefaultItem(
                horizontalPadding = FMXTheme.dimensions.spacing.itemPadding,
                centerContent = {
                    BluetoothProfileItem(
                        state = state,
                        viewModel = soundViewModel
                    )
                }
            )
        }
    }
}

/**
 * Single-row section for choosing the forced audio stream. The semantics block on the outer column
 * is empty and asks for no merging of descendants.
 */
@Composable
fun SettingsSoundChannel(modifier: Modifier = Modifier, state: SoundViewModel.SoundUIState, soundViewModel: SoundViewModel){
    Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top,modifier = modifier.semantics(mergeDescendants = false){}){
        HeaderItem(text = stringResourceLocale(id = R.string.force_audio_stream))
        Column(
            modifier = Modifier.clip(RoundedCornerShape(FMXTheme.dimensions.cornerRadius.medium)),
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.divider),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each time the content lambda runs, it builds a new SettingsSoundChannelItem from
            // state and the view model and calls invoke() with that instance as receiver.
            DefaultItem(
                horizontalPadding = FMXTheme.dimensions.spacing.itemPadding,
                centerContent = {
                    with(SettingsSoundChannelItem(state, soundViewModel)) { invoke() }
                }
            )
        }
    }
}

/**
 * Advanced options: a link to the force-speaker screen, the front-speaker fix switch with its
 * expandable content, and the audio ducking switch with its description.
 */
@Composable
fun SettingsSoundAdvanced(modifier: Modifier = Modifier, scrollState: ScrollState, state: SoundViewModel.SoundUIState, soundViewModel: SoundViewModel, onScreenStateChanged: (SettingsDestination) -> Unit){
    // Supplies the scope for the suspend calls in the front-speaker handler. Coroutines launched
    // in it are cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top, modifier=modifier){
        HeaderItem(text = stringResourceLocale(id = R.string.advanced))
        Column(
            modifier = Modifier.clip(RoundedCornerShape(FMXTheme.dimensions.cornerRadius.medium)),
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.divider),
            horizontalAlignment = Alignment.Start,
        ) {
            // The trailing status comes from state through AdvancedStatusItem. The click only asks
            // the caller to change destination.
            NavigationItem(
                description = stringResourceLocale(id = R.string.screen_settings_volume_force_speaker_title),
                trailingContent = { AdvancedStatusItem(item = state) },
                onClick = { onScreenStateChanged(SettingsDestination.SoundSettingsDestination.ForcePhoneSpeakerDestination.INSTANCE) },
            )
            // The handler never writes checked itself. The switch shows state.audioDelay.enabled,
            // so it flips only once the view model updates that state. Enabling runs
            // resetToggle(true) and then animates to the current bottom of the shared scroll, in
            // that order inside one coroutine. Disabling runs resetToggle(false) and then
            // evaluateIfUserCanToggle(false), also in order.
            val checkFrontSpeaker: (Boolean) -> Unit = { isChecked ->
                if (isChecked) {
                    coroutineScope.launch {
                        soundViewModel.resetToggle(true)
                        scrollState.animateScrollTo(value = scrollState.maxValue)
                    }
                } else {
                    coroutineScope.launch {
                        soundViewModel.resetToggle(false)
                        soundViewModel.evaluateIfUserCanToggle(useFrontSpeakerFix = false)
                    }

                }
            }
            switchItemWithColors(
                text = stringResourceLocale(id = R.string.screen_settings_volume_frontspeaker_fix), onCheckedChange = checkFrontSpeaker,
                checked = state.audioDelay.enabled,
                modifier = Modifier.semantics { testTag = SettingsTags.FORCE_EARPIECE_BUTTON }
            )
            // The extra advanced controls follow the same flag as the switch above, so they appear
            // only after the view model reports the fix as enabled.
            AnimatedVisibility(visible = state.audioDelay.enabled) {
                AdvancedSectionContent(item = state, viewModel = soundViewModel)
            }
            // Writes the new ducking value straight to the view model. The switch reflects
            // state.audioDucking rather than a local value.
            val onAudioDuckingChanged: (Boolean) -> Unit = { isChecked -> soundViewModel.setAudioDucking(isChecked) }
            switchItemWithColors(text = stringResourceLocale(id = R.string.screen_settings_audio_ducking_title),onCheckedChange = onAudioDuckingChanged, checked = state.audioDucking)
        }
        // Placed outside the clipped group, so this ducking description is always visible below
        // the rounded rows.
        Text(
            text = stringResourceLocale(id = R.string.screen_settings_audio_ducking_desc),
            modifier = Modifier.padding(top = FMXTheme.dimensions.padding.medium),
            color = FMXTheme.colors.textSecondary,
            fontSize = FMXTheme.typography.body.fontSize,
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )
    }
}
