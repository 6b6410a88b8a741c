/*
 * Orders TalririxRoute items by getRemainingSeconds in ascending order, so the least time left
 * sorts first; comparing any other object type throws ClassCastException.
 */
package app.map2;

import java.util.Comparator;

import app.route2.TalririxRoute;
import kotlin.comparisons.ComparisonsKt;

public final class ByKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((TalririxRoute) a).getRemainingSeconds(), ((TalririxRoute) b).getRemainingSeconds());
    }
}
