package app.lambdas

import nl.talririx.fmx.models.data.report.Report
import nl.talririx.parking.domain.model.Parking4411Session

/**
 * Small report and session lambdas merged into one class, selected by [kind]: 2 is the dashboard's
 * sort key of the reports on one road (MappedReportsFlow: their distance ahead); 7 is the parking
 * history list's row key (PagingLazyListContent). The other kinds that callers name (1, 6) sit in
 * files that are left out and show no body. Its argument and
 * result types are those its caller expects.
 */
@Suppress("UNCHECKED_CAST")
class ReportAndSessionLambda<T, R>(private val kind: Int) : (T) -> R {
    override fun invoke(item: T): R = when (kind) {
        2 -> (item as Report).distance
        // A session row is keyed by its id; the day headings all carry id -1, so each is keyed by
        // its day (the start of the session that follows it).
        7 -> (item as Parking4411Session).let { if (it.type == "separator") "separator_${it.timeStart.time}" else it.id }
        else -> Unit
    } as R
}
