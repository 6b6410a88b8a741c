/*
 * Immutable list row pairing a location code string with a Parking4411Customer. Its id comes from
 * the customer id alone, so rows for one customer under different location codes share an id,
 * while their content hashes differ whenever the codes' hashCodes do.
 */
package nl.talririx.models.listitems.parking;

import adapter.ListItem;

import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411Customer;

public final class Parking4411SelectionOverviewListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final Parking4411Customer parkingCustomer;
    private final String parkingLocationCode;

    public Parking4411SelectionOverviewListItem(String parkingLocationCode, Parking4411Customer parkingCustomer) {
        Intrinsics.checkNotNullParameter(parkingLocationCode, "parkingLocationCode");
        Intrinsics.checkNotNullParameter(parkingCustomer, "parkingCustomer");
        this.parkingLocationCode = parkingLocationCode;
        this.parkingCustomer = parkingCustomer;
        this.itemViewType = 31;
        // With seed S and customer id 12 the id is S*31+12, the same formula the customer row uses
        // but seeded from this class's name.
        this.itemId = (Hashing.hash(0, "Parking4411SelectionOverviewListItem") * 31) + parkingCustomer.getId();
        // String.hashCode depends only on the characters, so equal codes always contribute the
        // same value to this XOR.
        this.contentHash = parkingLocationCode.hashCode() ^ parkingCustomer.hashCode();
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

    public final Parking4411Customer getParkingCustomer() {
        return this.parkingCustomer;
    }

    public final String getParkingLocationCode() {
        return this.parkingLocationCode;
    }
}
