/*
 * Re-runs EmptyState with one captured boolean and a changed mask whenever invoke gets a Composer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagComposable implements Function2 {
    public final boolean $flag;
    public final int $$changed;

    public FlagComposable(boolean z, int i) {
        this.$flag = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask gets its lowest bit set before normalising; the second invoke argument is only
        // checked as an Integer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ParkingHistoryBottomSheetContentKt.EmptyState(this.$flag, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
