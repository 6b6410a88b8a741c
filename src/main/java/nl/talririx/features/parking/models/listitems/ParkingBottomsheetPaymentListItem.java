/*
 * Represents the payment row of the parking bottom sheet. It has no data of its own, so its view
 * type, item id and content hash are the same for every instance.
 */
package nl.talririx.features.parking.models.listitems;

import alerts.AlertUtils;

import list.ListItemInfo;

import util.Hashing;

import kotlin.Lazy;

public final class ParkingBottomsheetPaymentListItem implements ListItemInfo {
    private final Lazy contentHash$delegate;
    private final int itemId;
    private final int itemViewType = 109;

    public ParkingBottomsheetPaymentListItem() {
        // The id depends only on the class name, so all instances share it.
        this.itemId = Hashing.hash(0, "ParkingBottomsheetPaymentListItem");
        this.contentHash$delegate = AlertUtils.lazy(PaymentContentHashInitializer.INSTANCE);
    }

    @Override
    public int getContentHash() {
        return ((Number) this.contentHash$delegate.getValue()).intValue();
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }
}
