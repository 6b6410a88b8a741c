/*
 * Stores the arguments of one SellingPointsList call and replays them when invoked with a Composer
 * and an Integer. The captured PagerState and IntSize go through unchanged, and the change flags
 * are rebuilt from $$changed on each call.
 */
package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.activities.pro.ProType;

import java.util.List;

public final class PagerContent implements Function2 {
    public final int $$changed;
    public final Function1 $onPageChange;
    public final Modifier $modifier;
    /**
     * The pager state, stored under the name $numberOfSteps, is passed to SellingPointsList in
     * sixth position.
     */
    public final PagerState $numberOfSteps;
    /**
     * An IntSize value fixed at construction; a later size change needs a new instance.
     */
    public final IntSize $quantitySelectorSize;
    public final List $sellingPoints1;
    public final ProType $uiState;
    public final List $sellingPoints2;

    public PagerContent(final Modifier $modifier, final Function1 $onPageChange, final List $sellingPoints1, final ProType $uiState, final List $sellingPoints2, final PagerState $numberOfSteps, final IntSize $quantitySelectorSize, final int $$changed) {
        this.$modifier = $modifier;
        this.$onPageChange = $onPageChange;
        this.$sellingPoints1 = $sellingPoints1;
        this.$uiState = $uiState;
        this.$sellingPoints2 = $sellingPoints2;
        this.$numberOfSteps = $numberOfSteps;
        this.$quantitySelectorSize = $quantitySelectorSize;
        this.$$changed = $$changed;
    }

    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The Integer argument must be non-null but is otherwise ignored; bit 0 of $$changed is
        // set before updateChangedFlags.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        // The local named $sellingPoints1 holds the $sellingPoints2 field, so SellingPointsList
        // gets field $sellingPoints1 third and field $sellingPoints2 fifth, either side of the
        // ProType.
        final List $sellingPoints1 = this.$sellingPoints2;
        final PagerState $numberOfSteps = this.$numberOfSteps;
        final IntSize $quantitySelectorSize = this.$quantitySelectorSize;
        ProPricingCompareScreenKt.SellingPointsList(this.$modifier, this.$onPageChange, this.$sellingPoints1, this.$uiState, $sellingPoints1, $numberOfSteps, $quantitySelectorSize, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
