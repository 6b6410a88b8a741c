/*
 * Immutable list row wrapping a single Parking4411Location; the constructor fixes all three
 * ListItem values from that one object.
 */
package nl.talririx.models.listitems.parking;

import adapter.ListItem;

import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411Location;

public final class Parking4411LocationListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final Parking4411Location parking4411Location;

    public Parking4411LocationListItem(Parking4411Location parking4411Location) {
        Intrinsics.checkNotNullParameter(parking4411Location, "parking4411Location");
        this.parking4411Location = parking4411Location;
        this.itemViewType = 29;
        // The class-name seed times 31 plus the location id; location id 3 gives S*31+3, and the
        // id stays the same when other location fields change.
        this.itemId = (Hashing.hash(0, "Parking4411LocationListItem") * 31) + parking4411Location.getId();
        // The location's own hashCode, so any change that hashCode reflects shows up here while
        // the id stays put.
        this.contentHash = parking4411Location.hashCode();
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

    public final Parking4411Location getParking4411Location() {
        return this.parking4411Location;
    }
}
