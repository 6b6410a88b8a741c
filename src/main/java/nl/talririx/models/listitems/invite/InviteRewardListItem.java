/*
 * Models one invite reward tier as a list row, pairing the tier with the current invite count and
 * a mutable locked flag. The item id comes only from the tier's product, duration and count. The
 * content hash also mixes in currentCount and, on every call, locked.
 */
package nl.talririx.models.listitems.invite;

import adapter.ListItem;

import hashing.HashCombiner;

import nl.talririx.models.data.invite.InviteTier;

import kotlin.jvm.internal.Intrinsics;

public final class InviteRewardListItem implements ListItem {
    private final int itemViewType = 81;
    private final int itemId;
    private final int contentHash;

    private final InviteTier rewardTier;
    private final int currentCount;
    private boolean locked;

    public InviteRewardListItem(InviteTier rewardTier,
                                int currentCount) {
        Intrinsics.checkNotNullParameter(rewardTier, "rewardTier");
        this.rewardTier = rewardTier;
        this.currentCount = currentCount;

        int baseHash = 0;
        baseHash = HashCombiner.combine(baseHash, rewardTier.getProduct());
        baseHash = HashCombiner.combineValue(baseHash, rewardTier.getDuration());
        // itemId ignores currentCount, so two items for the same tier share an id whatever count
        // they show.
        this.itemId = baseHash * 31 + rewardTier.getCount();

        // contentHash combines itemId with currentCount; getContentHash also folds in locked.
        this.contentHash = getItemId() * 31 + currentCount;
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
        // locked is read at call time, so setLocked changes this value: a stored contentHash of 10
        // gives 310 when unlocked and 311 when locked.
        return contentHash * 31 + (locked ? 1 : 0);
    }

    public final int getCurrentCount() {
        return currentCount;
    }

    public final InviteTier getRewardTier() {
        return rewardTier;
    }

    public final boolean getLocked() {
        return locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }
}
