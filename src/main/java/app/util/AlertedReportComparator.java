/*
 * Orders AlertedReport items by the alert radius of their reports, smallest first; Kotlin's
 * compareValues puts a null radius before any non-null one.
 */
package app.util;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import nl.talririx.fmcore.models.eventbuses.AlertedReport;

public final class AlertedReportComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(ReportAlertsKt.alertRadius(((AlertedReport) obj).getReport()), ReportAlertsKt.alertRadius(((AlertedReport) obj2).getReport()));
    }
}
