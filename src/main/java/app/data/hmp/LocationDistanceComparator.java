/*
 * Orders HmpRecords by their bearingDifference from one Location that is fixed at construction.
 */
package app.data.hmp;

import android.location.Location;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LocationDistanceComparator<T> implements Comparator<HmpRecord> {

    public final Location location;

    public LocationDistanceComparator(Location location) {
        this.location = location;
    }

    @Override
    public final int compare(HmpRecord hmpRecord, HmpRecord hmpRecord2) {
        Location location = this.location;
        // compareValues compares the two results by their natural order, so the record with the
        // smaller bearingDifference sorts first.
        return ComparisonsKt.compareValues(hmpRecord.bearingDifference(location), hmpRecord2.bearingDifference(location));
    }
}
