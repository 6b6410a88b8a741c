/*
 * Presents a menu button as a list item with a fixed view type, an id combined from the class name
 * and an identity-based content hash.
 */
package nl.talririx.models.listitems.menu;

import adapter.ListItem;

import hashing.HashCombiner;

/**
 * A button in the menu list.
 */
public final class MenuButtonListItem implements ListItem
{
    private final int itemViewType = 0x27;
    private final int itemId       = HashCombiner.combine(0, "MenuButtonListItem");
    /**
     * Uses Object's identity hash, since this final class does not override hashCode, so the value
     * belongs to this instance.
     */
    private final int contentHash  = this.hashCode();

    @Override
    public int getItemViewType()
    {
        return this.itemViewType;
    }

    @Override
    public int getItemId()
    {
        return this.itemId;
    }

    @Override
    public int getContentHash()
    {
        return this.contentHash;
    }
}
