/*
 * Holds a header row that does not change once built: an int text value, a day text colour and an
 * optional night text colour, a day background colour and an optional night background colour, a
 * top margin, and view type 3. The main constructor computes both the id and the content hash. The
 * mask constructor only substitutes defaults and then delegates to it.
 */
package nl.talririx.models.listitems.simple;

import adapter.ListItem;

import util.HashCodes;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimpleTextHeaderListItem
implements ListItem {
    private final int backgroundColor;
    private final Integer backgroundNightColor;
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final int marginTop;
    private final int text;
    private final int textColor;
    private final Integer textColorNight;

    public SimpleTextHeaderListItem(int text, int textColor, Integer textColorNight, int backgroundColor, Integer backgroundNightColor, int marginTop) {
        this.text = text;
        this.textColor = textColor;
        this.textColorNight = textColorNight;
        this.backgroundColor = backgroundColor;
        this.backgroundNightColor = backgroundNightColor;
        this.marginTop = marginTop;
        this.itemViewType = 3;
        // The id is the class-name hash times 31 plus text, so headers with the same text share an
        // id whatever their colours or margin. For example, text 7 gives base*31+7.
        this.itemId = HashCodes.combine(0, "SimpleTextHeaderListItem") * 31 + this.text;
        int textHash = this.text;
        int colorHash = this.textColor;
        Integer nightColor = this.textColorNight;
        int backgroundNightHash = 0;
        // A null night colour adds 0; otherwise Integer.hashCode equals the colour value itself.
        int nightColorHash = nightColor != null ? nightColor.hashCode() : 0;
        int background = this.backgroundColor;
        if (this.backgroundNightColor != null) {
            backgroundNightHash = this.backgroundNightColor.hashCode();
        }
        // All six values feed the content hash, so a colour or margin change alters it while the
        // id stays the same.
        this.contentHash = textHash ^ colorHash ^ nightColorHash ^ background ^ backgroundNightHash ^ this.marginTop;
    }

    // Falls back to defaults for the optional arguments flagged in the mask.
    public SimpleTextHeaderListItem(int text, int textColor, Integer textColorNight, int backgroundColor, Integer backgroundNightColor, int marginTop, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 nulls the third argument, 0x10 nulls the fifth and 0x20 sets the sixth to 0. The
        // mask is not checked for text, text colour or background colour, so these always come
        // from the arguments.
        this(text, textColor, (defaultsMask & 4) != 0 ? null : textColorNight, backgroundColor, (defaultsMask & 0x10) != 0 ? null : backgroundNightColor, (defaultsMask & 0x20) != 0 ? 0 : marginTop);
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final Integer getBackgroundNightColor() {
        return this.backgroundNightColor;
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

    public final int getMarginTop() {
        return this.marginTop;
    }

    public final int getText() {
        return this.text;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final Integer getTextColorNight() {
        return this.textColorNight;
    }
}
