/*
 * Builds the settings home screen as one scrolling column of grouped sections, fed from the
 * uiState of SettingsHomeViewModel. SettingsContent collects that state and passes plain values
 * (isPro, isDebug, alertsActive, the vehicle profile) down to the section composables, none of
 * which holds a view model itself. Most row clicks travel back up as lambdas that SettingsContent
 * turns into a single SettingsDestination object for onScreenStateChanged. The debug switch
 * instead calls the view model's onDebugModeCheckChanged and keeps its own local checked value.
 * The scroll position is reported upward on each recomposition.
 */
package settings.general

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.dialogs5.ConfirmationDialogViewModel
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent as OnLifecycleEventEffect
import app.ui.items.StyledTextItem
import listitem.HeaderItem
import listitem.SwitchItem
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.models.enums.SoundPacks
import app.elbenia.ElbeNiaDialogViewModel
import app.navigation4.SettingsDestination
import settings.almostProTrailingIcon
import settings.listItemSpacing
import settings.screenHorizontalPadding
import settings.themeColorValue

/**
 * Scrollable root of the settings screen. Sections appear in the order below. Each row only
 * reports its destination through onScreenStateChanged, and the caller handles what happens
 * next.
 */
@Composable
fun SettingsContent(modifier: Modifier, settingsViewModel: SettingsHomeViewModel, elbeNiaDialogViewModel: ElbeNiaDialogViewModel, confirmationDialogViewModel: ConfirmationDialogViewModel, onScreenStateChanged: (SettingsDestination) -> Unit, onUserIsScrolling: (Boolean) -> Unit) {
    val context = LocalContext.current

        // Each new uiState emission recomposes this function, and every section reads from that
        // one snapshot, so the flags in all sections stay consistent with each other.
        val state by settingsViewModel.uiState.collectAsState()

        val scrollState = rememberScrollState()

        // This runs during composition, and it reads scrollState.value there, so any scroll change
        // triggers a recomposition and a new call. For example, at the top the value is 0 and
        // false is reported; after scrolling down even 1 pixel, true is reported.
        onUserIsScrolling(scrollState.value > 0)

        // Keying remember on both view models keeps the same handler instance across
        // recompositions. A new one is built only when either view model instance changes.
        OnLifecycleEventEffect(onEvent = remember(settingsViewModel, confirmationDialogViewModel) { SettingsResumeHandler(settingsViewModel, confirmationDialogViewModel) })

        // Modifier order matters here: the background is drawn over the full size, including the
        // horizontal padding. verticalScroll comes last, so the scrolling content sits inside that
        // padding.
        Column(modifier = modifier
            .fillMaxSize()
            .background(themeColorValue())
            .padding(horizontal = screenHorizontalPadding())
            .verticalScroll(scrollState), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // The developer section is placed first. It composes nothing unless isDeveloper or
            // alwaysShowDebug is true, so for most states the sound section is the top of the
            // list.
            SettingsEmployee(isDeveloper = state.isDeveloper, isDebug = state.isDebug, alwaysShowDebug = state.alwaysShowDebug, onDebugModeCheckChanged = settingsViewModel::onDebugModeCheckChanged)

            SettingsContentSound(onElbeNiaClicked = { elbeNiaDialogViewModel.selectElbeNia(it, null) }, onSoundOptionsClicked = { onScreenStateChanged(SettingsDestination.SoundSettingsDestination.INSTANCE) }, onSpeechAndSoundpacksClicked = { onScreenStateChanged(SettingsDestination.SpeechAndSoundpacksDestination.INSTANCE) })

            // A fresh Modifier is passed here, so the modifier given to SettingsContent reaches
            // only the outer Column and not this section.
            SettingsDrive(modifier = Modifier, alertsActive = state.alertsActive, isPro = state.isPro, onWarningClicked = { onScreenStateChanged(SettingsDestination.WarningHomeDestination.INSTANCE) }, onAlertsClicked = { onScreenStateChanged(SettingsDestination.AlertsDestination.INSTANCE) }, onAutoStartClicked = { onScreenStateChanged(SettingsDestination.AutostartDestination.INSTANCE) }, onMapViewClicked = { onScreenStateChanged(SettingsDestination.MapViewDestination.INSTANCE) }, onNavigationClicked = { onScreenStateChanged(SettingsDestination.NavigationDestination.INSTANCE) })

            // The route-information callback is wired to the traffic bar row inside SettingsPro
            // and leads to LookAheadDestination.
            SettingsPro(isPro = state.isPro, onFocusModeClicked = { onScreenStateChanged(SettingsDestination.FocusModeDestination.INSTANCE) }, onRouteInformationClicked = { onScreenStateChanged(SettingsDestination.LookAheadDestination.INSTANCE) }, onCurrentSpeedClicked = { onScreenStateChanged(SettingsDestination.CurrentSpeedDestination.INSTANCE) }, onOverlayClicked = { onScreenStateChanged(SettingsDestination.OverlayDestination.INSTANCE) })

            // state.currentVehicleType goes in as vehicleProfile, and SettingsGeneral renders it
            // as the trailing content of the my-vehicle row.
            SettingsGeneral(onParkingClicked = { onScreenStateChanged(SettingsDestination.ParkingDestination.INSTANCE) }, onDisplayClicked = { onScreenStateChanged(SettingsDestination.DisplaysDestination.INSTANCE) }, onMyVehicleClicked = { onScreenStateChanged(SettingsDestination.MyVehicleDestination.INSTANCE) }, onLanguageClicked = { onScreenStateChanged(SettingsDestination.LanguageDestination.INSTANCE) }, onAdsClicked = { onScreenStateChanged(SettingsDestination.AdsDestination.INSTANCE) }, isPro = state.isPro, vehicleProfile = state.currentVehicleType)

            // The top padding is applied before the clip, so the 15dp gap stays outside the
            // rounded shape and only the row itself gets the container corners.
            StyledTextItem(modifier = Modifier
                .padding(top = 15.dp)
                .clip(RoundedCornerShape(FMXTheme.dimensions.corners.container)), text = stringResourceLocale(R.string.advanced), onClick = { onScreenStateChanged(SettingsDestination.AdvancedDestination.INSTANCE) })

            // This leaves 70dp of empty space after the Advanced row at the end of the scrollable
            // content.
            Spacer(modifier = Modifier.height(70.dp))
        }
}

