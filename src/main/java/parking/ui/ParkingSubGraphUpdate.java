/*
 * Restarts LinkAccountBottomSheetContent with the arguments captured from the call that created
 * it: modifier, click callback, nav controller, destination and changed flags. Compose invokes it
 * when that composable needs recomposing on its own, and the stored flags are used in place of the
 * incoming int.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class ParkingSubGraphUpdate implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 onClick;
    public final NavHostController navController;
    public final ParkingSubDestinations destination;
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 forces the restarted call to recompose, and updateChangedFlags carries the
        // other stored flags over.
        LinkAccountBottomSheetKt.LinkAccountBottomSheetContent(this.modifier, this.onClick, this.navController, this.destination, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    public ParkingSubGraphUpdate(Modifier.Companion companion, Function0 function0, NavHostController navHostController, ParkingSubDestinations parkingSubDestinations, int i) {
        this.modifier = companion;
        this.onClick = function0;
        this.navController = navHostController;
        this.destination = parkingSubDestinations;
        this.changedFlags = i;
    }
}
