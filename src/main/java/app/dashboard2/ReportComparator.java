/*
 * Orders Report objects by ascending distance using Kotlin's compareValues, which also places a
 * null value before any non-null one.
 */
package app.dashboard2;

import java.util.Comparator;

import nl.talririx.fmx.models.data.report.Report;
import kotlin.comparisons.ComparisonsKt;

public final class ReportComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Report) obj).distance, ((Report) obj2).distance);
    }
}
