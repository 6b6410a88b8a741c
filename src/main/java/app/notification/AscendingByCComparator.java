package app.notification;

import java.util.Comparator;

/**
 * Orders road name occurrences by their index, lowest first.
 */
public final class AscendingByCComparator<T> implements Comparator<RoadNameOccurrence> {
    @Override
    public int compare(RoadNameOccurrence left, RoadNameOccurrence right) {
        // Compares index only, with left before right.
        return b60.g.e(left.index, right.index);
    }
}
