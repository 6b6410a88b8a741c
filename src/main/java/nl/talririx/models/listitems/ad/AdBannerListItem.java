/*
 * Immutable ad banner row whose view type, id and content hash all derive from its two flags at
 * construction.
 */
package nl.talririx.models.listitems.ad;

import adapter.ListItem;

public final class AdBannerListItem implements ListItem {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private final boolean lastAdInList;
    private final boolean shouldLoadAd;

    public AdBannerListItem(boolean lastAdInList, boolean shouldLoadAd) {
        this.lastAdInList = lastAdInList;
        this.shouldLoadAd = shouldLoadAd;
        // Last ad in the list uses view type 13, others 14.
        this.itemViewType = this.lastAdInList ? 13 : 14;
        // Only lastAdInList feeds the id, so banners sharing that flag share an id.
        this.itemId = ("AdBannerListItem".hashCode() + 0) * 31 + (this.lastAdInList ? 1 : 0);
        // Equal flags XOR to 0, so (true, true) and (false, false) hash alike.
        this.contentHash = Boolean.hashCode(this.lastAdInList) ^ Boolean.hashCode(this.shouldLoadAd);
    }

    public final boolean shouldLoadAd() {
        return this.shouldLoadAd;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }
}
