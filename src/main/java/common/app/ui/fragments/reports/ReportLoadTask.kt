package common.app.ui.fragments.reports

import nl.talririx.controllers.fragments.base.report.BaseReportFragment
import nl.talririx.controllers.fragments.dashboard.ReportsOverviewFragment
import nl.talririx.fmcore.data.model.reports.BaseReport
import org.jetbrains.anko.AnkoAsyncContext

/**
 * The report overview's background load: each report tab gets its list (speed traps, traffic
 * jams, road works, incidents) and builds its rows; [forceRefresh] rebuilds them as a first load.
 */
class ReportLoadTask(
    private val fragment: ReportsOverviewFragment,
    private val forceRefresh: Boolean,
) : (AnkoAsyncContext<ReportsOverviewFragment>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<ReportsOverviewFragment>) {
        load(fragment.speedTrapsFragment, fragment.speedTraps)
        load(fragment.trafficJamsFragment, fragment.trafficJams)
        load(fragment.roadWorksFragment, fragment.roadWorks)
        load(fragment.incidentsFragment, fragment.incidents)
    }

    private fun load(page: BaseReportFragment, reports: List<BaseReport>) {
        page.loadReports(fragment.context, reports, page.displayLimit, forceRefresh)
    }
}
