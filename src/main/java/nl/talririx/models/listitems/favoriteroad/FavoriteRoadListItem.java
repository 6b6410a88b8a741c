/*
 * One road-and-direction row with view type 10 and checked and favorite flags. The favorite flag
 * is part of the id, so favoriting a road makes it a different row, while the checked flag affects
 * only the content hash.
 */
package nl.talririx.models.listitems.favoriteroad;

import list.ListItemInfo;

import util.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRoadListItem implements ListItemInfo {

    private final String direction;
    private final boolean isChecked;
    private final boolean isFavorite;

    private final String road;
    private final int contentHash;
    private final int itemViewType;
    private final int itemId;

    public FavoriteRoadListItem(String road, String direction, boolean isChecked, boolean isFavorite) {
        int combine;
        int combineRoad;
        int combineDirection;
        Intrinsics.checkNotNullParameter(road, "road");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.road = road;
        this.direction = direction;
        this.isChecked = isChecked;
        this.isFavorite = isFavorite;
        // The two boolean terms are XORed together. When isChecked equals isFavorite they cancel
        // to 0. When they differ they give 1231^1237 = 26 either way, so checked-not-favorite and
        // favorite-not-checked hash alike.
        this.contentHash = (this.isChecked ? 1231 : 1237) ^ (this.road.hashCode() ^ this.direction.hashCode()) ^ (!this.isFavorite ? 1237 : 1231);
        this.itemViewType = 10;
        combine = HashCodes.combine(0, "FavoriteRoadListItem");
        combineRoad = HashCodes.combine(combine, this.road);
        combineDirection = HashCodes.combine(combineRoad, this.direction);
        // After the multiply by 31, favorites add 1, so the same road and direction get ids one
        // apart depending on isFavorite.
        this.itemId = (combineDirection * 31) + (this.isFavorite ? 1 : 0);
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final String getDirection() {
        return this.direction;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final String getRoad() {
        return this.road;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }
}
