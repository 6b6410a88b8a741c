/*
 * Describes one emoji choice in the widget picker, holding the emoji plus title and selection
 * flags, with the id and content hash computed once in the constructor.
 */
package nl.talririx.models.listitems.widget;

import androidx.annotation.NonNull;

import hashing.HashCombiner;

import nl.talririx.fmcore.models.enums.Emoji;

import adapter.ListItem;

/**
 * A union type {@link UnionItem}, which represents the emoji widget
 * selection item.
 */
public final class EmojiWidgetListItem implements ListItem {
    private final int itemId;
    private final int contentHash;
    private final Emoji emoji;
    private final boolean showTitle, isSelected;
    private final int itemViewType = 25;

    /**
     * The emoji must be non-null because its hashCode is called below.
     */
    public EmojiWidgetListItem(@NonNull Emoji emoji,
                               boolean showTitle,
                               boolean isSelected) {
        this.emoji = emoji;
        this.showTitle = showTitle;
        this.isSelected = isSelected;
        // The id comes from the class name and the emoji alone, so changing showTitle or
        // isSelected keeps the id but changes the content hash. That hash mixes the emoji's hash
        // with a fixed constant and flips the lowest bit for each true flag.
        this.itemId = HashCombiner.combine(HashCombiner.combine(0, "EmojiWidgetListItem"), emoji);
        // @formatter:off | Setup hash code
        this.contentHash = this.emoji.hashCode()
                ^ 0xbfa17cfb
                ^ (this.showTitle ? 1 : 0)
                ^ (this.isSelected ? 1 : 0);
        // @formatter:on
    }

    @Override
    public int getContentHash() {
        return contentHash;
    }

    public final Emoji getEmoji() {
        return emoji;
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

    public final boolean isSelected() {
        return isSelected;
    }
}
