/*
 * Renders the road-works warning settings screen as one vertically scrolling column: a two-page
 * preview pager with indicator dots, a main warning switch, and, only while the warning is
 * enabled, start and end sound switches, a subtext and a bottom spacer. All displayed state comes
 * from uiState and hasPushPermission, and every user action leaves through a callback tagged
 * SignalScreens.ROAD_WORKS, so switches only change position once the caller feeds back a new
 * uiState. The caller-owned pagerState is read by both the pager and the dots, which keeps the
 * highlighted dot in step with the visible page.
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
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import listitem.switchItemWithColors
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.models.enums.SignalScreens
import settings.warnings.SettingsSignalTrajectoryHeaderItem
import settings.warnings.SettingsSmallSignalItem
import settings.warnings.SettingsTrajectoryItem
import settings.warnings.SettingsSignalTrajectoryProgressReportHeaderItem as SettingsTrajectoryProgressReportHeaderItem
import settings.warnings.WarningsSettingsViewModel.TrajectoryWarningUIState
import app.compose.wrappers2.AppTheme
import kotlinx.coroutines.CoroutineScope
import app.semantics.pxToDp
import app.theme.bodyFontSize
import app.theme.dividerColor
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.themedBlock
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * Keeps no state of its own: it reads the values passed in and reports changes through the
 * lambdas, and warningItemHeight is only read, to size the bottom spacer.
 */
