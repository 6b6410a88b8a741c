/*
 * Renders reports in a LazyColumn that uses the caller's scroll state. Item creation is handed to
 * a remembered ReportListItemsBuilder invoked on the list scope.
 */
package app.reports.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.talririx.fmcore.data.model.reports.BaseReport

@Composable
internal fun ReportList(
  reports: List<BaseReport>,
  lazyListState: LazyListState,
  onReportClickCallback: (BaseReport) -> Unit,
) {
  val context = LocalContext.current
  // Remember the builder to avoid recreating it on recomposition
  val builder = remember(reports, context, onReportClickCallback) {
    // A new list, context or callback instance gives a fresh builder, so a caller passing a new
    // lambda each time rebuilds it on every recomposition.
    ReportListItemsBuilder(reports, context, onReportClickCallback as (Any?) -> Any?)
  }

  LazyColumn(
    modifier = Modifier,
    state = lazyListState,
    content = { builder(this) },
  )
}
