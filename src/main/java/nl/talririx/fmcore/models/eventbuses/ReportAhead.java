/*
 * Pairs a report with an active flag so both travel together, for example as elements of the list
 * carried by the reports-ahead bus.
 */
package nl.talririx.fmcore.models.eventbuses;

import nl.talririx.fmcore.data.model.reports.BaseReport;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAhead {
    private final BaseReport report;
    private final boolean isActive;

    public ReportAhead(BaseReport report, boolean isActive) {
        // The report must not be null, while the flag can take either value.
        Intrinsics.checkNotNullParameter(report, "report");
        this.report = report;
        this.isActive = isActive;
    }

    public final BaseReport getReport() {
        return this.report;
    }

    public final boolean isActive() {
        return this.isActive;
    }
}
