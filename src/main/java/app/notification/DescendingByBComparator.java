package app.notification;

import java.util.Comparator;

/**
 * Orders road name occurrences by their count, highest first.
 */
public final class DescendingByBComparator<T> implements Comparator<RoadNameOccurrence> {
    @Override
    public int compare(RoadNameOccurrence left, RoadNameOccurrence right) {
        // Arguments go right then left, the reverse of AscendingByCComparator.
        return b60.g.e(right.occurrences, left.occurrences);
    }
}
