package nl.talririx.models.listitems.favoriteroad;

import adapter.ListItem;

import hashing.HashCodes;

import mc.j_2;

import nl.talririx.fmcore.service.roadinfo.model.RoadBE;
import nl.talririx.fmcore.service.roadinfo.model.RoadNL;

import roads.RoadList;

import yc.a_2;

import zc.f_2;

/**
 * Shows the NL and BE favourite road lists with view type 62.
 */
public final class FavoriteRoadDisplayListItem implements ListItem {
    private final int contentHash;

    private final RoadList<RoadBE> favoriteRoadBE;

    private final RoadList<RoadNL> favoriteRoadNL;
    private final int itemId;
    private final int itemViewType;

    private final a_2<j_2> onAddFavoriteRoadsCallback;

    // Bit 2 of defaultsMask means favoriteRoadBE was left out and defaults to an empty list
    public FavoriteRoadDisplayListItem(RoadList favoriteRoadNL, RoadList favoriteRoadBE, a_2 onAddFavoriteRoadsCallback, int defaultsMask, f_2 defaultConstructorMarker) {
        this(favoriteRoadNL, (defaultsMask & 2) != 0 ? new RoadList() : favoriteRoadBE, onAddFavoriteRoadsCallback);
    }

    @Override // adapter.ListItem
    public int getContentHash() {
        return this.contentHash;
    }

    public final RoadList<RoadBE> getFavoriteRoadBE() {
        return this.favoriteRoadBE;
    }

    public final RoadList<RoadNL> getFavoriteRoadNL() {
        return this.favoriteRoadNL;
    }

    @Override // adapter.ListItem
    public int getItemId() {
        return this.itemId;
    }

    @Override // adapter.ListItem
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final a_2<j_2> getOnAddFavoriteRoadsCallback() {
        return this.onAddFavoriteRoadsCallback;
    }

    public FavoriteRoadDisplayListItem(RoadList<RoadNL> favoriteRoadNL, RoadList<RoadBE> favoriteRoadBE, a_2<j_2> onAddFavoriteRoadsCallback) {
        int combine;
        int combineNL;
        int combineBE;
        // All three arguments are checked before any field is set.
        zc.j_2.h(favoriteRoadNL, "favoriteRoadNL");
        zc.j_2.h(favoriteRoadBE, "favoriteRoadBE");
        zc.j_2.h(onAddFavoriteRoadsCallback, "onAddFavoriteRoadsCallback");
        this.favoriteRoadNL = favoriteRoadNL;
        this.favoriteRoadBE = favoriteRoadBE;
        this.onAddFavoriteRoadsCallback = onAddFavoriteRoadsCallback;
        this.itemViewType = 62;
        combine = HashCodes.combine(0, "FavoriteRoadDisplayListItem");
        combineNL = HashCodes.combine(combine, this.favoriteRoadNL);
        combineBE = HashCodes.combine(combineNL, this.favoriteRoadBE);
        // The callback is left out of itemId but is part of contentHash. Replacing only the
        // callback keeps the identity and changes the content.
        this.itemId = combineBE;
        this.contentHash = favoriteRoadNL.hashCode() ^ favoriteRoadBE.hashCode() ^ onAddFavoriteRoadsCallback.hashCode();
    }
}
