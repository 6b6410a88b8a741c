package pendingalerts;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * The report the map alert view is to show next. A new one enters with the slide-in animation
 * once ({@link #animateEnter}); the view clears the flag after playing it.
 */
public final class PendingReport {
    public final BaseReport report;
    public boolean animateEnter = true;

    public PendingReport(BaseReport report) {
        this.report = report;
    }
}
