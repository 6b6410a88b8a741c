/*
 * Mutable list row for a license plate that can be marked as selected or put into edit mode. The
 * id and view type are fixed at construction from the plate number. The content hash comes from a
 * Kotlin Lazy whose value, once initialized, does not change: the local calculator runs on the
 * first getContentHash call and reads the plate and the current selected flag through the getters.
 * So setSelectedState only affects the content hash when called before that first read, and
 * setInEditState never does.
 */
package nl.talririx.models.listitems.parking;

import adapter.ListItem;
import list.ListItemInfo;

import util.Hashing;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

import alerts.AlertUtils;

public final class ParkingLicensePlateListItem implements ListItemInfo {
    private final Lazy contentHashDelegate;
    private boolean inEditState;
    private final int itemId;
    private final int itemViewType;
    private final Parking4411LicensePlate parkingLicensePlate;
    private boolean selectedState;

    public ParkingLicensePlateListItem(Parking4411LicensePlate parkingLicensePlate, boolean selectedState, boolean inEditState) {
        Intrinsics.checkNotNullParameter(parkingLicensePlate, "parkingLicensePlate");
        this.parkingLicensePlate = parkingLicensePlate;
        this.selectedState = selectedState;
        this.inEditState = inEditState;
        this.itemViewType = 33;
        // Keyed on the plate number, with the same nested-hash scheme as the Parking4411 plate row
        // but seeded from this class's name.
        this.itemId = Hashing.hash(Hashing.hash(0, "ParkingLicensePlateListItem"), parkingLicensePlate.getNumber());
        // Computed on first access from the plate and the selected state.
        final class ContentHashCalculator extends Lambda<Integer> implements Function0<Integer> {
            @Override
            public final Integer invoke() {
                // A plate hash P gives P^1231 when selected and P^1237 when not; the two constants
                // differ, so the two states always give different hashes for the same plate.
                return Integer.valueOf(ParkingLicensePlateListItem.this.getParkingLicensePlate().hashCode() ^ (ParkingLicensePlateListItem.this.getSelectedState() ? 1231 : 1237));
            }

            public ContentHashCalculator() {
                // Arity 0 passed to Lambda, matching Function0's no-argument invoke.
                super(0);
            }
        }
        this.contentHashDelegate = AlertUtils.lazy(new ContentHashCalculator());
    }

    // Uses false for the flags whose bits are set in mask.
    public ParkingLicensePlateListItem(Parking4411LicensePlate parkingLicensePlate, boolean selectedState, boolean inEditState, int mask, DefaultConstructorMarker marker) {
        this(parkingLicensePlate, (mask & 2) != 0 ? false : selectedState, (mask & 4) != 0 ? false : inEditState);
    }

    @Override
    public int getContentHash() {
        // The first call runs the calculator and unboxes its Integer; later calls return that same
        // stored value.
        return ((Number) this.contentHashDelegate.getValue()).intValue();
    }

    public final boolean getInEditState() {
        return this.inEditState;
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

    public final boolean getSelectedState() {
        return this.selectedState;
    }

    public final void setInEditState(boolean inEditState) {
        this.inEditState = inEditState;
    }

    public final void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
    }
}
