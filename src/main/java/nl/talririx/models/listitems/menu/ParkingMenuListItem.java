/*
 * A menu row for parking options that only fixes the view type and turns night mode on; the id,
 * content hash and all data come unchanged from the base class.
 */
package nl.talririx.models.listitems.menu;

import kotlin.Unit;

import nl.talririx.fmcore.models.data.sealed.StringOrRes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingMenuListItem extends BaseMenuListItem {

    // Default-argument constructor: each set bit in mask selects the default value of that parameter.
    public ParkingMenuListItem(StringOrRes title, StringOrRes additionalText, int imageId,
                             boolean showProLabel,
                             boolean showNewLabel,
                             boolean showWarning,
                             Function0<Unit> itemClickListener,
                             int mask,
                             DefaultConstructorMarker marker) {
        // Mask bit 2 nulls additionalText, 8 clears showProLabel, 0x10 clears showNewLabel and
        // 0x20 clears showWarning; title, imageId and the listener are used as passed.
        this(title, (mask & 2) != 0 ? null : additionalText, imageId, (mask & 8) != 0 ? false : showProLabel,
                (mask & 0x10) != 0 ? false : showNewLabel, (mask & 0x20) != 0 ? false : showWarning,
                itemClickListener);
    }

    public ParkingMenuListItem(StringOrRes title, StringOrRes additionalText, int imageId,
                             boolean showProLabel,
                             boolean showNewLabel,
                             boolean showWarning,
                             Function0<Unit> itemClickListener) {
        // showNewLabel goes before showProLabel to match the base parameter order, and the int
        // imageId is boxed to the base's Integer.
        super(title, additionalText, imageId, true,
                showNewLabel, showProLabel, showWarning, itemClickListener);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
    }

    @Override
    public int getItemViewType() {
        // The view type is returned directly, with no field, unlike the sibling items.
        return 42;
    }
}
