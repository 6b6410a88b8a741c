package app.reports.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.dispatch2.ReportCategory
import app.design.composables.FMXLoader
import app.theme.ColorResources.LocalColors
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road

/**
 * Composable that renders the main report-list area.
 *
 * It shows a loading UI, an empty-state UI, or a list of reports depending on input state.
 *
 * @param loading whether report data is currently loading
 * @param reports list of [BaseReport] items to display
 * @param listState scroll state used by the list
 * @param context Android context used for opening a selected report
 * @param country currently selected [Country]
 * @param tab currently selected report category
 * @param rawReports roads passed to the empty-state component
 * @param paddingValues padding applied inside the background
 */
@Composable
fun ReportListContent(
    loading: Boolean,
    reports: List<BaseReport>,
    listState: LazyListState,
    context: Context,
    country: Country,
    tab: ReportCategory,
    rawReports: List<Road>,
    paddingValues: PaddingValues,
) {
  // Padding comes after background, so the background covers the full area and only the content is
  // inset.
  Box(
      modifier =
          Modifier.fillMaxSize()
              .background(LocalColors.current.lightDarkColors.background)
              .padding(paddingValues),
      contentAlignment = Alignment.TopStart,
  ) {
    // Loading is checked first, so the empty state never shows while data is still loading.
    when {
      loading -> FMXLoader()
      reports.isEmpty() -> ReportEmptyState(selectedCountry = country, reportType = tab, roadFilter = rawReports)
      else -> {
        // Keyed on all four inputs, so list items keep the same click handler across
        // recompositions until one of them changes.
        val onClick =
            remember(context, listState, country, tab) {
              OpenReportAction(context, listState, country, tab)
            }
        // The list and the click handler share listState, so the scroll position saved on click
        // matches what is shown.
        ReportList(
            reports = reports,
            lazyListState = listState,
            onReportClickCallback = onClick,
        )
      }
    }
  }
}
