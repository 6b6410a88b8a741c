/*
 * Describes the single smiley widget choice, whose only state is whether it is selected.
 */
package nl.talririx.models.listitems.widget;

import hashing.HashCombiner;

import adapter.ListItem;

/**
 * A union type {@link UnionItem}, which represents the smiley widget
 * selection item.
 */
public final class SmileyWidgetListItem implements ListItem {
    private final int itemId;
    private final int contentHash;
    private final int itemViewType = 24;
    private final boolean isSelected;

    public SmileyWidgetListItem(boolean isSelected) {
        this.isSelected = isSelected;
        // With no per-instance data, every smiley item shares one id. Selection only toggles the
        // lowest bit of the content hash, so the two states differ by exactly 1.
        this.itemId = HashCombiner.combine(0, "SmileyWidgetListItem");
        this.contentHash = (this.isSelected ? 1 : 0) ^ 0x2d517026;
    }

    @Override
    public int getContentHash() {
        return contentHash;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    public final boolean isSelected() {
        return isSelected;
    }
}
