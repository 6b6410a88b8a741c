/*
 * Immutable list row for one Parking4411Session, with both the id and the content hash derived
 * from that session.
 */
package nl.talririx.models.listitems.parking;

import adapter.ListItem;

import util.Hashing;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.model.common.Parking4411Session;

public final class ParkingHistoryEntryListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final Parking4411Session parkingSession;

    public ParkingHistoryEntryListItem(Parking4411Session parkingSession) {
        Intrinsics.checkNotNullParameter(parkingSession, "parkingSession");
        this.parkingSession = parkingSession;
        this.itemViewType = 34;
        // Unlike the rows keyed on an id field, the whole session object goes into Hashing.hash
        // after the class-name seed.
        this.itemId = Hashing.hash(Hashing.hash(0, "ParkingHistoryEntryListItem"), parkingSession);
        // The session's own hashCode, computed separately from the id formula.
        this.contentHash = parkingSession.hashCode();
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

    public final Parking4411Session getParkingSession() {
        return this.parkingSession;
    }
}
