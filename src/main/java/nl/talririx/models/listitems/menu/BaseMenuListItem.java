/*
 * Holds the data that menu rows share: a title, optional extra text and image, night-mode and
 * label flags, and a click callback. It derives the ListItem id and content hash from that data
 * and leaves the view type to subclasses. The id is built from a fixed class tag and the title
 * alone, while the content hash XORs every field together. The second constructor resolves Kotlin
 * default arguments from a bit mask, then delegates to the first.
 */
package nl.talririx.models.listitems.menu;

import adapter.ListItem;

import hashing.HashCombiner;

import nl.talririx.fmcore.models.data.sealed.StringOrRes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public abstract class BaseMenuListItem implements ListItem {
    private final int itemId;
    private final int contentHash;

    private final StringOrRes title;
    private final StringOrRes additionalText;
    private final Integer imageId;
    private final boolean nightModeImageEnabled;
    private final boolean showNewLabel;
    private final boolean showProLabel;
    private final boolean showWarning;
    private final Function0<Unit> itemClickListener;

    public BaseMenuListItem(StringOrRes title,
                            StringOrRes additionalText,
                            Integer imageId,
                            boolean nightModeImageEnabled,
                            boolean showNewLabel,
                            boolean showProLabel,
                            boolean showWarning,
                            Function0<Unit> itemClickListener) {
        // Only title and itemClickListener are checked; additionalText and imageId may be null and
        // are then left out of the content hash.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");

        this.title = title;
        this.additionalText = additionalText;
        this.imageId = imageId;
        this.nightModeImageEnabled = nightModeImageEnabled;
        this.showNewLabel = showNewLabel;
        this.showProLabel = showProLabel;
        this.showWarning = showWarning;
        this.itemClickListener = itemClickListener;

        int baseHash = 0;
        // The id is the class tag combined with the title, so rows with equal titles get equal ids
        // whatever their other fields; MenuListItem and MenuStatusListItem build on this value
        // through super.getItemId().
        int id = HashCombiner.combine(baseHash, "BaseMenuListItem");
        this.itemId = HashCombiner.combine(id, title);

        // additionalText is in contentHash but not in itemId.
        int hash = title.hashCode();

        if (additionalText != null) {
            hash ^= additionalText.hashCode();
        }

        if (imageId != null) {
            hash ^= imageId;
        }

        // 1231 and 1237 are the hash values Java's Boolean gives for true and false, so each flag
        // changes the hash by one of two fixed amounts.
        hash ^= nightModeImageEnabled ? 1231 : 1237;
        // The listener's own hashCode enters the content hash like any data field.
        hash ^= itemClickListener.hashCode();
        hash ^= showProLabel ? 1231 : 1237;
        hash ^= showNewLabel ? 1231 : 1237;
        hash ^= showWarning ? 1231 : 1237;
        this.contentHash = hash;
    }

    // Default-argument constructor: each set bit in mask selects the default value of that parameter.
    public BaseMenuListItem(StringOrRes title,
                            StringOrRes additionalText,
                            Integer imageId,
                            boolean nightModeImageEnabled,
                            boolean showNewLabel,
                            boolean showProLabel,
                            boolean showWarning,
                            Function0<Unit> itemClickListener,
                            int mask,
                            DefaultConstructorMarker marker) {
        // Mask bit 2 nulls additionalText, 4 nulls imageId, 8 sets nightModeImageEnabled true, and
        // 0x10, 0x20 and 0x40 clear the three label flags; title and the listener are passed
        // through unchanged. For example, mask 0x0A gives a null additionalText and night mode on.
        this(title, (mask & 2) != 0 ? null : additionalText, (mask & 4) != 0 ? null : imageId,
                (mask & 8) != 0 ? true : nightModeImageEnabled, (mask & 0x10) != 0 ? false : showNewLabel,
                (mask & 0x20) != 0 ? false : showProLabel, (mask & 0x40) != 0 ? false : showWarning,
                itemClickListener);
    }

    /**
     * Each subclass supplies its own fixed view type.
     */
    @Override
    public abstract int getItemViewType();

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getContentHash() {
        return contentHash;
    }

    public final StringOrRes getAdditionalText() {
        return additionalText;
    }

    public final Integer getImageId() {
        return imageId;
    }

    public final boolean getNightModeImageEnabled() {
        return nightModeImageEnabled;
    }

    public final boolean getShowProLabel() {
        return showProLabel;
    }

    public final boolean getShowNewLabel() {
        return showNewLabel;
    }

    public final boolean getShowWarning() {
        return showWarning;
    }

    public final Function0<Unit> getItemClickListener() {
        return itemClickListener;
    }

    public final StringOrRes getTitle() {
        return title;
    }
}
