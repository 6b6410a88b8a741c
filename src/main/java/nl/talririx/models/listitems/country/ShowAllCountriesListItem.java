/*
 * Fixed "show all countries" row with view type 8. Every instance has the same id and the same
 * content hash.
 */
package nl.talririx.models.listitems.country;


import adapter.ListItem;

import util.HashCodes;

public final class ShowAllCountriesListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;

    public ShowAllCountriesListItem() {
        int combine;
        combine = HashCodes.combine(0, "ShowAllCountriesListItem");
        this.itemId = combine;
        this.itemViewType = 8;
        // This relies on itemViewType already being set. The string hashed is
        // "ShowAllCountriesListItem8", and it would end in 0 if the assignment came later.
        this.contentHash = new StringBuilder("ShowAllCountriesListItem").append(getItemViewType()).toString().hashCode();
    }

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
