/*
 * Row with view type 63 that holds the NL and BE favorite route lists. Its id is the same for
 * every instance, and its content hash is the XOR of the two lists' hash codes.
 */
package nl.talririx.models.listitems.favoriteroad;

import adapter.ListItem;

import util.HashCodes;

import nl.talririx.fmcore.service.roadinfo.model.RoadBE;
import nl.talririx.fmcore.service.roadinfo.model.RoadNL;

import app.roads.RoadList;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRoadNoItemsListItem implements list.ListItemInfo {
    private final int contentHash;

    private final RoadList<RoadBE> favoritesRouteBE;

    private final RoadList<RoadNL> favoritesRouteNL;
    private final int itemId;
    private final int itemViewType;

    public FavoriteRoadNoItemsListItem(RoadList<RoadNL> favoritesRouteNL, RoadList<RoadBE> favoritesRouteBE) {
        int combine;
        Intrinsics.checkNotNullParameter(favoritesRouteNL, "favoritesRouteNL");
        Intrinsics.checkNotNullParameter(favoritesRouteBE, "favoritesRouteBE");
        this.favoritesRouteNL = favoritesRouteNL;
        this.favoritesRouteBE = favoritesRouteBE;
        this.itemViewType = 63;
        // If both lists have equal hash codes, the XOR cancels to 0.
        this.contentHash = this.favoritesRouteNL.hashCode() ^ this.favoritesRouteBE.hashCode();
        combine = HashCodes.combine(0, "FavoriteRoadNoItemsListItem");
        // Every instance shares this id, so a list treats successive instances as one row and sees
        // changed content only when the XOR differs.
        this.itemId = combine;
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final RoadList<RoadBE> getFavoritesRouteBE() {
        return this.favoritesRouteBE;
    }

    public final RoadList<RoadNL> getFavoritesRouteNL() {
        return this.favoritesRouteNL;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }
}
