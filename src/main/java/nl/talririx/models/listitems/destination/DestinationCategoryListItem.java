package nl.talririx.models.listitems.destination;

import adapter.ListItem;

import hashing.HashCodes;

import mc.j_2;

import nl.talririx.fmcore.data.enums.DestinationGroup;

import yc.l_2;

/**
 * Destination group row with view type 46. Both fields can be replaced after construction through
 * the setters.
 */
public final class DestinationCategoryListItem implements ListItem {

    private DestinationGroup destinationGroupEnum;
    private final int itemId;

    private l_2<? super DestinationGroup, j_2> onEditClickListener;
    private final int itemViewType = 46;
    private final int contentHash;

    public DestinationCategoryListItem(DestinationGroup destinationGroup, l_2<? super DestinationGroup, j_2> onEditClickListener) {
        zc.j_2.h(destinationGroup, "destinationGroupEnum");
        zc.j_2.h(onEditClickListener, "onEditClickListener");
        this.destinationGroupEnum = destinationGroup;
        this.onEditClickListener = onEditClickListener;
        // The listener is part of the identity, so a different listener object gives a different
        // itemId even for the same group.
        this.itemId = HashCodes.combine(HashCodes.combine(HashCodes.combine(0, "SearchDefaultDestinationItem"), this.destinationGroupEnum), this.onEditClickListener);
        this.contentHash = HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(0, "SearchDefaultDestinationItem"), this.destinationGroupEnum), this.onEditClickListener), this.onEditClickListener);
    }

    @Override // adapter.ListItem
    public int getContentHash() {
        return this.contentHash;
    }

    public final DestinationGroup getDestinationGroupEnum() {
        return this.destinationGroupEnum;
    }

    @Override // adapter.ListItem
    public int getItemId() {
        return this.itemId;
    }

    @Override // adapter.ListItem
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final l_2<DestinationGroup, j_2> getOnEditClickListener() {
        // This cast is unchecked. Generics are erased, so it has no effect at runtime.
        return (l_2<DestinationGroup, j_2>) this.onEditClickListener;
    }

    public final void setDestinationGroupEnum(DestinationGroup destinationGroup) {
        zc.j_2.h(destinationGroup, "<set-?>");
        this.destinationGroupEnum = destinationGroup;
    }

    public final void setOnEditClickListener(l_2<? super DestinationGroup, j_2> onEditClickListener) {
        zc.j_2.h(onEditClickListener, "<set-?>");
        this.onEditClickListener = onEditClickListener;
    }
}
