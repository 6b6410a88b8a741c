/*
 * Builds the dashboard screen: a header card with the road and country, and a pull-to-refresh area
 * that holds either a report list or a smiley view, with a picker bottom sheet and a banner shown
 * only when a feature check fails. DashboardScreen collects flows from ReportsScreenState and the
 * view models into Compose state, derives the road text and passes it down to DashboardHeader. The
 * picker sheet's visibility is one saveable boolean, shared by the lifecycle observer and the
 * toggle, dismiss, select and capture handlers, which all get the same coroutine scope and sheet
 * state. Results go back up through the passed-in callbacks for refresh, report clicks and the
 * users-ahead dialog.
 */
package app.reports.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import norsavex.ProBannerHandler
import composables.texts.ProDashboardBanner
import app.dialogs3.usersAheadDialog as usersAheadInfoBottomSheet
import app.dashboard2.SessionStateHolder
import app.reportlist.ReportList
import app.countries.Country2 as Country
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.SignalViewModel
import app.featureflags.FeatureAccessChecker
import app.location.cache.CountrySettings
import smiley.SmileyView
import smiley.SmileyViewModel
import smiley.UiState
import nl.talririx.fmx.models.data.report.Report
import tornebex.TorneBexBottomSheet
import app.design.composables.OnLifecycleEventEffect
import app.design.composables.isLandscape
import app.semantics.pxToDp
import app.language.stringResourceLocale
import app.reports.state.ToggleBottomSheetReference as TorneBexHandler
import app.reports.state.HideBottomSheetReference as TorneBexDismiss
import app.reports.state.SmileySelectedReference as TorneBexSelect
import app.reports.state.ToggleBottomSheetAction as TorneBexCapture

