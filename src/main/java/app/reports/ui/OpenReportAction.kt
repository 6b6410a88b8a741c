/*
 * Opens a clicked report in MainActivity. The report goes under selectReport, and a nested bundle
 * carries the list's scroll position, the country index and the tab name so the list can be set
 * back as it was.
 */
package app.reports.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import app.dispatch2.ReportCategory
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.models.data.country.Country

class OpenReportAction(
    val context: Context,
    val listState: LazyListState,
    val country: Country,
    val tab: ReportCategory,
) : (BaseReport) -> Unit {
  override fun invoke(report: BaseReport) {
    val intent =
        Intent(context, MainActivity::class.java)
            .putExtra("selectReport", report)
            .putExtra(
                "reportListBundle",
                Bundle().apply {
                  // Index and offset are read when the click happens, not when the action is
                  // built, so they match the current scroll.
                  putInt("firstVisibleItemIndex", listState.firstVisibleItemIndex)
                  putInt("firstVisibleItemScrollOffset", listState.firstVisibleItemScrollOffset)
                  putInt("selectedCountry", country.toIndex())
                  // The tab travels as its name string, so changing ReportCategory names changes
                  // the stored value.
                  putString("selectedTab", tab.name)
                },
            )
    context.startActivity(intent)
  }
}
