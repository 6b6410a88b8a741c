/*
 * Row holding the NL and BE favorite road lists plus a callback for adding favorites, with view
 * type 62. The mask constructor supplies an empty BE list when asked and then delegates. The main
 * constructor null-checks everything and computes the id and content hash once.
 */
package nl.talririx.models.listitems.favoriteroad;

import adapter.ListItem;

import util.HashCodes;

import kotlin.Unit;

import nl.talririx.fmcore.service.roadinfo.model.RoadBE;
import nl.talririx.fmcore.service.roadinfo.model.RoadNL;

import app.roads.RoadList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRoadDisplayListItem implements list.ListItemInfo {
    private final int contentHash;

    private final RoadList<RoadBE> favoriteRoadBE;

    private final RoadList<RoadNL> favoriteRoadNL;
    private final int itemId;
    private final int itemViewType;

    private final Function0<Unit> onAddFavoriteRoadsCallback;

    // Bit 2 of defaultsMask means favoriteRoadBE was left out and defaults to an empty list
    public FavoriteRoadDisplayListItem(RoadList favoriteRoadNL, RoadList favoriteRoadBE, Function0 onAddFavoriteRoadsCallback, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 2 is read. The NL list and the callback are passed through as given and checked
        // for null by the main constructor.
        this(favoriteRoadNL, (defaultsMask & 2) != 0 ? new RoadList() : favoriteRoadBE, onAddFavoriteRoadsCallback);
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final RoadList<RoadBE> getFavoriteRoadBE() {
        return this.favoriteRoadBE;
    }

    public final RoadList<RoadNL> getFavoriteRoadNL() {
        return this.favoriteRoadNL;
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

    public FavoriteRoadDisplayListItem(RoadList<RoadNL> favoriteRoadNL, RoadList<RoadBE> favoriteRoadBE, Function0<Unit> onAddFavoriteRoadsCallback) {
        int combine;
        int combineNL;
        int combineBE;
        Intrinsics.checkNotNullParameter(favoriteRoadNL, "favoriteRoadNL");
        Intrinsics.checkNotNullParameter(favoriteRoadBE, "favoriteRoadBE");
        Intrinsics.checkNotNullParameter(onAddFavoriteRoadsCallback, "onAddFavoriteRoadsCallback");
        this.favoriteRoadNL = favoriteRoadNL;
        this.favoriteRoadBE = favoriteRoadBE;
        this.onAddFavoriteRoadsCallback = onAddFavoriteRoadsCallback;
        this.itemViewType = 62;
        combine = HashCodes.combine(0, "FavoriteRoadDisplayListItem");
        // Each list is chained into the id in turn, NL first and then BE, so the id follows both
        // lists' hashCode values.
        combineNL = HashCodes.combine(combine, this.favoriteRoadNL);
        combineBE = HashCodes.combine(combineNL, this.favoriteRoadBE);
        this.itemId = combineBE;
        // Because this is a plain XOR, two lists with equal hash codes cancel to 0 and leave only
        // the callback's hash code.
        this.contentHash = favoriteRoadNL.hashCode() ^ favoriteRoadBE.hashCode() ^ onAddFavoriteRoadsCallback.hashCode();
    }
}
