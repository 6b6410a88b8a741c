/*
 * Orders LatLng points by how close their distance from the list's first point is to a reference
 * distance, so the nearest match sorts first.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

import app.util.GeoUtilsKt;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class ClosestPointComparator<T> implements Comparator {
    public final List $points;
    public final double referenceDistance;

    public ClosestPointComparator(List points, double referenceDistance) {
        this.$points = points;
        this.referenceDistance = referenceDistance;
    }

    @Override
    public final int compare(Object first, Object second) {
        LatLng latLng = (LatLng) first;
        // Example: with reference 100, a point 90 m away scores 10 and one 130 m away scores 30,
        // so the first sorts earlier. An empty list makes first() throw.
        return ComparisonsKt.compareValues(Double.valueOf(Math.abs(GeoUtilsKt.distanceBetween(latLng, (LatLng) CollectionsKt.first(this.$points)) - this.referenceDistance)), Double.valueOf(Math.abs(GeoUtilsKt.distanceBetween((LatLng) second, (LatLng) CollectionsKt.first(this.$points)) - this.referenceDistance)));
    }
}
