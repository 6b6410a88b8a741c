/*
 * Describes a list row for one address title. The title alone drives both the content hash and the
 * item id, so two items with the same title match fully.
 */
package nl.talririx.models.listitems.address;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class AddressListItem implements ListItem {
    private final String title;
    private final int itemViewType;
    private final int itemId;
    private final int contentHash;

    public AddressListItem(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.contentHash = this.title.hashCode();
        // Combines the class name first and the title second, the reverse of
        // AccountPhoneListItem's order.
        this.itemId = HashCombiner.combine(HashCombiner.combine(0, "AddressListItem"), this.title);
        this.itemViewType = 6;
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final String getTitle() {
        return this.title;
    }
}
