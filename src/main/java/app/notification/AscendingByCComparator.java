package app.notification;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders road name occurrences by their index, lowest first.
 */
public final class AscendingByCComparator<T> implements Comparator<RoadNameOccurrence> {
    @Override
    public int compare(RoadNameOccurrence left, RoadNameOccurrence right) {
        // Compares index only, with left before right.
        return ComparisonsKt.compareValues(left.index, right.index);
    }
}
