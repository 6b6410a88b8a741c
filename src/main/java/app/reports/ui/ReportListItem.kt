/*
 * Renders one row of a report list in Compose, choosing its header, subtitle and background shape
 * from the report and its neighbours. The background depends on whether the previous and next
 * reports share this report's road, so callers pass the adjacent items along with the current one.
 */
package app.reports.ui

import androidx.compose.ui.Modifier
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.util.StringUtils
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam

/**
 * Holds the report to draw together with its list neighbours; a null previous or next compares as
 * a null road.
 */
class ReportListItem(
  val current: BaseReport,
  val previous: BaseReport?,
  val next: BaseReport?,
  val context: Context,
  val onClick: (BaseReport) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // A road with text is shown as it is; otherwise the localized unknown label is used.
    val parentRoad =
      if (StringUtils.hasText(current.road)) {
        current.road ?: stringResource(id = R.string.unknown)
      } else {
        stringResource(id = R.string.unknown)
      }
    // Neighbouring reports on the same road are drawn as one grouped block
    val background =
      if (current.road == previous?.road && current.road == next?.road) {
        // e.g. roads A, A, A for previous, current and next give CENTER; B, A, A give TOP; A, A, B
        // give BOTTOM; B, A, C give SINGLE. A missing neighbour counts as a null road, so a report
        // without a road matches it.
        BackgroundStyle.CENTER
      } else if (current.road != previous?.road && current.road == next?.road) {
        BackgroundStyle.TOP
      } else if (current.road == previous?.road && current.road != next?.road) {
        BackgroundStyle.BOTTOM
      } else {
        BackgroundStyle.SINGLE
      }
    // GalbeZo rows show the city with the direction in parentheses when there is one, e.g. city X
    // and direction north give "X (north)"; traffic jams use their own direction text, and other
    // reports get no subtitle.
    val info =
      when (val current = current) {
        is GalbeZo -> {
          "${current.city}${current.directionText?.let { " ($it)" } ?: ""}"
        }

        is TrafficJam -> {
          current.getDirectionText(context)
        }

        else -> {
          null
        }
      }
    // remember keyed on onClick and current keeps the same callback object across recompositions
    // until either of them changes.
    ReportItem(
      modifier = Modifier,
      backgroundStyle = background,
      report = current,
      headerText = parentRoad,
      subtitle = info,
      onReportClickCallback = remember(onClick, current) { { onClick(current) } },
    )
  }
}
