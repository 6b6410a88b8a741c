/*
 * Represents the zone row of the parking bottom sheet, identified by its zone code. The item id
 * and the content hash both depend only on that code, so two rows with the same code count as the
 * same item with the same content.
 */
package nl.talririx.features.parking.models.listitems;

import alerts.AlertUtils;

import list.ListItemInfo;

import util.Hashing;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParkingBottomsheetZoneListItem implements ListItemInfo {
    private final Lazy contentHash$delegate;
    private final int itemId;
    private final int itemViewType;
    private final String zoneCode;

    public ParkingBottomsheetZoneListItem(String zoneCode) {
        Intrinsics.checkNotNullParameter(zoneCode, "zoneCode");
        this.zoneCode = zoneCode;
        this.itemViewType = 108;
        // The id is the hash of the class name combined with the zone code, and it is computed
        // once because zoneCode is final.
        this.itemId = Hashing.hash(Hashing.hash(0, "ParkingBottomsheetZoneListItem"), this.zoneCode);
        final class ContentHashInitializer extends Lambda<Integer> implements Function0<Integer> {
            @Override
            public final Integer invoke() {
                // The code cannot change, so computing this lazily gives the same value as
                // computing it eagerly; the first getContentHash call triggers it.
                return ParkingBottomsheetZoneListItem.this.getZoneCode().hashCode();
            }

            public ContentHashInitializer() {
                super(0);
            }
        }
        this.contentHash$delegate = AlertUtils.lazy(new ContentHashInitializer());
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

    public final String getZoneCode() {
        return this.zoneCode;
    }
}
