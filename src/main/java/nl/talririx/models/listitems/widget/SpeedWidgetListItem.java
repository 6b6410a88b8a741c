/*
 * Describes one speed widget choice tied to a SmileySpeedEnum value, with title and selection
 * flags fixed at construction.
 */
package nl.talririx.models.listitems.widget;

import androidx.annotation.NonNull;

import hashing.HashCombiner;

import nl.talririx.models.enums.SmileySpeedEnum;

import adapter.ListItem;

/**
 * A union type {@link UnionItem}, which represents the speed widget
 * selection item.
 */
public final class SpeedWidgetListItem implements ListItem {
    private final int itemId;
    private final int contentHash;
    private final SmileySpeedEnum speedEnum;
    private final int itemViewType = 26;
    private final boolean showTitle, isSelected;

    /**
     * speedEnum is dereferenced for its hash, so a null value throws here.
     */
    public SpeedWidgetListItem(@NonNull SmileySpeedEnum speedEnum,
                               boolean showTitle,
                               boolean isSelected) {
        this.speedEnum = speedEnum;
        this.showTitle = showTitle;
        this.isSelected = isSelected;
        // The id depends only on the class name and speedEnum, so each enum value keeps a stable
        // id. The content hash XORs the enum's hash with a fixed constant, and each true flag
        // flips its lowest bit.
        this.itemId = HashCombiner.combine(HashCombiner.combine(0, "SpeedWidgetListItem"), speedEnum);
        // @formatter:off | Setup hash code
        this.contentHash = this.speedEnum.hashCode()
                ^ 0xfce3673c
                ^ (this.showTitle ? 1 : 0)
                ^ (this.isSelected ? 1 : 0);
        // @formatter:on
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

    public final boolean getShowTitle() {
        return showTitle;
    }

    public final SmileySpeedEnum getSpeedEnum() {
        return speedEnum;
    }

    public final boolean isSelected() {
        return isSelected;
    }
}
