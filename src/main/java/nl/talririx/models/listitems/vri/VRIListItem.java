/*
 * Describes a single list row with the fixed view type 28, an item id derived from its class-name
 * string, and a constant content hash, so all instances report identical values.
 */
package nl.talririx.models.listitems.vri;

import adapter.ListItem;

import hashing.HashCombiner;

public final class VRIListItem implements ListItem {
    public final int itemViewType;
    public final int itemId;

    public VRIListItem() {
        this.itemViewType = 28;
        this.itemId = HashCombiner.combine(0, "VRIListItem");
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public int getContentHash() {
        return -538413826;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }
}
