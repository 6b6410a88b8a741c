package app.lambdas

import nl.talririx.fmx.models.data.report.Report

/**
 * Small report and session lambdas merged into one class, selected by [kind]: 2 is the dashboard's
 * sort key of the reports on one road (MappedReportsFlow: their distance ahead). The other kinds
 * that callers name (1, 6, 7) sit in files that are left out and show no body. Its argument and
 * result types are those its caller expects.
 */
@Suppress("UNCHECKED_CAST")
class ReportAndSessionLambda<T, R>(private val kind: Int) : (T) -> R {
    override fun invoke(item: T): R = when (kind) {
        2 -> (item as Report).distance
        else -> Unit
    } as R
}
