/*
 * Keeps a modifier, a current page, a page count and a changed mask so invoke can call
 * ParkingOnboardingPage again with them.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DimensionComposable implements Function2 {
    public final Modifier.Companion $modifier;
    public final int $currentPage;
    public final int $pageCount;
    public final int $$changed;

    /**
     * The constructor takes modifier, page, count, mask, which differs from the order
     * ParkingOnboardingPage expects: page, count, mask, composer, modifier.
     */
    public DimensionComposable(Modifier.Companion companion, int i, int i2, int i3) {
        this.$modifier = companion;
        this.$currentPage = i;
        this.$pageCount = i2;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set, then the mask is normalised; the Integer argument is only cast,
        // not used.
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ParkingOnboardingKt.ParkingOnboardingPage(this.$currentPage, this.$pageCount, changedFlags2, composer, this.$modifier);
        return Unit.INSTANCE;
    }
}
