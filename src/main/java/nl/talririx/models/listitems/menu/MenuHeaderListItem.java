/*
 * Describes the menu header row, holding whether the user is pro and a click callback; its id is a
 * fixed class tag and its content hash is the instance's identity hash.
 */
package nl.talririx.models.listitems.menu;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MenuHeaderListItem implements ListItem {

    private final int itemViewType = 37;
    private final int itemId;
    private final int contentHash;

    private final boolean isUserPro;
    private final Function0<Unit> itemClickListener;
    private boolean isStickyHeader;

    public MenuHeaderListItem(boolean isUserPro, Function0<Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");

        this.isUserPro = isUserPro;
        this.itemClickListener = itemClickListener;

        int baseHash = 0;
        // All header instances share this id, since nothing per-instance enters it.
        this.itemId = HashCombiner.combine(baseHash, "MenuHeaderListItem");

        // Object.hashCode is used, so isUserPro does not enter contentHash; a new instance
        // typically gets a different value even with equal fields.
        this.contentHash = this.hashCode();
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

    public boolean isStickyHeader() {
        return isStickyHeader;
    }

    public final boolean isUserPro() {
        return isUserPro;
    }

    public final Function0<Unit> getItemClickListener() {
        return itemClickListener;
    }
}
