/*
 * Describes a list row with a button label and a click callback. The item id comes from the class
 * name and label only. The content hash also mixes in the instance's own hash and the callback's
 * hash.
 */
package nl.talririx.models.listitems.button;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonListItem implements ListItem {
    private final String buttonText;
    private final Function0<Unit> buttonClicked;
    private final int itemViewType;
    private final int itemId;
    private final int contentHash;

    public ButtonListItem(String buttonText, Function0<Unit> buttonClicked) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(buttonClicked, "buttonClicked");
        this.buttonText = buttonText;
        this.buttonClicked = buttonClicked;
        // hashCode() is this instance's identity hash
        this.contentHash = hashCode() ^ this.buttonText.hashCode() ^ this.buttonClicked.hashCode();
        this.itemId = HashCombiner.combine(HashCombiner.combine(0, "ButtonListItem"), this.buttonText);
        this.itemViewType = 64;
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

    public final Function0<Unit> getButtonClicked() {
        return this.buttonClicked;
    }

    public final String getButtonText() {
        return this.buttonText;
    }
}
