/*
 * Renders the warning sections of a settings screen with Jetpack Compose. Each section draws a
 * header and a clipped, evenly spaced column of text rows. A tap on a row goes to a click handler
 * that is built from the caller's onScreenStateChanged callback and an integer. SettingsWarnings
 * is the scrolling entry point: it reports the scroll position through toggleCallback, reads the
 * pro and banner states, and passes its content to SettingsProBanner along with a shared size
 * state. SettingsWarningsOther keeps one local state that its traffic-camera row and that row's
 * trailing content share.
 */
package settings.warnings

import achievements.ui2.ThunkAction
import settings.alerts.CategoryClickAction
import settings.alerts.ItemClickAction
import settings.alerts.TabClickAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.solvotix.SolvotixLambda
import app.callbacks5.DeferredActionThunk
import app.callbacks5.NavActionDispatch
import app.debugmenu.DebugActions
import app.debugmenu.ElbeNiaActions
import events.ContainerTouchListener
import events.ToggleLambda
import app.theme.mediumArrangement
import app.navigation4.SettingsDestination
import androidx.compose.ui.unit.IntSize
import settings.general.DispatchEventAction
import settings.general.DispatchSecondEventAction
import settings.general.DispatchThirdEventAction
import settings.general.SettingsNavigationAction
import settings.general.SettingsSwitchAction
import settings.general.SettingsToggleAction
import app.ui.items.StyledTextItem
import app.language.stringResourceLocale
import listitem.HeaderItem
import app.navigation4.SettingToggleCallback
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.ReportActionInvoker
import app.ui.settings.SettingsProBanner
import app.talvera.ui.SwitchAction
import app.ui.settings.rememberSettingsProBannerState
import app.compose.util.rememberIsPro
import vehicletype.DispatchLambda
import app.theme.mediumClip

/**
 * Section with two delay rows; the sections below repeat the same layout of header, then a clipped
 * inner column of rows.
 */
@Composable
fun SettingsDelays(modifier: Modifier = Modifier, onScreenStateChanged: (SettingsDestination) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderItem(modifier, stringResourceLocale(R.string.delay_label))

        // Only the inner column gets the mediumClip result built from the caller's modifier, while
        // the outer column and the header use the modifier exactly as passed.
        val itemShape = mediumClip(modifier)
        Column(
            modifier = itemShape,
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start
        ) {
            // Keying remember on onScreenStateChanged keeps one handler instance across
            // recompositions. The row therefore sees the same onClick each time. If the parent
            // passes a different callback, a new handler is built around it.
            StyledTextItem(
                text = stringResourceLocale(R.string.common_traffic_jams),
                onClick = remember(onScreenStateChanged) { ReportTypeAction(onScreenStateChanged, 0) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.report_roadworks_singleline),
                onClick = remember(onScreenStateChanged) { TypedInvokeAction(onScreenStateChanged, 0) }
            )
        }
    }
}

/**
 * Hazard section with eight rows; each handler pairs the same callback with its own integer
 * argument.
 */
@Composable
fun SettingsHazardSituations(modifier: Modifier = Modifier, onScreenStateChanged: (SettingsDestination) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderItem(modifier, stringResourceLocale(R.string.hazard_situations))

        val itemShape = mediumClip(modifier)
        Column(
            modifier = itemShape,
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start
        ) {
            StyledTextItem(
                text = stringResourceLocale(R.string.common_incidents),
                onClick = remember(onScreenStateChanged) { ToggleLambda(onScreenStateChanged, 7) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.report_bumpy_road),
                onClick = remember(onScreenStateChanged) { ReportActionInvoker(onScreenStateChanged, 5) as () -> Unit }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.common_service_vehicles),
                onClick = remember(onScreenStateChanged) { SolvotixLambda(onScreenStateChanged, 4) as () -> Unit }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.wdw_settings_button),
                onClick = remember(onScreenStateChanged) { DeferredActionThunk(onScreenStateChanged, 7) as () -> Unit }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.railway_crossings),
                onClick = remember(onScreenStateChanged) { ContainerTouchListener(onScreenStateChanged, 6) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.animals),
                onClick = remember(onScreenStateChanged) { ThunkAction(onScreenStateChanged, 6) as () -> Unit }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.bridge_openings),
                onClick = remember(onScreenStateChanged) { DebugActions(onScreenStateChanged, 9) as () -> Unit }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.matrix_sign),
                onClick = remember(onScreenStateChanged) { ElbeNiaActions(onScreenStateChanged, 6) as () -> Unit }
            )
        }
    }
}

/**
 * Section with four rows (speed traps, speed cameras, trajectory checks, hotspots); every handler
 * is built with the integer argument 1.
 */
@Composable
fun SettingsDraneZa(
    modifier: Modifier = Modifier,
    onScreenStateChanged: (SettingsDestination) -> Unit,
    onProFeatureClicked: () -> Unit
) {
    rememberIsPro()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderItem(modifier, stringResourceLocale(R.string.screen_settings_warnings_title))

        val itemShape = mediumClip(modifier)
        Column(
            modifier = itemShape,
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start
        ) {
            StyledTextItem(
                text = stringResourceLocale(R.string.common_speed_traps),
                onClick = remember(onScreenStateChanged) { SettingsNavigationAction(onScreenStateChanged, 1) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.common_speed_cams),
                onClick = remember(onScreenStateChanged) { SettingsToggleAction(onScreenStateChanged, 1) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.common_trajectcontroles),
                onClick = remember(onScreenStateChanged) { SettingsSwitchAction(onScreenStateChanged, 1) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.common_hotspots),
                onClick = remember(onScreenStateChanged) { TabClickAction(onScreenStateChanged, 1) }
            )
        }
    }
}

