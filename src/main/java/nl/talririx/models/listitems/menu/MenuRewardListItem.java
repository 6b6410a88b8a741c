/*
 * A menu row that shows a reward title, text and emoji and may carry a click callback. Its id
 * comes from a class tag and the title, and its content hash XORs the three strings, so the
 * callback affects neither.
 */
package nl.talririx.models.listitems.menu;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class MenuRewardListItem implements ListItem {

    private final int itemViewType = 73;
    private final int itemId;
    private final int contentHash;

    private final String rewardTextTitle;
    private final String rewardText;
    private final String rewardTextEmoji;
    private final Function0<Unit> itemClicked;

    /**
     * The three strings are required, but itemClicked is not checked and may be null.
     */
    public MenuRewardListItem(String rewardTextTitle, String rewardText, String rewardTextEmoji, Function0<Unit> itemClicked) {
        Intrinsics.checkNotNullParameter(rewardTextTitle, "rewardTextTitle");
        Intrinsics.checkNotNullParameter(rewardText, "rewardText");
        Intrinsics.checkNotNullParameter(rewardTextEmoji, "rewardTextEmoji");
        this.rewardTextTitle = rewardTextTitle;
        this.rewardText = rewardText;
        this.rewardTextEmoji = rewardTextEmoji;
        this.itemClicked = itemClicked;

        int baseHash = 0;
        baseHash = HashCombiner.combine(baseHash, "MenuRewardListItem");
        // Rows with the same title share an id even if their text or emoji differ.
        this.itemId = HashCombiner.combine(baseHash, this.rewardTextTitle);

        // The content hash is the XOR of the three String hash codes, so a change to any one
        // string usually changes the result.
        this.contentHash = this.rewardText.hashCode() ^ this.rewardTextTitle.hashCode() ^ this.rewardTextEmoji.hashCode();
    }

    // Default-argument constructor: bit 8 of mask leaves itemClicked unset.
    public MenuRewardListItem(String rewardTextTitle, String rewardText, String rewardTextEmoji,
                              Function0<Unit> itemClicked, int mask, DefaultConstructorMarker marker) {
        // Only bit 8, the fourth parameter, is tested, so the three strings are always taken as
        // passed.
        this(rewardTextTitle, rewardText, rewardTextEmoji, (mask & 8) != 0 ? null : itemClicked);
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

    public final String getRewardTextTitle() {
        return rewardTextTitle;
    }

    public final String getRewardText() {
        return rewardText;
    }

    public final String getRewardTextEmoji() {
        return rewardTextEmoji;
    }

    public final Function0<Unit> getItemClicked() {
        return itemClicked;
    }
}
