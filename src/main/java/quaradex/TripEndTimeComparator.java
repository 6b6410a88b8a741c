/*
 * Arguments are swapped into compareValues. Trips ending at 10 and 20 compare as (20, 10), so 20
 * sorts first, and null end times sort last.
 */
package quaradex;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import nl.talririx.triphistory.domain.model.FMTrip;

/** Orders trips by end time, latest first. */
public final class TripEndTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both elements must be FMTrip, or the cast throws ClassCastException.
        FMTrip trip = (FMTrip) b;
        FMTrip trip2 = (FMTrip) a;
        return ComparisonsKt.compareValues(trip.getEndTime(), trip2.getEndTime());
    }
}