@Composable
internal fun BoxScope.SettingsProBannerContent(
    modifier: Modifier,
    scrollState: ScrollState,
    hasPushPermission: Boolean,
    uiState: TrajectoryWarningUIState,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    getWarning: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    trackPreferenceOpened: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    navigator: Function0<*>,
    context: Context,
    changeStartSound: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    changeEndSound: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    warningItemHeight: MutableState<IntSize>,
) {
    // The background is applied before the padding, so the surface colour also fills the
    // horizontal padding strip, while the scrolled content stays inset by screenPadding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fixed sample data for page 0 of the pager: the road-works icon and title, rebuilt on
        // each recomposition and not taken from uiState.
        val settingsSmallSignalItem =
            SettingsSmallSignalItem(
                icon = R.drawable.ic_road_works,
                titleText = stringResourceLocale(R.string.road_works),
            )
        // Fixed sample data for page 1, with a constant "1.9" distance formatted through
        // common_km_hud and driveTooFast set to false, so this preview never shows the speeding
        // state.
        val settingsTrajectoryItem =
            SettingsTrajectoryItem(
                titleText = stringResourceLocale(R.string.road_works),
                description = stringResourceLocaleFormat(R.string.common_km_hud, "1.9"),
                progressColor = AppTheme.colors.primary,
                report =
                    Incident().apply {
                        // A fresh Incident is created and tagged as ROADWORKS so the progress
                        // header has a report of the matching type to draw.
                        incidentType = IncidentType.ROADWORKS
                    },
                driveTooFast = false,
            )

        Box(modifier = Modifier) {
            // Only pages 0 and 1 have content, and any other index the pagerState reports renders
            // as an empty page.
            HorizontalPager(state = pagerState, modifier = Modifier) { page ->
                when (page) {
                    // showHeader uses the same expression as the main switch's checked value, so
                    // without push permission the header shows even when uiState.isEnabled is
                    // false; the other flags are passed straight through from uiState.
                    0 ->
                        SettingsSignalTrajectoryHeaderItem(
                            modifier = Modifier,
                            settingsSmallSignalItem = settingsSmallSignalItem,
                            secondaryIconRes = R.drawable.ic_road_works_pin,
                            iconRes = R.drawable.ic_traject_line_orange,
                            showHeader = !hasPushPermission || uiState.isEnabled,
                            isVisible = uiState.showPin,
                            isExpanded = uiState.showSoundAtBeginning,
                            isSecondaryVisible = uiState.showSoundAtEnd,
                            isWide = uiState.soundAtBeginning,
                            showTrajectory = uiState.soundAtEnd,
                            onSoundClicked = {},
                        )

                    // Shares the orange trajectory line and road-works pin drawables with page 0,
                    // but takes its text and progress from settingsTrajectoryItem.
                    1 ->
                        SettingsTrajectoryProgressReportHeaderItem(
                            modifier = Modifier,
                            item = settingsTrajectoryItem,
                            iconRes = R.drawable.ic_traject_line_orange,
                            secondaryIconRes = R.drawable.ic_road_works_pin,
                        )
                }
            }

            // Page indicator dots
            Row(
                modifier = themedBlock(Modifier.padding(bottom = smallSpacing()))
                    .background(dividerColor().copy(alpha = 0.5f))
                    .align(Alignment.BottomCenter)
                    .padding(AppTheme.dimensions.spacing.small),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One dot per page. Reading currentPage here makes the row recompose when a swipe
                // settles on a new page.
                repeat(pagerState.pageCount) { iteration ->
                    val color =
                        if (pagerState.currentPage == iteration) {
                            AppTheme.colors.primary
                        } else {
                            AppTheme.colors.grayShades.light
                        }
                    // The current page's dot is drawn at 10 dp in the primary colour, and the
                    // others at 8 dp in the light grey shade. For example, on page 1 of 2 the
                    // first dot is small and grey and the second is large and primary.
                    val size = if (pagerState.currentPage == iteration) 10.dp else 8.dp

                    Box(
                        modifier =
                            Modifier
                                .padding(4.dp)
                                .size(size)
                                .clip(CircleShape)
                                .background(color),
                    )
                }
            }
        }

        // With hasPushPermission false, checked evaluates to true and enabled to false, so the
        // switch shows as on but cannot be toggled. A toggle sends the new value to both
        // getWarning and trackPreferenceOpened, in that order.
        switchItemWithColors(
            modifier = mediumClip(Modifier),
            onCheckedChange = { isChecked ->
                getWarning(SignalScreens.ROAD_WORKS, isChecked)
                trackPreferenceOpened(SignalScreens.ROAD_WORKS, isChecked)
            },
            onClick = { navigator() },
            text = stringResourceLocale(R.string.common_warning),
            checked = !hasPushPermission ||
                uiState.isEnabled,
            enabled = hasPushPermission,
        )

        // The sound switches, subtext and spacer are composed only while the warning is enabled.
        // The spacer height is the larger of 70 dp in px and 56 dp in px plus the measured item
        // height. For example, at a density where 1 dp is 3 px and the item is 100 px tall, that
        // is max(210, 268) = 268 px, converted back to dp.
        if (uiState.isEnabled) {
            Column(
                modifier = mediumClip(Modifier),
                horizontalAlignment = Alignment.Start,
            ) {
                // The callback ignores the switch's own argument and sends the negation of
                // uiState.soundAtBeginning. If uiState is not updated between taps, each tap sends
                // the same value.
                switchItemWithColors(
                    modifier = Modifier,
                    onCheckedChange = { changeStartSound(SignalScreens.ROAD_WORKS, !uiState.soundAtBeginning) },
                    onClick = { navigator() },
                    text = stringResourceLocale(R.string.play_sound_at_beginning),
                    checked = uiState.soundAtBeginning,
                    enabled = hasPushPermission,
                )
                // Uses the same negation pattern for the end sound, through changeEndSound with
                // the negation of uiState.soundAtEnd.
                switchItemWithColors(
                    modifier = Modifier,
                    onCheckedChange = { changeEndSound(SignalScreens.ROAD_WORKS, !uiState.soundAtEnd) },
                    onClick = { navigator() },
                    text = stringResourceLocale(R.string.play_sound_at_end),
                    checked = uiState.soundAtEnd,
                    enabled = hasPushPermission,
                )
            }

            // The extended subtext is chosen when at least one of the two sounds is on, and the
            // short one only when both are off.
            val subtext =
                if (uiState.soundAtBeginning || uiState.soundAtEnd) {
                    stringResourceLocale(R.string.subtextSignalSettingsExtended)
                } else {
                    stringResourceLocale(R.string.subtextSignalSettingsShort)
                }

            Text(
                text = subtext,
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )

            // Height in px: at least 70, or 56 plus the measured warning item height
            Spacer(
                modifier = Modifier
                    .height(
                        warningItemHeight.value.height.toFloat()
                            .let { height ->
                                (dpToPx(70)
                                        .coerceAtLeast(dpToPx(56) + height)
                                        .toInt()).pxToDp()
                            },
                    ),
            )
        }
    }
}
