/*
 * Describes a single list row with the fixed view type 69, an item id derived from its class-name
 * string, and a constant content hash, so all instances report identical values.
 */
package nl.talririx.models.listitems.vms;

import adapter.ListItem;

import hashing.HashCombiner;

public final class VMSListItem implements ListItem {
    public final int itemViewType;
    public final int itemId;

    public VMSListItem() {
        this.itemViewType = 69;
        this.itemId = HashCombiner.combine(0, "VMSListItem");
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public int getContentHash() {
        return -450521747;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }
}
