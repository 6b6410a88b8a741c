/*
 * Describes a single beta button row in the menu that carries only a click callback.
 */
package nl.talririx.models.listitems.menu;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MenuButtonBetaListItem implements ListItem {

    private final int itemViewType = 75;
    private final int itemId;
    private final int contentHash;

    private final Function0<Unit> itemClickListener;

    public MenuButtonBetaListItem(Function0<Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");

        this.itemClickListener = itemClickListener;

        int baseHash = 0;
        // The id is a fixed class tag, so every instance of this row shares the same id.
        this.itemId = HashCombiner.combine(baseHash, "MenuButtonBetaListItem");

        // hashCode is not overridden here, so contentHash is Object's identity hash and typically
        // differs for each new instance, even with the same listener.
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

    public final Function0<Unit> getItemClickListener() {
        return itemClickListener;
    }

}
