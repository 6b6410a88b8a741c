/*
 * Models one country row with view type 5 and an optional click listener. equals and hashCode use
 * only the item id, so two items for the same country are equal even if their selection or
 * listener differ.
 */
package nl.talririx.models.listitems.country;

import adapter.ListItem;

import util.HashCodes;

import callback2.Callback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountryListItem implements ListItem {
    private final int contentHash;
    private final boolean isSelected;
    private final int itemId;
    private final int itemViewType;

    private final Callback onCountryClickedListener;

    private final Integer userCountry;

    public CountryListItem(Integer userCountry, boolean isSelected, Callback onCountryClickedListener) {
        int combine;
        this.userCountry = userCountry;
        this.isSelected = isSelected;
        this.onCountryClickedListener = onCountryClickedListener;
        // A null country or listener contributes 0, and 1231/1237 encode isSelected the way
        // Boolean.hashCode does.
        this.contentHash = (this.isSelected ? 1231 : 1237) ^ (this.userCountry != null ? this.userCountry.hashCode() : 0) ^ (this.onCountryClickedListener != null ? this.onCountryClickedListener.hashCode() : 0);
        this.itemViewType = 5;
        combine = HashCodes.combine(0, "CountryListItem");
        // A null country falls back to 0, so it gets the same id as country value 0.
        this.itemId = (combine * 31) + (this.userCountry != null ? this.userCountry.intValue() : 0);
    }

    // Bit 4 of defaultsMask means the listener was left out and defaults to null
    public CountryListItem(Integer userCountry, boolean isSelected, Callback onCountryClickedListener, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(userCountry, isSelected, (defaultsMask & 4) != 0 ? null : onCountryClickedListener);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CountryListItem)) {
            return false;
        }
        // Only ids are compared here. Selection and listener changes show up through
        // getContentHash instead.
        return getItemId() == ((CountryListItem) obj).getItemId();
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

    public final Callback getOnCountryClickedListener() {
        return this.onCountryClickedListener;
    }

    public final Integer getUserCountry() {
        return this.userCountry;
    }

    @Override
    public int hashCode() {
        return getItemId();
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public CountryListItem(Integer userCountry, boolean isSelected) {
        // Mask 4 sets the listener's default bit, so items built with this overload carry no
        // listener.
        this(userCountry, isSelected, null, 4, null);
    }
}
