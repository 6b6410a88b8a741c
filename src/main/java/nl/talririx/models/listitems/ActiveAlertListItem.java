/*
 * Describes a single active-alert row whose id, view type and content hash are all fixed. As a
 * result, every instance reports the same three values through ListItem.
 */
package nl.talririx.models.listitems;

import adapter.ListItem;

import hashing.HashCombiner;

/**
 * List item for an active alert
 */
public final class ActiveAlertListItem implements ListItem {


    private final int contentHash = -1370520377;
    private final int itemViewType = 115;
    private final int itemId = HashCombiner.combine(0, "ActiveAlertListItem");



    @Override
    public int getContentHash() {
        return this.contentHash;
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
