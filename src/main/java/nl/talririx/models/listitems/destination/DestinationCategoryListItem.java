/*
 * Row model for a destination group with an edit callback and view type 46. Both the id and the
 * content hash are built in the constructor from the group and the callback.
 */
package nl.talririx.models.listitems.destination;

import adapter.ListItem;

import util.HashCodes;

import kotlin.Unit;

import nl.talririx.fmcore.data.enums.DestinationGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationCategoryListItem implements ListItem {

    private DestinationGroup destinationGroupEnum;
    private final int itemId;

    private Function1<? super DestinationGroup, Unit> onEditClickListener;
    private final int itemViewType = 46;
    private final int contentHash;

    public DestinationCategoryListItem(DestinationGroup destinationGroup, Function1<? super DestinationGroup, Unit> onEditClickListener) {
        Intrinsics.checkNotNullParameter(destinationGroup, "destinationGroupEnum");
        Intrinsics.checkNotNullParameter(onEditClickListener, "onEditClickListener");
        this.destinationGroupEnum = destinationGroup;
        this.onEditClickListener = onEditClickListener;
        // The tag string differs from the class name. Changing it would change every id. Because
        // the listener is chained in, the id also follows the callback's hashCode, not just the
        // group.
        this.itemId = HashCodes.combine(HashCodes.combine(HashCodes.combine(0, "SearchDefaultDestinationItem"), this.destinationGroupEnum), this.onEditClickListener);
        // This is the same chain as the id, with the listener chained in a second time.
        this.contentHash = HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(0, "SearchDefaultDestinationItem"), this.destinationGroupEnum), this.onEditClickListener), this.onEditClickListener);
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    public final DestinationGroup getDestinationGroupEnum() {
        return this.destinationGroupEnum;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final Function1<DestinationGroup, Unit> getOnEditClickListener() {
        // Narrowing from ? super DestinationGroup is an unchecked cast. Callers can still pass any
        // DestinationGroup to the result.
        return (Function1<DestinationGroup, Unit>) this.onEditClickListener;
    }

    public final void setDestinationGroupEnum(DestinationGroup destinationGroup) {
        Intrinsics.checkNotNullParameter(destinationGroup, "<set-?>");
        // Neither setter recomputes itemId or contentHash, which keep their constructor values.
        this.destinationGroupEnum = destinationGroup;
    }

    public final void setOnEditClickListener(Function1<? super DestinationGroup, Unit> onEditClickListener) {
        Intrinsics.checkNotNullParameter(onEditClickListener, "<set-?>");
        this.onEditClickListener = onEditClickListener;
    }
}
