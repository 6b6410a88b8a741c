package app.list.items2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.NumericsKt;
import list.ListItemInfo;

@StabilityInferred(parameters = 1)
public final class ProBannerListItem implements ListItemInfo {
    public final int itemId;
    public final int contentHash = 703740767;

    public ProBannerListItem() {
        String key = "ProBannerSmallListItem";
        // The id combines seed 0 with a fixed key, so every instance gets the same id.
        this.itemId = NumericsKt.combineHashValue(0, key);
    }

    @Override
    public final int getItemId() {
        return this.itemId;
    }

    @Override
    public final int getItemViewType() {
        return 90;
    }

    @Override
    public final int getContentHash() {
        return this.contentHash;
    }
}
