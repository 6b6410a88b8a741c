/*
 * Holds one clickable menu row for a list: a title int, an image id with an optional night-mode
 * image id, two flags and a click callback. Every field is final and the constructor fixes the
 * item id, content hash and view type, so reads through the ListItem getters always return those
 * values.
 */
package nl.talririx.models.listitems.parking;

import adapter.ListItem;

import util.Hashing;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuParkingListItem implements ListItem {
    private final int contentHash;
    private final boolean hasAccount;
    private final boolean hasPaymentMethod;
    private final int imageId;
    private final Integer imageNightmodeId;
    private final Function0<Unit> itemClicked;
    private final int itemId;
    private final int itemViewType;
    private final int title;

    public MenuParkingListItem(int title, int imageId, Integer imageNightmodeId, boolean hasPaymentMethod, boolean hasAccount, Function0<Unit> itemClicked) {
        Intrinsics.checkNotNullParameter(itemClicked, "itemClicked");
        this.title = title;
        this.imageId = imageId;
        this.imageNightmodeId = imageNightmodeId;
        this.hasPaymentMethod = hasPaymentMethod;
        this.hasAccount = hasAccount;
        this.itemClicked = itemClicked;
        this.itemViewType = 42;
        // The id combines a class-name seed with the title, so two menu rows with the same title
        // share an id; with seed S, title 7 gives S*31+7 and title 8 gives S*31+8, and the int
        // arithmetic wraps silently on overflow.
        this.itemId = (Hashing.hash(0, "MenuParkingListItem") * 31) + title;
        // Only title, imageId and the night-mode id feed this hash, not the flags or the callback;
        // title 5, imageId 3 and no night-mode id give 5^3^0 = 6, and night-mode id 2 turns that
        // into 6^2 = 4.
        this.contentHash = (title ^ imageId) ^ (imageNightmodeId != null ? imageNightmodeId.hashCode() : 0);
    }

    // Uses default values for the arguments whose bits are set in mask.
    public MenuParkingListItem(int title, int imageId, Integer imageNightmodeId, boolean hasPaymentMethod, boolean hasAccount, Function0 itemClicked, int mask, DefaultConstructorMarker marker) {
        // Mask 12 sets bits 4 and 8, so the night-mode id becomes null and hasPaymentMethod false
        // while hasAccount passes through; itemClicked is never defaulted and must still be
        // non-null.
        this(title, imageId, (mask & 4) != 0 ? null : imageNightmodeId, (mask & 8) != 0 ? false : hasPaymentMethod, (mask & 16) != 0 ? false : hasAccount, itemClicked);
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final boolean getHasAccount() {
        return this.hasAccount;
    }

    public final boolean getHasPaymentMethod() {
        return this.hasPaymentMethod;
    }

    public final int getImageId() {
        return this.imageId;
    }

    public final Integer getImageNightmodeId() {
        return this.imageNightmodeId;
    }

    public final Function0<Unit> getItemClicked() {
        return this.itemClicked;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final int getTitle() {
        return this.title;
    }
}
