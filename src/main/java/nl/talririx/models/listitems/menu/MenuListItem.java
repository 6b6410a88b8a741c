/*
 * A menu row with optional alert and active markers on top of the base menu data, with a fixed
 * view type. It recomputes its id and content hash from the base values and keeps them in its own
 * fields, which its overridden getters return instead of the base's.
 */
package nl.talririx.models.listitems.menu;

import hashing.HashCombiner;

import kotlin.Unit;

import nl.talririx.fmcore.models.data.sealed.StringOrRes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class MenuListItem extends BaseMenuListItem {
    private final int itemViewType = 38;
    private final int itemId;
    private final int contentHash;

    private final boolean showAlert;
    private final boolean showIsActive;

    // Default-argument constructor: each set bit in mask selects the default value of that parameter.
    public MenuListItem(StringOrRes title, int imageId,
                        boolean showProLabel,
                        boolean showNewLabel,
                        boolean showAlert,
                        boolean showIsActive,
                        Function0<Unit> itemClickListener,
                        int mask,
                        DefaultConstructorMarker marker) {
        // Mask bit 4 clears showProLabel, 8 clears showNewLabel, 0x10 clears showAlert and 0x20
        // clears showIsActive; title, imageId and the listener are used as passed.
        this(title, imageId, (mask & 4) != 0 ? false : showProLabel, (mask & 8) != 0 ? false : showNewLabel,
                (mask & 0x10) != 0 ? false : showAlert, (mask & 0x20) != 0 ? false : showIsActive,
                itemClickListener);
    }

    public MenuListItem(StringOrRes title, int imageId,
                        boolean showProLabel,
                        boolean showNewLabel,
                        boolean showAlert,
                        boolean showIsActive,
                        Function0<Unit> itemClickListener) {
        // The base receives no additional text, night mode on and no warning; showNewLabel goes
        // before showProLabel to match the base parameter order.
        super(title, null, imageId, true,
                showNewLabel, showProLabel, false, itemClickListener);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");

        this.showAlert = showAlert;
        this.showIsActive = showIsActive;

        // The id chains the base id, this class tag and the title again, so it still depends only
        // on the title.
        int baseHash = super.getItemId();
        int id = HashCombiner.combine(baseHash, "MenuListItem");
        this.itemId = HashCombiner.combine(id, title);

        int hash = super.getContentHash();
        // Each flag is folded in as 31 * hash + 1231 or 1237. With base hash h, showAlert true and
        // showIsActive false give (31*h + 1231)*31 + 1237, wrapping on int overflow.
        hash = 31 * hash + (showAlert ? 1231 : 1237);
        hash = 31 * hash + (showIsActive ? 1231 : 1237);
        this.contentHash = hash;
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

    public final boolean getShowAlert() {
        return showAlert;
    }

    public final boolean getShowIsActive() {
        return showIsActive;
    }
}
