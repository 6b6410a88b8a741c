/*
 * Holds a NavHostController and a changed mask so invoke can call ParkingHistoryNavHost again with
 * the same controller.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavHostComposable implements Function2 {
    public final NavHostController $navController;
    public final int $$changed;

    public NavHostComposable(NavHostController navHostController, int i) {
        this.$navController = navHostController;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the saved mask before normalising; the Integer argument's value
        // is read but discarded.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ParkingHistoryBottomSheetContentKt.ParkingHistoryNavHost(this.$navController, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
