/*
 * Holds a vertical spacer row of a given height with view type 20; its content hash is the height
 * itself.
 */
package nl.talririx.models.listitems.spacer;

import adapter.ListItem;

import util.HashCodes;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpacerListItem
implements list.ListItemInfo {
    private final int contentHash;
    private final int height;
    private final int itemId;
    private final int itemViewType;

    public SpacerListItem() {
        // Passes mask 1, so the delegating constructor replaces the argument with the default
        // height of 0.
        this(0, 1, null);
    }

    public SpacerListItem(int height) {
        this.height = height;
        this.itemViewType = 20;
        // The class does not override hashCode, so this.hashCode() is Object's identity hash, and
        // each spacer gets its own id even when heights match.
        this.itemId = (HashCodes.combine(0, "SpacerListItem") * 31 + this.height) * 31 + this.hashCode();
        this.contentHash = this.height;
    }

    // Falls back to a zero height when flagged in the mask.
    public SpacerListItem(int height, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : height);
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final int getHeight() {
        return this.height;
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
