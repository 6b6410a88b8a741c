/*
 * Describes a single list row with the fixed view type 15, an item id derived from its class-name
 * string, and a constant content hash, so all instances report the same values.
 */
package nl.talririx.models.listitems.userahead;

import adapter.ListItem;

import hashing.HashCombiner;

public final class UsersAheadListItem implements ListItem {
    public final int itemViewType;
    public final int itemId;

    public UsersAheadListItem() {
        this.itemViewType = 15;
        this.itemId = HashCombiner.combine(0, "UsersAheadListItem");
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public int getContentHash() {
        return 904287402;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }
}
