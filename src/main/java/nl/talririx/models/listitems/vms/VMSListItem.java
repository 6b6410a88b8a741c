package nl.talririx.models.listitems.vms;

import adapter.ListItem;

import support.base.common.helper.PreferenceHelper;

public final class VMSListItem implements ListItem {
    public final int itemViewType;
    public final int itemId;

    public VMSListItem() {
        this.itemViewType = 69;
        this.itemId = PreferenceHelper.seededHash("VMSListItem", "value", 0);
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public int getContentHash() {
        return -450521747;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }
}
