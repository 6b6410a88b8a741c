/*
 * Builds the reports screen from three parts: a scaffold with a header and the report list, a
 * filter sheet shown by AnimatedVisibility, and two launched effects. The header changes tab and
 * country through the view model and opens the sheet by launching ShowFilterSheetCoroutine on the
 * local scope. The saveable showSheet flag is the source of truth for the sheet. It is copied into
 * a transition state on each recomposition, which slides the sheet in or out. The list state and
 * the restoreScroll flag are shared with the effects, which run again when the tab or country
 * changes.
 */
package app.reports.ui

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dispatch2.ReportCategory
import app.dispatch2.ReportsListViewModel
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import app.ui.reports.showFilterSheet
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@Composable
fun ReportListContent(
    modifier: Modifier,
    loading: Boolean,
    reports: List<BaseReport>,
    reportsListViewModel: ReportsListViewModel,
    selectedTab: ReportCategory,
    selectedCountry: Country,
    selectedRoads: List<Road>,
    bundle: Bundle?,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    // Skipping the partially expanded state means expand() opens the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // rememberSaveable keeps the open flag through recreation, so a sheet that was open is shown
    // again afterwards.
    val showSheet = rememberSaveable { mutableStateOf(false) }
    val sheetVisible = remember { MutableTransitionState(false) }
    // This is assigned on every recomposition, so the animation target always follows the current
    // showSheet value.
    sheetVisible.targetState = showSheet.value
    val localScope = rememberCoroutineScope()
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()
    // This starts true only when a saved bundle was passed in. Both effects receive the same state
    // object.
    val restoreScroll = remember { mutableStateOf(bundle != null) }

    Scaffold(
        modifier = modifier,
        topBar = {
            ReportsListHeader(
                selectedTab,
                onFinish,
                { localScope.launch { ShowFilterSheetCoroutine(sheetState, showSheet) } },
                selectedCountry,
                selectedRoads,
                { reportsListViewModel.selectReportTab(it) },
                { reportsListViewModel.selectCountry(it) },
            )
        },
        content = { padding ->
            ReportListContent(
                loading,
                reports,
                listState,
                context,
                selectedCountry,
                selectedTab,
                selectedRoads,
                padding,
            )
        },
    )

    AnimatedVisibility(
        visibleState = sheetVisible,
        enter = slideInVertically(),
        exit = slideOutVertically(),
        content = {
            showFilterSheet(
                Modifier.fillMaxHeight(),
                remember(localScope, sheetState, showSheet, reportsListViewModel, selectedCountry) {
                    // The callback is rebuilt whenever one of the remember keys changes, for
                    // example a new selected country, so it never holds a stale country or scope.
                    RoadFilterCallback(reportsListViewModel, selectedCountry, localScope, sheetState, showSheet)
                },
                reportsListViewModel,
                sheetState,
                selectedRoads,
                selectedCountry,
            )
        },
    )

    // This restarts each time the tab or the country changes, cancelling any run still in
    // progress.
    LaunchedEffect(selectedTab, selectedCountry) {
        ScrollToTopEffect(listState, restoreScroll)
    }

    // This restarts only on a country change, not on a tab change.
    LaunchedEffect(selectedCountry) {
        RestoreScrollPositionEffect(bundle, selectedCountry, listState, restoreScroll)
    }
}
