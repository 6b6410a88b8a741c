/*
 * Replays one SellingPointsListHeader call with the selling points list, ProType and PagerState
 * captured at construction, given a Composer and an Integer.
 */
package app.pro.pricing;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.activities.pro.ProType;

import java.util.List;

public final class PagerIndicatorContent implements Function2 {
    public final int $$changed;
    /**
     * Held by reference, so every call passes the same PagerState object.
     */
    public final PagerState $pagerState;
    public final List $sellingPoints;
    public final ProType $uiState;

    /**
     * Constructor order is list, ProType, PagerState, flags, the order SellingPointsListHeader
     * receives them in.
     */
    public PagerIndicatorContent(final List $sellingPoints, final ProType $uiState, final PagerState $pagerState, final int $$changed) {
        this.$sellingPoints = $sellingPoints;
        this.$uiState = $uiState;
        this.$pagerState = $pagerState;
        this.$$changed = $$changed;
    }

    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0 of $$changed is set before updateChangedFlags; the Integer argument is only cast
        // and unboxed, so it must be a non-null Integer.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final PagerState $pagerState = this.$pagerState;
        final List $sellingPoints = this.$sellingPoints;
        final ProType $uiState = this.$uiState;
        ProPricingCompareScreenKt.SellingPointsListHeader($sellingPoints, $uiState, $pagerState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
