/*
 * Immutable row model for a sticky calendar-selection section header with view type 50. Through
 * ListItem it exposes an id and a content hash, which a list can use to match rows across updates
 * and spot changed content.
 */
package nl.talririx.models.listitems.calendar;

import adapter.ListItem;

import util.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarSelectionHeaderListItem implements ListItem {

    private final String headerTitle;
    private final boolean isStickyHeader;
    private final int itemId;
    private final int itemViewType;
    private final int contentHash;

    public CalendarSelectionHeaderListItem(String headerTitle, int index) {
        Intrinsics.checkNotNullParameter(headerTitle, "headerTitle");
        this.headerTitle = headerTitle;
        // The index is added after the multiply by 31, so headers with the same title at index 2
        // and index 3 get ids exactly one apart.
        this.itemId = HashCodes.combine(HashCodes.combine(0, "CalendarSelectionHeaderListItem"), headerTitle) * 31 + index;
        this.isStickyHeader = true;
        this.itemViewType = 50;
        // Only the title feeds the content hash, so a header that just moves to another index
        // keeps its content hash.
        this.contentHash = headerTitle.hashCode();
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final String getHeaderTitle() {
        return this.headerTitle;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public boolean isStickyHeader() {
        return this.isStickyHeader;
    }
}
