/*
 * Holds the arguments of one SubscriptionHorizontalPager call and calls it again with them when
 * invoked with a Composer and an Integer.
 */
package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.activities.pro.ProType;

import java.util.List;

public final class PagerSectionContent implements Function2 {
    public final int $$changed;
    /**
     * Passed on as is; this class never calls it.
     */
    public final Function1 $onPageChange;
    public final PagerState $pagerState;
    public final List $sellingPoints;
    public final ProType $uiState;

    /**
     * Order is PagerState, page-change callback, ProType, list, flags, matching how
     * SubscriptionHorizontalPager receives them.
     */
    public PagerSectionContent(final PagerState $pagerState, final Function1 $onPageChange, final ProType $uiState, final List $sellingPoints, final int $$changed) {
        this.$pagerState = $pagerState;
        this.$onPageChange = $onPageChange;
        this.$uiState = $uiState;
        this.$sellingPoints = $sellingPoints;
        this.$$changed = $$changed;
    }

    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The Integer argument must be non-null for the cast and unboxing, but its value is
        // unused; flags come from $$changed with bit 0 set.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final PagerState $pagerState = this.$pagerState;
        final Function1 $onPageChange = this.$onPageChange;
        final ProType $uiState = this.$uiState;
        final List $sellingPoints = this.$sellingPoints;
        ProPricingCompareScreenKt.SubscriptionHorizontalPager($pagerState, $onPageChange, $uiState, $sellingPoints, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