@Composable
internal fun DashboardHeader(
    modifier: Modifier = Modifier,
    onUsersAheadClicked: () -> Unit,
    userCountry: Int,
    roadName: String?,
) {
    // Reads 0 until the holder's flow first emits, and collection pauses while the lifecycle is
    // below STARTED.
    val state by SessionStateHolder.INSTANCE.value.collectAsStateWithLifecycle(0)
    // Falls back to Netherlands whenever the country code lookup returns null.
    val country = Country.findByCode(UserCountries.getCountryCode(userCountry)) ?: Country.Netherlands
    var trimmedRoadName = roadName
    // Landscape rounds only the bottom corners, the start one with the card radius and the end one
    // with the current spacing. Portrait rounds all four corners with the card radius.
    val shape: RoundedCornerShape =
        if (isLandscape()) {
            RoundedCornerShape(
                bottomStart = FMXTheme.dimensions.corners.card,
                bottomEnd = currentSpacing(),
            )
        } else {
            RoundedCornerShape(FMXTheme.dimensions.corners.card)
        }

    // A null name and the literal text "null" in any letter case (for example "NULL") both become
    // the localized unknown-road string. Any other value passes through unchanged.
    if (roadName != null) {
        if (roadName.lowercase() == "null") trimmedRoadName = stringResourceLocale(R.string.unknown_road)
    } else {
        trimmedRoadName = stringResourceLocale(R.string.unknown_road)
    }

    val endPadding =
        if (isLandscape()) {
            FMXTheme.dimensions.spacing.headerEndLandscape
        } else {
            FMXTheme.dimensions.spacing.headerEnd
        }

    Card(
        modifier =
            modifier.padding(end = endPadding)
                .fillMaxWidth(),
        shape = shape,
        backgroundColor = FMXTheme.colors.dashboard.palette.cardBackground,
        elevation = 4.dp,
    ) {
        // The header content object is built from these values and then invoked at once inside the
        // card's content lambda.
        DashboardHeaderContent(onUsersAheadClicked, trimmedRoadName, userCountry, country, state)()
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun DashboardScreen(
    modifier: Modifier,
    smileyViewModel: SmileyViewModel,
    signalViewModel: SignalViewModel,
    mainViewModel: MainViewModel,
    updateSmileyContent: (UiState) -> Unit,
    onRefresh: (Boolean) -> Unit,
    onUsersAheadClicked: (Boolean) -> Unit,
    onReportClick: (Report) -> Unit,
    state: ReportsScreenState,
) {
    val country by state.currentCountry.collectAsStateWithLifecycle(CountrySettings.country)
    val activityList by state.reports.collectAsStateWithLifecycle(emptyList())
    val showReportList by state.showReportList.collectAsStateWithLifecycle(false)
    val roadInfoState by state.roadInfo.collectAsStateWithLifecycle(null)
    val showUsersAheadInfoDialog by state.showUsersAheadInfoDialog.collectAsStateWithLifecycle(false)
    val bottomPadding by state.bottomPadding.collectAsStateWithLifecycle(0)
    val rating by mainViewModel.ratingJob.collectAsStateWithLifecycle()
    val bottomOffset by mainViewModel.secondarySignal.collectAsStateWithLifecycle()
    val isRefreshing by state.isRefreshing.collectAsStateWithLifecycle(false)
    // Remembered per onRefresh so the pull state gets a stable lambda. A pull gesture always
    // reports true to the caller.
    val refreshAction = remember(onRefresh) { { onRefresh(true) } }
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = refreshAction)
    // smileyContent is reset to the latest view model value whenever that value changes, because
    // smiley is the remember key.
    var smiley = smileyViewModel.smileyStateFlow.collectAsStateWithLifecycle().value
    var smileyContent by remember(smiley) { mutableStateOf(smiley) }
    val pendingImage by smileyViewModel.pendingImage.collectAsStateWithLifecycle(null)


    val screenDensity = LocalDensity.current.density
    val screenHeight = LocalConfiguration.current.screenHeightDp

    val scope = rememberCoroutineScope()
    // Partial expansion is skipped and every sheet state change is accepted, so the sheet moves
    // only between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) { true }
    // The MutableState object itself, not its value, goes to the observer and handlers so each of
    // them can flip it. rememberSaveable keeps the flag across configuration changes.
    var showTorneBex = rememberSaveable { mutableStateOf(false) }
    // Rebuilt only when the scope, the sheet state or the flag object changes.
    val screenObserver = remember(scope, sheetState, showTorneBex) {
        DashboardLifecycleObserver(scope, sheetState, showTorneBex)
    }

    OnLifecycleEventEffect(screenObserver)


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Road name, followed by the hectometre post when it is known
        val roadInfoText = remember(roadInfoState) {
            // Copied to a local val so the null check can smart-cast the delegated property.
            val roadInfo = roadInfoState
            val text =
                if (roadInfo != null) {
                    val hmpSuffix =
                        if (roadInfo.hmp != null) {
                            // For example, road "A2" with hmpFloat 12.3 gives "A2 · 12.3". A null
                            // hmp, or an hmpFloat that is null or 0, gives just "A2".
                            if ((roadInfo.hmpFloat ?: 0F) > 0F) " \u00b7 " + roadInfo.hmpFloat else ""
                        } else {
                            ""
                        }
                    "${roadInfo.road}$hmpSuffix"
                } else {
                    null
                }
            // Recomputed only when roadInfoState changes. It is read through .value when passed to
            // the header.
            mutableStateOf(text)
        }
        Column(
            modifier = Modifier.background(
                color = Color.Transparent,
                shape = RoundedCornerShape(
                    bottomStart = currentSpacing(),
                    bottomEnd = currentSpacing(),
                )
            )
        ) {
            // The header is shown only while bottomPadding is 0 or less, and it animates out once
            // the padding turns positive. zIndex 1 draws it above the refresh Box, which uses 0.
            AnimatedVisibility(
                modifier = Modifier.zIndex(1F),
                visible = bottomPadding <= 0
            ) {
                // Tapping users-ahead in the header reports true. The dialog below reports false,
                // so the caller receives both the open and the close.
                DashboardHeader(
                    onUsersAheadClicked = { onUsersAheadClicked(true) },
                    userCountry = country,
                    roadName = roadInfoText.value,
                )
            }
        }

        if (showUsersAheadInfoDialog) {
            val clickAction = remember(onUsersAheadClicked) {
                { onUsersAheadClicked(false) }
            }
            // Composed only while the dialog flag is true, so a false flag removes the sheet.
            usersAheadInfoBottomSheet(clickAction)
        }
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .zIndex(0F)
                    .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            // The report list replaces the smiley view, the picker and the banner while
            // showReportList is true.
            if (showReportList) {
                ReportList(
                    modifier =
                        Modifier.padding(
                            horizontal = dimensionResource(R.dimen.fmx_report_list_horizontal_padding),
                        ),
                    reports = activityList,
                    onReportClick = onReportClick,
                )
            } else {
                // The bottom offset from the main view model is converted to dp, and 60 dp is
                // subtracted before it is used as padding.
                val modifierBottom = Modifier.padding(bottom = bottomOffset.pxToDp() - 60.dp)
                val torneBexHandler = remember(scope, showTorneBex, sheetState) {
                    TorneBexHandler(scope, sheetState, showTorneBex)
                }
                // No keys, so one handler instance lasts for the whole time this branch stays in
                // the composition.
                val proBannerHandler = remember {
                    ProBannerHandler()
                }
                // The picker callback is the toggle handler, so opening the sheet goes through the
                // shared flag and sheet state.
                SmileyView(
                    modifier = modifierBottom,
                    hasDoneNavigation = rating,
                    onShowPicker = torneBexHandler,
                    onShowProBanner = proBannerHandler,
                    smileyContent = smileyContent,
                    pendingImage = pendingImage,
                )
                // The sheet and its three handlers exist only while the shared flag is true. The
                // select handler also receives updateSmileyContent to pass the chosen content back
                // to the caller.
                if (showTorneBex.value) {
                    val pickerDismissHandler = remember(scope, showTorneBex, sheetState) {
                        TorneBexDismiss(scope, sheetState, showTorneBex)
                    }
                    val pickerSelectHandler = remember(scope, sheetState, showTorneBex, updateSmileyContent) {
                        TorneBexSelect(updateSmileyContent, scope, sheetState, showTorneBex)
                    }
                    val pickerCaptureHandler = remember(scope, sheetState, showTorneBex) {
                        TorneBexCapture(scope, sheetState, showTorneBex)
                    }
                    TorneBexBottomSheet(
                        Modifier,
                        pickerDismissHandler,
                        pickerSelectHandler,
                        pickerCaptureHandler,
                        sheetState,
                    )
                }
                // A new checker is created on each recomposition of this branch. The banner
                // appears only when access is not granted.
                if (!FeatureAccessChecker().isAccessGranted(LocalContext.current)) {
                    val modifierAlign = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = bottomSpacing())

                    Box(modifier = modifierAlign) {
                        val context = LocalContext.current
                        val title = stringResourceLocale(R.string.become_talririx_pro)
                        // The click handler is rebuilt only when the context changes.
                        val onClickAction = remember(context) { ProBannerClick(context) }
                        ProDashboardBanner(Modifier, title, onClickAction)
                    }
                }
            }

            // Drawn last in the Box so it sits on top of the list or smiley view, aligned to the
            // top centre.
            if (pullRefreshState.progress > 0 || isRefreshing) {
                // refreshing, or the pull to refresh gesture has started
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    backgroundColor = FMXTheme.colors.dashboard.palette.indicatorBackground,
                    contentColor = FMXTheme.colors.dashboard.palette.indicatorContent,
                )
            }
        }
    }


}
