package nl.talririx.models.listitems.button;

import adapter.ListItem;

import co.ItemIds;

import mc.j_2;

import yc.a_2;

/**
 * Each new instance normally gets a different content hash, even with the same text and callback.
 */
public final class ButtonListItem implements ListItem {
    private final String buttonText;
    private final a_2<j_2> buttonClicked;
    private final int itemViewType;
    private final int itemId;
    private final int contentHash;

    public ButtonListItem(String buttonText, a_2<j_2> buttonClicked) {
        zc.j_2.h(buttonText, "buttonText");
        zc.j_2.h(buttonClicked, "buttonClicked");
        this.buttonText = buttonText;
        this.buttonClicked = buttonClicked;
        // hashCode() is this instance's identity hash
        this.contentHash = hashCode() ^ this.buttonText.hashCode() ^ this.buttonClicked.hashCode();
        // The id depends only on the button text, so buttons with equal text share an id while
        // their content hashes differ.
        this.itemId = ItemIds.combine(ItemIds.combine(0, "ButtonListItem"), this.buttonText);
        this.itemViewType = 64;
    }

    @Override // adapter.ListItem
    public int getContentHash() {
        return this.contentHash;
    }

    @Override // adapter.ListItem
    public int getItemId() {
        return this.itemId;
    }

    @Override // adapter.ListItem
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final a_2<j_2> getButtonClicked() {
        return this.buttonClicked;
    }

    public final String getButtonText() {
        return this.buttonText;
    }
}
