/*
 * Placeholder row with view type 61 that carries four traffic counts and an add-favorites
 * callback. Its id is the same for every instance. The counts and the callback feed a content hash
 * computed once in the constructor.
 */
package nl.talririx.models.listitems.favoriteroad;

import adapter.ListItem;

import util.HashCodes;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRoadEmptyListItem implements list.ListItemInfo {
    private final int contentHash;
    private int incidentCount;
    private final int itemId;
    private final int itemViewType;

    private Function0<Unit> onAddFavoriteRoadsCallback;
    private int roadWorksCount;
    private int galbeZoCount;
    private int trafficJamCount;

    public FavoriteRoadEmptyListItem(int galbeZoCount, int trafficJamCount, int roadWorksCount, int incidentCount, Function0<Unit> onAddFavoriteRoadsCallback) {
        int combine;
        Intrinsics.checkNotNullParameter(onAddFavoriteRoadsCallback, "onAddFavoriteRoadsCallback");
        this.galbeZoCount = galbeZoCount;
        this.trafficJamCount = trafficJamCount;
        this.roadWorksCount = roadWorksCount;
        this.incidentCount = incidentCount;
        this.onAddFavoriteRoadsCallback = onAddFavoriteRoadsCallback;
        this.itemViewType = 61;
        combine = HashCodes.combine(0, "FavoriteRoadEmptyListItem");
        // With a fixed id, a list sees any two instances as the same row and tells them apart only
        // by content hash.
        this.itemId = combine;
        // XOR of the counts can hide changes. Counts 1, 2, 3 and 0 give 1^2^3^0 = 0, the same as
        // all zeros, so that update leaves the content hash unchanged.
        this.contentHash = this.onAddFavoriteRoadsCallback.hashCode() ^ (this.galbeZoCount ^ this.trafficJamCount ^ this.roadWorksCount ^ this.incidentCount);
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final int getIncidentCount() {
        return this.incidentCount;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final Function0<Unit> getOnAddFavoriteRoadsCallback() {
        return this.onAddFavoriteRoadsCallback;
    }

    public final int getRoadWorksCount() {
        return this.roadWorksCount;
    }

    public final int getGalbeZoCount() {
        return this.galbeZoCount;
    }

    public final int getTrafficJamCount() {
        return this.trafficJamCount;
    }

    /**
     * These setters update the fields but leave contentHash as it was computed at construction.
     */
    public final void setIncidentCount(int incidentCount) {
        this.incidentCount = incidentCount;
    }

    public final void setOnAddFavoriteRoadsCallback(Function0<Unit> onAddFavoriteRoadsCallback) {
        Intrinsics.checkNotNullParameter(onAddFavoriteRoadsCallback, "<set-?>");
        this.onAddFavoriteRoadsCallback = onAddFavoriteRoadsCallback;
    }

    public final void setRoadWorksCount(int roadWorksCount) {
        this.roadWorksCount = roadWorksCount;
    }

    public final void setGalbeZoCount(int galbeZoCount) {
        this.galbeZoCount = galbeZoCount;
    }

    public final void setTrafficJamCount(int trafficJamCount) {
        this.trafficJamCount = trafficJamCount;
    }
}
