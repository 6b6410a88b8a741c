/*
 * Describes a single Pro row that may show a right arrow. The flag sets only the content hash; the
 * item id and view type are the same for every instance. Two items therefore differ solely in
 * whether the arrow is shown.
 */
package nl.talririx.models.listitems.account;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProListItem implements ListItem {
    private final int contentHash;
    private final boolean showRightArrow;
    private final int itemViewType;
    private final int itemId;

    public final boolean getShowRightArrow() {
        return this.showRightArrow;
    }

    public ProListItem() {
        // Passes mask 1 to the default-argument constructor, so the false given here is ignored
        // and the arrow flag ends up true.
        this(false, 1, null);
    }

    public ProListItem(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
        // Same values as Boolean.hashCode()
        this.contentHash = this.showRightArrow ? 1231 : 1237;
        this.itemViewType = 45;
        this.itemId = HashCombiner.combine(0, "ProListItem");
    }

    // Default-argument constructor: bit 0 of the mask makes showRightArrow default to true
    public /* synthetic */ ProListItem(boolean showRightArrow, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? true : showRightArrow);
    }

    @Override // adapter.ListItem
    public int getContentHash() {
        return this.contentHash;
    }

    @Override // adapter.ListItem
    public int getItemId() {
        return this.itemId;
    }

    @Override // adapter.ListItem
    public int getItemViewType() {
        return this.itemViewType;
    }
}
