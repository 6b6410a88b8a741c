/*
 * Describes a list row that shows a country name and code with a click action. The constructor
 * rejects null arguments, then derives the content hash from all three values. It derives the item
 * id from the country name and the class name only, so the id stays stable while the code or
 * action changes.
 */
package nl.talririx.models.listitems.account;

import adapter.ListItem;

import hashing.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class AccountPhoneListItem implements ListItem {
    private final String countryName;
    private final String countryCode;
    private final Runnable clickRunnable;
    private final int itemViewType;
    private final int itemId;
    private final int contentHash;

    public AccountPhoneListItem(String countryName, String countryCode, Runnable clickRunnable) {
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(clickRunnable, "clickRunnable");
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.clickRunnable = clickRunnable;
        // XOR of the three hashes; equal hashes cancel. For example, if the name and code hashed
        // alike, the result would be just the runnable's hash.
        this.contentHash = this.countryName.hashCode() ^ this.countryCode.hashCode() ^ this.clickRunnable.hashCode();
        this.itemId = HashCombiner.combine(HashCombiner.combine(0, this.countryName), "AccountPhoneListItem");
        this.itemViewType = 17;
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

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final Runnable getClickRunnable() {
        return this.clickRunnable;
    }
}
