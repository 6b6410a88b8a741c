/*
 * Describes the license-plate row of the parking bottom sheet as a ListItemInfo. It carries a
 * plate state, a flag and optional active session, and a callback the row calls with a chosen
 * Parking4411LicensePlate. The list compares rows through three values: a fixed view type, an item
 * id and a content hash. The item id is computed once in the constructor from the state, flag and
 * session. The content hash is derived lazily from the same three values. The second constructor
 * fills defaults for the optional arguments according to a bit mask and then calls the first.
 */
package nl.talririx.features.parking.models.listitems;

import list.ListItemInfo;

import util.Hashing;

import kotlin.Lazy;
import kotlin.Unit;

import nl.talririx.models.enums.LicensePlateState;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import nl.talririx.parking.domain.model.Parking4411Session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import alerts.AlertUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParkingBottomsheetLicensePlateListItem implements ListItemInfo {
    private final Parking4411Session activeParkingSession;
    private final Lazy contentHash$delegate;
    private final boolean hasActiveParkingSession;
    private final int itemId;
    private final int itemViewType;
    private LicensePlateState licensePlateState;
    private final Function1<Parking4411LicensePlate, Unit> licensePlateSelectedCallback;

    public ParkingBottomsheetLicensePlateListItem(LicensePlateState licensePlateState, boolean hasActiveParkingSession, Parking4411Session activeParkingSession, Function1<? super Parking4411LicensePlate, Unit> licensePlateSelectedCallback) {
        Intrinsics.checkNotNullParameter(licensePlateState, "licensePlateState");
        Intrinsics.checkNotNullParameter(licensePlateSelectedCallback, "licensePlateSelectedCallback");
        this.licensePlateState = licensePlateState;
        this.hasActiveParkingSession = hasActiveParkingSession;
        this.activeParkingSession = activeParkingSession;
        this.licensePlateSelectedCallback = (Function1<Parking4411LicensePlate, Unit>)licensePlateSelectedCallback;
        // View type 107 differs from the zone row (108) and the payment row (109), so each row
        // kind keeps its own type.
        this.itemViewType = 107;
        // The id chains Hashing.hash from a seed of 0 and the class name, then the plate state.
        // The result is multiplied by 31 and gets 1 or 0 added for the flag, and the session is
        // mixed in last. It is fixed at construction, so a later setLicensePlateState does not
        // change the item id.
        this.itemId = Hashing.hash(Hashing.hash(Hashing.hash(0, "ParkingBottomsheetLicensePlateListItem"), this.licensePlateState) * 31 + (hasActiveParkingSession ? 1 : 0), activeParkingSession);
        // Computed on first access, so it reflects the license plate state at that time
        final class ContentHashInitializer extends Lambda<Integer> implements Function0<Integer> {
            @Override
            public final Integer invoke() {
                // 1231 and 1237 are the values Boolean.hashCode gives for true and false. A null
                // session contributes 0. For example, with no session and the flag false, the hash
                // is the state's hashCode XOR 1237.
                return ParkingBottomsheetLicensePlateListItem.this.getLicensePlateState().hashCode() ^ (ParkingBottomsheetLicensePlateListItem.this.getHasActiveParkingSession() ? 1231 : 1237) ^ (ParkingBottomsheetLicensePlateListItem.this.getActiveParkingSession() != null ? ParkingBottomsheetLicensePlateListItem.this.getActiveParkingSession().hashCode() : 0);
            }

            public ContentHashInitializer() {
                super(0);
            }
        }
        this.contentHash$delegate = AlertUtils.lazy(new ContentHashInitializer());
    }

    /**
     * Bit 2 of mask forces hasActiveParkingSession to false, and bit 4 forces activeParkingSession
     * to null. For example, mask 6 applies both defaults, while mask 0 keeps the passed values.
     * Other bits are ignored, and licensePlateState and the callback are always taken as passed.
     */
    public ParkingBottomsheetLicensePlateListItem(LicensePlateState licensePlateState,
                                                  boolean hasActiveParkingSession,
                                                  Parking4411Session activeParkingSession,
                                                  Function1<? super Parking4411LicensePlate, Unit> licensePlateSelectedCallback,
                                                  int mask,
                                                  DefaultConstructorMarker marker) {
        this(
                licensePlateState,
                (mask & 2) != 0 ? false : hasActiveParkingSession,
                (mask & 4) != 0 ? null : activeParkingSession,
                licensePlateSelectedCallback);
    }

    public final Parking4411Session getActiveParkingSession() {
        return this.activeParkingSession;
    }

    @Override
    public int getContentHash() {
        return ((Number) this.contentHash$delegate.getValue()).intValue();
    }

    public final boolean getHasActiveParkingSession() {
        return this.hasActiveParkingSession;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final Function1<Parking4411LicensePlate, Unit> getLicensePlateSelectedCallback() {
        return this.licensePlateSelectedCallback;
    }

    public final LicensePlateState getLicensePlateState() {
        return this.licensePlateState;
    }

    /**
     * Only this field is mutable. Changing it after getContentHash has first been called leaves
     * the cached content hash as it was.
     */
    public final void setLicensePlateState(LicensePlateState licensePlateState) {
        Intrinsics.checkNotNullParameter(licensePlateState, "<set-?>");
        this.licensePlateState = licensePlateState;
    }
}
