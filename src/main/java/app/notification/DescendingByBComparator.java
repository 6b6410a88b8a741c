package app.notification;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders road name occurrences by their count, highest first.
 */
public final class DescendingByBComparator<T> implements Comparator<RoadNameOccurrence> {
    @Override
    public int compare(RoadNameOccurrence left, RoadNameOccurrence right) {
        // Arguments go right then left, the reverse of AscendingByCComparator.
        return ComparisonsKt.compareValues(right.occurrences, left.occurrences);
    }
}