/**
 * Lays out a sound header above one rounded group of two navigation rows, with an optional
 * animated ElbeNia item beneath them. The two rows just forward their clicks. onElbeNiaClicked
 * receives the SoundPacks value the item was built with.
 */
@Composable
fun SettingsContentSound(modifier: Modifier = Modifier, elbeNiaState: Boolean = false, onElbeNiaClicked: (SoundPacks) -> Unit, onSoundOptionsClicked: () -> Unit, onSpeechAndSoundpacksClicked: () -> Unit, elbeNia: SoundPacks? = null) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HeaderItem(modifier = modifier, text = stringResourceLocale(R.string.sound))

        // Clipping the inner Column rounds the group as a whole rather than each row. spacedBy
        // inserts listItemSpacing between the rows.
        Column(modifier = modifier.clip(RoundedCornerShape(FMXTheme.dimensions.corners.container)), verticalArrangement = Arrangement.spacedBy(listItemSpacing())) {
            StyledTextItem(text = stringResourceLocale(R.string.sound_options), onClick = onSoundOptionsClicked)

            StyledTextItem(text = stringResourceLocale(R.string.speech_and_soundpacks), onClick = onSpeechAndSoundpacksClicked)
        }

        // With a null elbeNia nothing is composed here, whatever elbeNiaState says. With a
        // pack, elbeNiaState animates it in and out.
        elbeNia?.let {
            AnimatedVisibility(visible = elbeNiaState) {
                ElbeNiaItemContent(elbeNia = it, onElbeNiaSelected = onElbeNiaClicked)
            }
        }
    }
}

/**
 * Builds the drive section. The alerts row shows a DisabledStateTextItem driven by alertsActive.
 * The autostart and map view rows carry almostProTrailingIcon, and their enabled value is the
 * negation of isPro: with isPro true they get enabled = false, and with isPro false they get
 * enabled = true.
 */
@Composable
fun SettingsDrive(modifier: Modifier = Modifier, alertsActive: Boolean, isPro: Boolean, onWarningClicked: () -> Unit, onAlertsClicked: () -> Unit, onAutoStartClicked: () -> Unit, onMapViewClicked: () -> Unit, onNavigationClicked: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HeaderItem(modifier = Modifier, text = stringResourceLocale(R.string.drive))

        Column(modifier = modifier.clip(RoundedCornerShape(FMXTheme.dimensions.corners.container)), verticalArrangement = Arrangement.spacedBy(listItemSpacing())) {
            StyledTextItem(text = stringResourceLocale(R.string.warnings), onClick = onWarningClicked)

            // The trailing item receives only alertsActive, so this row's label stays fixed and
            // just the trailing state follows that flag.
            StyledTextItem(text = stringResourceLocale(R.string.meldingen), trailingIcon = { DisabledStateTextItem(isOn = alertsActive) }, onClick = onAlertsClicked)

            StyledTextItem(text = stringResourceLocale(R.string.fm_one_autostart_title), trailingIcon = almostProTrailingIcon, enabled = !isPro, onClick = onAutoStartClicked)

            StyledTextItem(text = stringResourceLocale(R.string.mapview), trailingIcon = almostProTrailingIcon, enabled = !isPro, onClick = onMapViewClicked)

            StyledTextItem(text = stringResourceLocale(R.string.common_navigation), onClick = onNavigationClicked)
        }
    }
}

/**
 * Shows a developer header and a debug-mode switch. The switch keeps a local copy of its checked
 * value, so it responds at once while the change is passed up through onDebugModeCheckChanged.
 */