@Composable
@JvmName("settingsWarnings")
fun SettingsWarnings(
  modifier: Modifier = Modifier,
  onScreenStateChanged: (SettingsDestination) -> Unit,
  toggleCallback: SettingToggleCallback,
  onAction: Function0<*>
) {
  // The context is read here during composition because the content lambda below passes it on to
  // SettingsWarningsBannerContent.
  val context = LocalContext.current
  // One scroll state is shared by the banner and the content, so both work from the same scroll
  // position. It also drives the toggleCallback report below.
  val scrollState = rememberScrollState()
  // The size state starts as IntSize.Zero. Because it is remembered without keys, it keeps its
  // value for as long as this function stays in composition. The same MutableState instance goes
  // to DispatchLambda and to the content as bannerSize.
  @Suppress("UNCHECKED_CAST")
  val maxScroll = remember { mutableStateOf(IntSize.Zero) }

  // Tells the caller whether the content is scrolled away from the top
  toggleCallback.invoke(scrollState.value > 0)

  // Both states are unwrapped with .value during composition, so a change in either one recomposes
  // this function and passes fresh values to the banner.
  val bannerState = rememberSettingsProBannerState().value
  val isPro = rememberIsPro().value
  // Remembered without keys, so this handler is built once around maxScroll and the integer 8,
  // then kept across recompositions.
  val onScrollToSettings = remember { DispatchLambda(maxScroll, 8) }

  // The banner receives the content as a lambda and decides where to place it. onAction is wrapped
  // in a lambda so that its result, whose type is unknown for Function0<*>, is dropped and the
  // click stays a plain Unit call. onAction is also passed to the content as specialAction.
  SettingsProBanner(
    state = bannerState,
    onProBannerClicked = { onAction() },
    visible = isPro,
    scrollState = scrollState,
    content = {
      SettingsWarningsBannerContent(
        modifier = modifier,
        scrollState = scrollState,
        onClick = onScreenStateChanged,
        specialAction = onAction,
        context = context,
        bannerSize = maxScroll,
      )
    }
  )
}

/**
 * Experimental section with two rows; both handlers use the integer argument 1.
 */
@Composable
fun SettingsWarningsExperimental(modifier: Modifier = Modifier, onScreenStateChanged: (SettingsDestination) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderItem(modifier, stringResourceLocale(R.string.screen_settings_advanced_experimental_title))

        val itemShape = mediumClip(modifier)
        Column(
            modifier = itemShape,
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start
        ) {
            StyledTextItem(
                text = stringResourceLocale(R.string.slow_moving_vehicle),
                onClick = remember(onScreenStateChanged) { ItemClickAction(onScreenStateChanged, 1) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.service_vehicles_flanders),
                onClick = remember(onScreenStateChanged) { CategoryClickAction(onScreenStateChanged, 1) }
            )
        }
    }
}

/**
 * Section for the remaining warning rows; it is the only section here that holds local state.
 */
@Composable
fun SettingsWarningsOther(modifier: Modifier = Modifier, onScreenStateChanged: (SettingsDestination) -> Unit) {
    // Starts as false and, because it is remembered without keys, keeps its value across
    // recompositions even when onScreenStateChanged changes.
    val trafficCamsOn = remember { mutableStateOf(false) }
    
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderItem(modifier, stringResourceLocale(R.string.common_other))

        val itemShape = mediumClip(modifier)
        Column(
            modifier = itemShape,
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike the other rows, this handler takes the integer first and also receives
            // trafficCamsOn. TrafficCamsToggleContent gets the same MutableState instance, so any
            // value one of them writes is what the other reads on the next recomposition. The
            // handler is rebuilt only when the callback changes, and it still holds the same state
            // object.
            StyledTextItem(
                text = stringResourceLocale(R.string.speed_cam_type_traffic_cameras),
                onClick = remember(onScreenStateChanged) { NavActionDispatch(2, onScreenStateChanged, trafficCamsOn) as () -> Unit },
                rightContent = { TrafficCamsToggleContent(trafficCamsOn) }
            )
            // The remaining rows follow the plain pattern, pairing the callback with an integer.
            StyledTextItem(
                text = stringResourceLocale(R.string.maximum_speed),
                onClick = remember(onScreenStateChanged) { SwitchAction(onScreenStateChanged, 8) as () -> Unit }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.valmelix),
                onClick = remember(onScreenStateChanged) { DispatchEventAction(onScreenStateChanged, 1) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.string_130_kmh),
                onClick = remember(onScreenStateChanged) { DispatchSecondEventAction(onScreenStateChanged, 1) }
            )
            StyledTextItem(
                text = stringResourceLocale(R.string.settings_traffic_lights),
                onClick = remember(onScreenStateChanged) { DispatchThirdEventAction(onScreenStateChanged, 1) }
            )
        }
    }
}
