/*
 * Renders the traffic-jam warning settings as one vertically scrolling column. At the top is a
 * two-page swipeable header with a dot indicator, followed by a main warning switch. While the
 * state reports the warning enabled, two sound switches and an explanatory subtext appear below
 * it. Nothing is remembered here: everything shown is read from TrajectoryWarningUIState, the
 * PagerState and contentSize, and user changes leave only through the callbacks, each tagged
 * SignalScreens.TRAFFIC_JAMS. Flipping the main switch also sends the pager back to page 0 via
 * ScrollToPageAction on the supplied coroutine scope.
 */
package app.settings.trafficjam

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.models.enums.SignalScreens
import listitem.switchItemWithColors
import settings.warnings.SettingsSignalTrajectoryHeaderItem
import settings.warnings.SettingsSignalTrajectoryProgressReportHeaderItem
import settings.warnings.SettingsSmallSignalItem
import settings.warnings.SettingsTrajectoryItem
import settings.warnings.WarningsSettingsViewModel
import kotlin.math.max

/**
 * The isEnabled parameter and state.isEnabled play different roles: the parameter governs whether
 * switches accept input, while state.isEnabled decides whether the sound options exist at all.
 * eventSink is called on every switch click and its return value is discarded.
 */
@Composable
fun BoxScope.TrafficJamWarningContent(
    modifier: Modifier,
    scrollState: ScrollState,
    isEnabled: Boolean,
    state: WarningsSettingsViewModel.TrajectoryWarningUIState,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onTrafficJamSelected: (SignalScreens, Boolean) -> Unit,
    onTrafficJamWarningChanged: (SignalScreens, Boolean) -> Unit,
    eventSink: Function0<*>,
    context: Context,
    onPlaySoundAtBeginningChanged: (SignalScreens, Boolean) -> Unit,
    onPlaySoundAtEndChanged: (SignalScreens, Boolean) -> Unit,
    contentSize: MutableState<IntSize>
) {
    // Padding comes before verticalScroll, so the horizontal screen padding stays fixed at the
    // edges while the content inside it scrolls, and the background covers the padded area too.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FMXTheme.colors.white)
            .padding(horizontal = FMXTheme.dimensions.screenPadding)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            val trafficJam = SettingsSmallSignalItem(
                icon = R.drawable.ic_traffic_jam,
                titleText = stringResource(R.string.common_traffic_jam),
            )
            // Rebuilt on every recomposition with a fixed "1.9" description argument and a freshly
            // constructed TrafficJam report, so page 1 shows nothing taken from state.
            val trajectoryPage2 = SettingsTrajectoryItem(
                titleText = stringResource(R.string.common_traffic_jam),
                description = stringResource(id = R.string.common_km_hud, "1.9"),
                progressColor = FMXTheme.colors.primaryColors.main,
                report = TrafficJam(),
                driveTooFast = false
            )
            // The pager and the indicator share this Box, so the dot row is drawn over the pager,
            // pinned to its bottom centre rather than laid out below it.
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                ) { page ->
                    // Page 0 shows the warning header, page 1 the progress header; a page the
                    // state reports beyond these stays empty.
                    when (page) {
                        // Every display flag here is read from state, so a change to any of them
                        // in the view model recomposes page 0. showHeader uses the same expression
                        // as the main switch's checked value, which keeps the header in step with
                        // that switch.
                        0 -> SettingsSignalTrajectoryHeaderItem(
                            modifier = Modifier,
                            settingsSmallSignalItem = trafficJam,
                            secondaryIconRes = R.drawable.ic_traffic_jam_pin,
                            iconRes = R.drawable.ic_traject_line_orange,
                            showHeader = !isEnabled || state.isEnabled,
                            isVisible = state.showPin,
                            isExpanded = state.showSoundAtBeginning,
                            isSecondaryVisible = state.showSoundAtEnd,
                            isWide = state.soundAtBeginning,
                            showTrajectory = state.soundAtEnd,
                            onSoundClicked = {},
                        )
                        1 -> SettingsSignalTrajectoryProgressReportHeaderItem(
                            modifier = Modifier,
                            item = trajectoryPage2,
                            iconRes = R.drawable.ic_traject_line_orange,
                            secondaryIconRes = R.drawable.ic_traffic_jam_pin,
                        )
                    }

                }
                // Page indicator dots
                Row(
                    modifier = Modifier
                        .padding(bottom = FMXTheme.dimensions.pagerIndicatorBottomPadding)
                        .clip(FMXTheme.shapes.rounded)
                        .background(FMXTheme.colors.systemGrey6.copy(alpha = 0.5f))
                        .align(Alignment.BottomCenter)
                        .padding(FMXTheme.dimensions.paddingSmall),
                    Arrangement.Center,
                    Alignment.CenterVertically
                ) {
                    // One dot is drawn per page that pagerState reports, and the current page's
                    // dot is larger and in the primary colour. For pageCount 2 and currentPage 1,
                    // dot 0 is 8dp light grey and dot 1 is 10dp primary. Reading currentPage here
                    // makes the row recompose whenever the current page changes.
                    for (i in 0 until pagerState.pageCount) {
                        val color =
                            if (pagerState.currentPage == i) FMXTheme.colors.primaryColors.main else FMXTheme.colors.grayShades.light
                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .size(if (pagerState.currentPage == i) 10.dp else 8.dp)
                                .clip(CircleShape)
                                .background(color)
                        )
                    }
                }
            }

                val titleKindOfWarning =
                        stringResource(R.string.common_warning)

                // With isEnabled false, this switch is disabled and shows checked whatever the
                // state says. With isEnabled true, it mirrors state.isEnabled.
                switchItemWithColors(
                    modifier = Modifier.padding(top = FMXTheme.dimensions.paddingMedium)
                    , onCheckedChange = { isChecked ->
                        onTrafficJamSelected(
                            SignalScreens.TRAFFIC_JAMS,
                            isChecked,
                        )
                        onTrafficJamWarningChanged(
                            SignalScreens.TRAFFIC_JAMS,
                            isChecked,
                        )
                        coroutineScope.launch {
                            // This runs only after both callbacks have already received the new
                            // value. The animation runs in coroutineScope, so it is cancelled
                            // along with that scope.
                            ScrollToPageAction(pagerState)()
                        }
                    }, onClick = {

                        eventSink()

                    },
                    text = titleKindOfWarning,
                    enabled = isEnabled,
                    checked = !isEnabled || state.isEnabled,
                )
                // Only state.isEnabled is checked here; a disabled screen still shows these
                // options, just with switches that do not accept input.
                if(state.isEnabled) {

                    Column(
                        modifier = Modifier.padding(top = FMXTheme.dimensions.paddingMedium),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each sound switch sends its own new value, and its checked value is
                        // always read back from state rather than kept locally.
                        switchItemWithColors(
                            modifier = Modifier,
                            onCheckedChange = {
                                    isSoundOn ->
                                onPlaySoundAtBeginningChanged(SignalScreens.TRAFFIC_JAMS, isSoundOn)
                            }, onClick = {
                                eventSink()

                            },
                            text = stringResource(R.string.play_sound_at_beginning),
                            checked = state.soundAtBeginning,
                            enabled = isEnabled
                        )
                        switchItemWithColors(
                            modifier = Modifier,
                            onCheckedChange = {
                                    isSoundOn ->
                                onPlaySoundAtEndChanged(SignalScreens.TRAFFIC_JAMS, isSoundOn)
                            }, onClick = {
                                eventSink()
                            },
                            text = stringResource(R.string.play_sound_at_end),
                            checked = state.soundAtEnd,
                            enabled = isEnabled
                        )
                    }
                    // The short subtext appears only when both sounds are off. With
                    // soundAtBeginning false and soundAtEnd true, for example, the extended text
                    // is shown.
                    Text(text = if (!state.soundAtBeginning && !state.soundAtEnd)
                        stringResource(R.string.subtextSignalSettingsShort) else
                            stringResource(R.string.subtextSignalSettingsExtended),
                        color = FMXTheme.colors.textSecondary,
                        fontSize = FMXTheme.fontSizes.body,
                        fontWeight = FontWeight.W400,
                        lineHeight = 21.sp
                    )
                }

        // contentSize is a MutableState, so writing a new height to it recomposes this spacer. The
        // larger value is truncated with toInt before toDp converts it through the current
        // density. For instance, if dpToPx(70) gave 210 and dpToPx(56) gave 168, a content height
        // of 100 yields max(210, 268) = 268 pixels, about 89.3dp at density 3.
        val min = dpToPx(70)
        val trajectoryHeightSwitch =
            contentSize.value.height.toFloat() + dpToPx(56)
        // Leaves room below the content for the larger of 70dp and the measured content plus 56dp
        Spacer(
            modifier = Modifier.height(
                with(LocalDensity.current) {
                    max(min,trajectoryHeightSwitch)
                        .toInt().toDp()
                }
            )
        )
    }

}
