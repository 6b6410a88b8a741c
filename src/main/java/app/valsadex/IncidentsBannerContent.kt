/*
 * Lays out the incident warnings settings list: seven report-type rows that navigate to their
 * screens, an optional sound signal selector, and a bottom spacer. Taps and signal changes are
 * only forwarded through the caller's callbacks. The scroll state and the banner height state
 * belong to the caller; the banner height sizes the spacer so the list's end can scroll clear of
 * the banner.
 */
package app.valsadex

import app.theme.screenPadding
import app.theme.smallArrangement
import androidx.compose.foundation.background
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.language.stringResource
import app.ui.items.StyledTextItem
import app.semantics.pxToDp
import app.util3.toPx
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.navigation4.AccidentReportType
import app.navigation4.ObstacleReportType
import app.navigation4.OtherReportType
import app.navigation4.PersonOnRoadReportType
import app.navigation4.RoadClosureType
import app.navigation4.SettingsDestination
import app.navigation4.SlipperyRoadType
import app.navigation4.StationaryVehicleWarning
import settings.warnings.SoundSignalSelector
import settings.warnings.TypedInvokeAction
import settings.warnings.WarningsSettingsViewModel.IncidentWarningUIState
import kotlin.math.max
import settings.clipWithRoundedCorners
import settings.themeColorValue

@Composable
internal fun BoxScope.IncidentsBannerContent(
    modifier: Modifier,
    scrollState: ScrollState,
    showProBanner: Boolean,
    warningState: IncidentWarningUIState,
    onToggleSound: (
        SignalScreens,
        Boolean,
        AlertSignalTypes,
    ) -> Unit,
    onProBannerClicked: () -> Unit,
    soundOn: Boolean,
    context: Context,
    onScreenStateChanged: (SettingsDestination) -> Unit,
    bannerHeight: MutableState<IntSize>,
) {
    // The outer column fills the Box, paints the theme background and pads only the sides.
    // verticalScroll comes after padding in the chain, so the padded area stays fixed while
    // content scrolls inside it, driven by the caller's scrollState.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = themeColorValue())
            .padding(
                horizontal = screenPadding(),
                vertical = 0.dp,
            ).verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Groups the report rows into one block clipped with rounded corners and spaced by
        // smallArrangement; the rows appear in the order written below.
        Column(
            modifier = clipWithRoundedCorners(),
            verticalArrangement = smallArrangement(),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row passes the singleton INSTANCE of its destination to onScreenStateChanged,
            // so adding a report type means adding a row here and a matching destination.
            StyledTextItem(
                leadingIcon = accidentIconLambda,
                text = stringResource(nl.talririx.R.string.accidents),
                onItemClicked = { onScreenStateChanged(AccidentReportType.INSTANCE) },
            )

            StyledTextItem(
                leadingIcon = personOnRoadIconLambda,
                text = stringResource(nl.talririx.R.string.report_person_on_road),
                onItemClicked = { onScreenStateChanged(PersonOnRoadReportType.INSTANCE) },
            )

            StyledTextItem(
                leadingIcon = stationaryVehicleIconLambda,
                text = stringResource(nl.talririx.R.string.report_stationary),
                onItemClicked = { onScreenStateChanged(StationaryVehicleWarning.INSTANCE) },
            )

            // The slippery road row reuses the alternative accident icon rather than an icon of
            // its own.
            StyledTextItem(
                leadingIcon = accidentIconAltLambda,
                text = stringResource(nl.talririx.R.string.report_slippery_road),
                onItemClicked = { onScreenStateChanged(SlipperyRoadType.INSTANCE) },
            )

            StyledTextItem(
                leadingIcon = obstacleIconLambda,
                text = stringResource(nl.talririx.R.string.report_obstacle),
                onItemClicked = { onScreenStateChanged(ObstacleReportType.INSTANCE) },
            )

            StyledTextItem(
                leadingIcon = roadClosureIconLambda,
                text = stringResource(nl.talririx.R.string.road_closures),
                onItemClicked = { onScreenStateChanged(RoadClosureType.INSTANCE) },
            )

            StyledTextItem(
                leadingIcon = otherIconLambda,
                text = stringResource(nl.talririx.R.string.other),
                onItemClicked = { onScreenStateChanged(OtherReportType.INSTANCE) },
            )
        }

        // The selector is shown only when showProBanner is true; its active flag follows soundOn
        // separately, so it can be shown while inactive.
        if (showProBanner) {
            // onSignalChanged supplies only the enabled flag and the signal, so the screen
            // argument is filled in as SignalScreens.INCIDENTS.
            SoundSignalSelector(
                modifier = Modifier,
                onSignalChanged = { enabled, signal -> onToggleSound(SignalScreens.INCIDENTS, enabled, signal) },
                onClick = onProBannerClicked,
                active = soundOn,
                expandable = true,
                alertSignal = warningState.soundSignal,
            )
        }

        // Leave room below the list for the banner, at least 70 px-converted dp
        val safePadding = max(
            70.toPx(context),
            56.toPx(context) + bannerHeight.value.height,
        )
        // For example, if 70.toPx gives 175 and 56.toPx gives 140, a zero banner height yields
        // max(175, 140) = 175, while a height of 100 yields 240. The result is truncated to Int
        // before pxToDp converts it for the spacer height.
        Spacer(Modifier.height(safePadding.toInt().pxToDp()))
    }
}
