/*
 * Immutable list row for one Parking4411LicensePlate and its selection state. Unlike the customer
 * row, the id comes from feeding the plate number into a second Hashing.hash call seeded with the
 * class-name hash, not from multiply-and-add. The content hash XORs the plate and state hashes, so
 * the same plate with a new state keeps its id.
 */
package nl.talririx.models.listitems.parking;

import adapter.ListItem;

import util.Hashing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.models.enums.Parking4411SelectionState;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

public final class Parking4411LicensePlateListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final Parking4411LicensePlate parkingLicensePlate;
    private final Parking4411SelectionState selectionState;

    public Parking4411LicensePlateListItem(Parking4411LicensePlate parkingLicensePlate, Parking4411SelectionState selectionState) {
        Intrinsics.checkNotNullParameter(parkingLicensePlate, "parkingLicensePlate");
        Intrinsics.checkNotNullParameter(selectionState, "selectionState");
        this.parkingLicensePlate = parkingLicensePlate;
        this.selectionState = selectionState;
        this.itemViewType = 32;
        // Keyed on the plate number only, so two plate objects with the same number map to the
        // same row id even if their other fields differ.
        this.itemId = Hashing.hash(Hashing.hash(0, "Parking4411LicensePlateListItem"), parkingLicensePlate.getNumber());
        // XOR with a fixed plate hash is one-to-one, so for the same plate, two states whose
        // hashCodes differ always give different content hashes.
        this.contentHash = parkingLicensePlate.hashCode() ^ this.selectionState.hashCode();
    }

    // Uses the default selection state when bit 2 of mask is set.
    public Parking4411LicensePlateListItem(Parking4411LicensePlate parkingLicensePlate, Parking4411SelectionState selectionState, int mask, DefaultConstructorMarker marker) {
        this(parkingLicensePlate, (mask & 2) != 0 ? Parking4411SelectionState.DEFAULT : selectionState);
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

    public final Parking4411LicensePlate getParkingLicensePlate() {
        return this.parkingLicensePlate;
    }

    public final Parking4411SelectionState getSelectionState() {
        return this.selectionState;
    }
}
