package app.reports.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import nl.talririx.fmcore.data.model.reports.BaseReport

/** Semantics of a report row (ReportItem): it is described by its road. */
internal fun reportSemantics(report: BaseReport): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "report with road ${report.road}"
}
