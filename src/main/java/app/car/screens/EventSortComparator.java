/*
 * Orders routes by ascending remaining seconds using Kotlin's compareValues. Both arguments must
 * be TalririxRoute, or the cast throws.
 */
package app.car.screens;

import java.util.Comparator;

import app.route2.TalririxRoute;

import kotlin.comparisons.ComparisonsKt;

public final class EventSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((TalririxRoute) obj).getRemainingSeconds(), ((TalririxRoute) obj2).getRemainingSeconds());
    }
}
