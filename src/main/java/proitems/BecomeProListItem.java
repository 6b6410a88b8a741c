package proitems;

import base.SimpleOverlay;

import list.ListItemInfo;

import app.util.NumericsKt;

/**
 * The account screen's pro banner for users without Pro (view type 89, the ProBannerView row); a
 * tap opens the purchase screen through its overlay.
 */
public final class BecomeProListItem implements ListItemInfo {
    public final SimpleOverlay overlay;
    public final int itemId = NumericsKt.combineHashValue(0, "BecomeProListItem");

    public BecomeProListItem(SimpleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final int getItemId() {
        return this.itemId;
    }

    @Override
    public final int getItemViewType() {
        return 89;
    }

    @Override
    public final int getContentHash() {
        return this.itemId;
    }
}
