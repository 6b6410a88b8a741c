/*
 * Orders reports by the value ReportAlertsKt.cityOf returns for each one, using compareValues,
 * which places null before any non-null value.
 */
package app.reports.ui;

import java.util.Comparator;

import app.util.ReportAlertsKt;
import kotlin.comparisons.ComparisonsKt;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(ReportAlertsKt.cityOf((BaseReport) first), ReportAlertsKt.cityOf((BaseReport) second));
    }
}
