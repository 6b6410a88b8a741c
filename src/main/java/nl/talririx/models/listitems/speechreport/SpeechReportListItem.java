/*
 * Represents a speech report row with view type 65 and an id taken from the class name alone;
 * contentHash is never assigned, so it stays at Java's default of 0 for every instance.
 */
package nl.talririx.models.listitems.speechreport;

import adapter.ListItem;

import util.HashCodes;

public final class SpeechReportListItem
implements ListItem {
    private int contentHash;
    private final int itemId;
    private final int itemViewType;

    public SpeechReportListItem() {
        this.itemViewType = 65;
        this.itemId = HashCodes.combine(0, "SpeechReportListItem");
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