@Composable
fun SettingsEmployee(modifier: Modifier = Modifier, isDeveloper: Boolean, isDebug: Boolean, alwaysShowDebug: Boolean, onDebugModeCheckChanged: (Boolean) -> Unit) {
    // remember has no key, so isDebug seeds this only on the first composition. The LaunchedEffect
    // below keeps it in sync after that. The state survives even while the section is hidden.
    val state = remember { mutableStateOf(isDebug) }
    // Whenever isDebug changes, the copy is overwritten with it, so a new value from the caller
    // wins over a local toggle.
    LaunchedEffect(isDebug) { state.value = isDebug }

    // Either flag is enough to show the section. For example, isDeveloper false with
    // alwaysShowDebug true still composes the switch, and only both false hides it.
    if (isDeveloper || alwaysShowDebug) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HeaderItem(modifier = modifier, text = stringResourceLocale(id = R.string.developers))

            // Setting state.value before calling onDebugModeCheckChanged flips the switch
            // immediately. If isDebug later comes back with a different value, the LaunchedEffect
            // overwrites the local value with it.
            SwitchItem(modifier = modifier.clip(RoundedCornerShape(FMXTheme.dimensions.corners.container)), title = stringResourceLocale(R.string.debug_mode), checked = state.value, onCheckedChange = {
                state.value = it
                onDebugModeCheckChanged(it)
            })
        }
    }
}

/**
 * Builds the general section. The my-vehicle row shows the current vehicle profile, the language
 * row shows a country flag built from the local Context, and the ads row follows the same
 * almostProTrailingIcon and enabled = !isPro pattern as the other such rows.
 */
@Composable
fun SettingsGeneral(modifier: Modifier = Modifier, onParkingClicked: () -> Unit, onDisplayClicked: () -> Unit, onMyVehicleClicked: () -> Unit, onLanguageClicked: () -> Unit, onAdsClicked: () -> Unit, isPro: Boolean, vehicleProfile: BaseVehicleProfile) {
    val context = LocalContext.current

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HeaderItem(modifier = modifier, text = stringResourceLocale(R.string.screen_settings_home_general_title))

        Column(modifier = modifier.clip(RoundedCornerShape(FMXTheme.dimensions.corners.container)), verticalArrangement = Arrangement.spacedBy(listItemSpacing())) {
            // VehicleNameItem(vehicle = vehicleProfile) produces a value that is invoked at once
            // with the trailingIcon lambda's receiver, so it draws inside the row's trailing slot.
            StyledTextItem(text = stringResourceLocale(R.string.my_vehicle), trailingIcon = { VehicleNameItem(vehicle = vehicleProfile)(this) }, onClick = onMyVehicleClicked)

            StyledTextItem(text = stringResourceLocale(R.string.common_parking), onClick = onParkingClicked)

            StyledTextItem(text = stringResourceLocale(R.string.display), onClick = onDisplayClicked)

            StyledTextItem(text = stringResourceLocale(R.string.advertisements), trailingIcon = almostProTrailingIcon, enabled = !isPro, onClick = onAdsClicked)

            // The Context read at the top of this function is used only here, for the flag shown
            // next to the language title.
            StyledTextItem(text = stringResourceLocale(R.string.screen_settings_home_language_title), trailingIcon = { CountryFlagItem(context = context) }, onClick = onLanguageClicked)
        }
    }
}

/**
 * All four pro rows use almostProTrailingIcon and enabled = !isPro, so they switch together as
 * isPro changes. Row order is current speed, focus mode, overlay and traffic bar, which does not
 * follow the order of the parameters.
 */
@Composable
fun SettingsPro(modifier: Modifier = Modifier, isPro: Boolean, onFocusModeClicked: () -> Unit, onRouteInformationClicked: () -> Unit, onCurrentSpeedClicked: () -> Unit, onOverlayClicked: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HeaderItem(modifier = modifier, text = stringResourceLocale(R.string.pro_functions))

        Column(modifier = modifier.clip(RoundedCornerShape(FMXTheme.dimensions.corners.container)), verticalArrangement = Arrangement.spacedBy(listItemSpacing())) {
            StyledTextItem(text = stringResourceLocale(R.string.settings_current_speed), trailingIcon = almostProTrailingIcon, enabled = !isPro, onClick = onCurrentSpeedClicked)

            StyledTextItem(text = stringResourceLocale(R.string.focus_mode), trailingIcon = almostProTrailingIcon, enabled = !isPro, onClick = onFocusModeClicked)

            StyledTextItem(text = stringResourceLocale(R.string.common_overlay_settings_new), trailingIcon = almostProTrailingIcon, enabled = !isPro, onClick = onOverlayClicked)

            // This row calls onRouteInformationClicked even though its label is the traffic bar
            // string. The caller maps that click to LookAheadDestination.
            StyledTextItem(text = stringResourceLocale(R.string.traffic_bar), trailingIcon = almostProTrailingIcon, enabled = !isPro, onClick = onRouteInformationClicked)
        }
    }
}
