/*
 * Bundles one UserData with one ReportData into a single immutable value.
 */
package nl.talririx.fmcore.models.data.report

internal data class BackendReport(
    val user: UserData,
    val report: ReportData
)
