/*
 * Holds a text row that does not change once built: a String, a centred flag, day and night
 * colours, and view type 4. The id comes from the class name and the text, and the content hash
 * comes from all four values. Two extra constructors fill in defaults and delegate to the main
 * one: not centred, nightmodeWhite by day and report_nightmode_background by night.
 */
package nl.talririx.models.listitems.simple;

import list.ListItemInfo;

import util.HashCodes;

import nl.talririx.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimpleTextListItem
implements ListItemInfo {
    private final int contentHash;
    private final int daytimeColor;
    private final boolean isCentered;
    private final int itemId;
    private final int itemViewType;
    private final int nightTimeColor;
    private final String text;

    public SimpleTextListItem(String text, boolean isCentered, int daytimeColor, int nightTimeColor) {
        this.text = text;
        this.isCentered = isCentered;
        this.daytimeColor = daytimeColor;
        this.nightTimeColor = nightTimeColor;
        this.itemViewType = 4;
        this.itemId = HashCodes.combine(HashCodes.combine(0, "SimpleTextListItem"), text);
        // text must be non-null because hashCode is called on it. The flag adds Boolean's hash
        // values, 1231 for true and 1237 for false, so changing the centring changes the hash.
        this.contentHash = text.hashCode() ^ (isCentered ? 1231 : 1237) ^ daytimeColor ^ nightTimeColor;
    }

    /** The Kotlin defaults' form: not centred, the default day and night colours. */
    public SimpleTextListItem(String text) {
        this(text, false, R.color.nightmodeWhite, R.color.report_nightmode_background);
    }

    // Falls back to defaults for the optional arguments flagged in the mask.
    public SimpleTextListItem(String text, boolean isCentered, int daytimeColor, int nightTimeColor, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 2 resets the centring, bit 4 the day colour and bit 8 the night colour. Bit 1
        // is not consulted, so text is always used as passed.
        this(text, (defaultsMask & 2) != 0 ? false : isCentered, (defaultsMask & 4) != 0 ? R.color.nightmodeWhite : daytimeColor, (defaultsMask & 8) != 0 ? R.color.report_nightmode_background : nightTimeColor);
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final int getDaytimeColor() {
        return this.daytimeColor;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final int getNightTimeColor() {
        return this.nightTimeColor;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isCentered() {
        return this.isCentered;
    }
}
