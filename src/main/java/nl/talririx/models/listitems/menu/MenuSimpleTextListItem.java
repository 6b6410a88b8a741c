/*
 * A menu row showing a text with a required click callback; the id and content hash are computed
 * once from the text given to the constructor.
 */
package nl.talririx.models.listitems.menu;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MenuSimpleTextListItem implements ListItem {
    private final int itemId;
    private final int itemViewType;
    private final int contentHash;

    private String text;
    private final Function0<Unit> itemClicked;

    public MenuSimpleTextListItem(String text, Function0<Unit> itemClicked) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(itemClicked, "itemClicked");

        this.text = text;
        this.itemClicked = itemClicked;

        int baseHash = 0;
        baseHash = HashCombiner.combine(baseHash, "MenuSimpleTextListItem");
        // The id is the class tag combined with the text, so rows with equal text share an id.
        this.itemId = HashCombiner.combine(baseHash, this.text);

        this.itemViewType = 40;

        // Only the text's hashCode is used; the callback is left out.
        this.contentHash = this.text.hashCode();
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getContentHash() {
        return contentHash;
    }

    public final String getText() {
        return text;
    }

    public final Function0<Unit> getItemClicked() {
        return itemClicked;
    }

    /**
     * Only the text field changes: itemId and contentHash keep the values computed from the
     * constructor's text.
     */
    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }
}
