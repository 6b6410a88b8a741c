/*
 * A menu row that adds a status value to the base menu data, with a fixed view type. Unlike the
 * base, its id includes the status as well as the title. Its content hash XORs the status hash
 * into the base content hash, and both values are kept in its own fields, which the overridden
 * getters return.
 */
package nl.talririx.models.listitems.menu;

import hashing.HashCombiner;

import kotlin.Unit;

import nl.talririx.fmcore.models.data.sealed.StringOrRes;
import nl.talririx.models.enums.MenuItemState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class MenuStatusListItem extends BaseMenuListItem {
    private final int itemViewType = 11;
    private final int itemId;
    private final int contentHash;

    private final MenuItemState status;

    // Default-argument constructor: each set bit in mask selects the default value of that parameter.
    public MenuStatusListItem(StringOrRes title, StringOrRes additionalText, int imageId,
                              MenuItemState status,
                              boolean showNewLabel,
                              boolean showProLabel,
                              boolean showWarning,
                              Function0<Unit> itemClickListener,
                              int mask,
                              DefaultConstructorMarker marker) {
        // Mask bit 2 nulls additionalText, 8 sets status to DISABLED, and 0x10, 0x20 and 0x40
        // clear the three label flags; bit 4 is not tested, so imageId is always used as passed.
        this(title, (mask & 2) != 0 ? null : additionalText, imageId,
                (mask & 8) != 0 ? MenuItemState.DISABLED : status, (mask & 0x10) != 0 ? false : showNewLabel,
                (mask & 0x20) != 0 ? false : showProLabel, (mask & 0x40) != 0 ? false : showWarning,
                itemClickListener);
    }

    public MenuStatusListItem(StringOrRes title, StringOrRes additionalText, int imageId,
                              MenuItemState status,
                              boolean showNewLabel,
                              boolean showProLabel,
                              boolean showWarning,
                              Function0<Unit> itemClickListener) {
        // Night mode is always on here; the null checks run only after the base constructor has
        // finished.
        super(title, additionalText, imageId, true, showNewLabel, showProLabel, showWarning, itemClickListener);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");

        this.status = status;

        int baseHash = super.getItemId();
        int id = HashCombiner.combine(baseHash, "MenuStatusListItem");
        // Because status enters the id, a row with a different status normally gets a different
        // id.
        this.itemId = HashCombiner.combine(id, status);

        // The base content hash already covers title, text, image, flags and listener; XOR adds
        // the status on top.
        this.contentHash = super.getContentHash() ^ status.hashCode();
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getContentHash() {
        return contentHash;
    }

    public final MenuItemState getStatus() {
        return status;
    }

}
