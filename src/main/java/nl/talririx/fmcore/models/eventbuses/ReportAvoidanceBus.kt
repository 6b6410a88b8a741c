/*
 * Wraps one report in a holder whose report can be reassigned later.
 */
package nl.talririx.fmcore.models.eventbuses

import nl.talririx.fmcore.data.model.reports.BaseReport

data class ReportAvoidanceBus(
    var report: BaseReport,
)
