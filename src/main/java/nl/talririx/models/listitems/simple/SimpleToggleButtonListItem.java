/*
 * Holds a toggle row that does not change once built: an int text value, a day text colour and an
 * optional night text colour, optional thumb and track drawable arrays, a checked state, and view
 * type 2. The main constructor validates the arrays before it computes the id and the content
 * hash. The mask constructor substitutes defaults and then delegates.
 */
package nl.talririx.models.listitems.simple;

import adapter.ListItem;

import util.HashCodes;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimpleToggleButtonListItem
implements ListItem {
    private final boolean checked;
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final int text;
    private final int textColor;
    private final Integer textColorNight;
    private final int[] thumbDrawables;
    private final int[] trackDrawables;

    public SimpleToggleButtonListItem(int text, int textColor, Integer textColorNight, int[] thumbDrawables, int[] trackDrawables, boolean checked) {
        this.text = text;
        this.textColor = textColor;
        this.textColorNight = textColorNight;
        this.thumbDrawables = thumbDrawables;
        this.trackDrawables = trackDrawables;
        this.checked = checked;
        // A null array skips the checks. A non-null array must hold exactly two entries, or
        // construction fails with IllegalArgumentException; for example, a three-element thumb
        // array fails the second test.
        if (this.thumbDrawables != null) {
            if (this.thumbDrawables.length < 2) {
                throw new IllegalArgumentException("ThumbDrawable should contain at least 2 items");
            }
            if (this.thumbDrawables.length > 2) {
                throw new IllegalArgumentException("ThumbDrawable should not contain more than 2 items");
            }
        }
        if (this.trackDrawables != null) {
            if (this.trackDrawables.length < 2) {
                throw new IllegalArgumentException("TrackDrawables should contain at least 2 items");
            }
            if (this.trackDrawables.length > 2) {
                throw new IllegalArgumentException("TrackDrawables should not contain more then 2 items");
            }
        }
        this.itemViewType = 2;
        // The id is the class-name hash times 31 plus text, so toggles with the same text share an
        // id even when their checked state differs.
        this.itemId = HashCodes.combine(0, "SimpleToggleButtonListItem") * 31 + this.text;
        // Each array is hashed with the hashCode Java arrays inherit from Object, which depends on
        // the array instance and not on its entries. checked adds 1231 or 1237, so flipping it
        // changes the hash.
        this.contentHash = this.text ^ this.textColor ^ (textColorNight != null ? textColorNight.hashCode() : 0)
                ^ (thumbDrawables != null ? thumbDrawables.hashCode() : 0)
                ^ (trackDrawables != null ? trackDrawables.hashCode() : 0) ^ (checked ? 1231 : 1237);
    }

    // Falls back to defaults for the optional arguments flagged in the mask.
    public SimpleToggleButtonListItem(int text, int textColor, Integer textColorNight, int[] thumbDrawables, int[] trackDrawables, boolean checked, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 4, 8, 0x10 and 0x20 reset the third through sixth arguments: night colour, thumb
        // array, track array and checked. The mask is not checked for text or text colour.
        this(text, textColor, (defaultsMask & 4) != 0 ? null : textColorNight, (defaultsMask & 8) != 0 ? null : thumbDrawables, (defaultsMask & 0x10) != 0 ? null : trackDrawables, (defaultsMask & 0x20) != 0 ? false : checked);
    }

    public final boolean getChecked() {
        return this.checked;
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

    public final int getText() {
        return this.text;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final Integer getTextColorNight() {
        return this.textColorNight;
    }

    public final int[] getThumbDrawables() {
        return this.thumbDrawables;
    }

    public final int[] getTrackDrawables() {
        return this.trackDrawables;
    }
}
