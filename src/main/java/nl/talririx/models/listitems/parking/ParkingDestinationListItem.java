/*
 * Immutable list row holding an Android Location destination and a ParkingsTripAdvice for it. The
 * id and the content hash are the same number, derived from the trip advice object, and the
 * Location takes part in neither.
 */
package nl.talririx.models.listitems.parking;

import android.location.Location;

import adapter.ListItem;

import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice;

import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingDestinationListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final Location originalDestination;
    private final ParkingsTripAdvice parkingsTripAdvice;

    public ParkingDestinationListItem(Location originalDestination, ParkingsTripAdvice parkingsTripAdvice) {
        Intrinsics.checkNotNullParameter(originalDestination, "originalDestination");
        Intrinsics.checkNotNullParameter(parkingsTripAdvice, "parkingsTripAdvice");
        this.originalDestination = originalDestination;
        this.parkingsTripAdvice = parkingsTripAdvice;
        this.itemViewType = 36;
        // After the class-name seed, the whole trip-advice object is passed to Hashing.hash, not
        // an id field taken from it.
        this.itemId = Hashing.hash(Hashing.hash(0, "ParkingDestinationListItem"), parkingsTripAdvice);
        // Must run after itemId is assigned: getItemId reads the field, which is still 0 before
        // the line above, so swapping the two lines would make every content hash 0.
        this.contentHash = getItemId();
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final Location getOriginalDestination() {
        return this.originalDestination;
    }

    public final ParkingsTripAdvice getParkingsTripAdvice() {
        return this.parkingsTripAdvice;
    }
}
