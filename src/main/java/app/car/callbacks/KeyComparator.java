/*
 * Sorts TalririxRoute values by getRemainingSeconds in ascending order. An argument of any other
 * type throws ClassCastException.
 */
package app.car.callbacks;

import java.util.Comparator;

import app.route2.TalririxRoute;
import kotlin.comparisons.ComparisonsKt;

public final class KeyComparator<T> implements Comparator {

    @Override
    public final int compare(final Object a, final Object b) {
        return ComparisonsKt.compareValues(((TalririxRoute) a).getRemainingSeconds(), ((TalririxRoute) b).getRemainingSeconds());
    }
}
