/*
 * A menu row for the pro offer, with only a title, an image and a click callback.
 */
package nl.talririx.models.listitems.menu;

import kotlin.Unit;

import nl.talririx.fmcore.models.data.sealed.StringOrRes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ProMenuListItem extends BaseMenuListItem {
    private final int itemViewType;

    public ProMenuListItem(StringOrRes title, int imageId, Function0<Unit> itemClickListener) {
        // The base gets no additional text, night mode off and every label and warning flag false,
        // so only the title, image and listener vary between instances.
        super(title, null, imageId, false,
                false, false, false, itemClickListener);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");

        this.itemViewType = 113;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }
}
