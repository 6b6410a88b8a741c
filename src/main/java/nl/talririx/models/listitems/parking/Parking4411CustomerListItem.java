/*
 * Wraps one Parking4411Customer together with its selection state as an immutable list row. The
 * item id follows the customer's id alone, while the content hash also folds in the selection
 * state, so a row whose state changes keeps its id while its content hash moves with the state.
 */
package nl.talririx.models.listitems.parking;

import adapter.ListItem;

import util.Hashing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.models.enums.Parking4411SelectionState;
import nl.talririx.services.parking.model.common.Parking4411Customer;

public final class Parking4411CustomerListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final Parking4411Customer parkingCustomer;
    private final Parking4411SelectionState selectionState;

    public Parking4411CustomerListItem(Parking4411Customer parkingCustomer, Parking4411SelectionState selectionState) {
        Intrinsics.checkNotNullParameter(parkingCustomer, "parkingCustomer");
        Intrinsics.checkNotNullParameter(selectionState, "selectionState");
        this.parkingCustomer = parkingCustomer;
        this.selectionState = selectionState;
        this.itemViewType = 30;
        // The class-name seed times 31 plus the customer id; customer id 12 gives S*31+12, so the
        // id does not depend on the selection state.
        this.itemId = (Hashing.hash(0, "Parking4411CustomerListItem") * 31) + parkingCustomer.getId();
        // XOR of the two hashes; enum hashCode is identity-based, so this value is only comparable
        // between items built in the same process run.
        this.contentHash = parkingCustomer.hashCode() ^ this.selectionState.hashCode();
    }

    // Uses the default selection state when bit 2 of mask is set.
    public Parking4411CustomerListItem(Parking4411Customer parkingCustomer, Parking4411SelectionState selectionState, int mask, DefaultConstructorMarker marker) {
        this(parkingCustomer, (mask & 2) != 0 ? Parking4411SelectionState.DEFAULT : selectionState);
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

    public final Parking4411SelectionState getSelectionState() {
        return this.selectionState;
    }
}
