package nl.talririx.models.listitems.vri;

import adapter.ListItem;

import support.base.common.helper.PreferenceHelper;

public final class VRIListItem implements ListItem {
    public final int itemViewType;
    public final int itemId;

    public VRIListItem() {
        this.itemViewType = 28;
        this.itemId = PreferenceHelper.seededHash("VRIListItem", "value", 0);
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public int getContentHash() {
        return -538413826;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }
}
