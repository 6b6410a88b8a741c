/*
 * Calls ParkingOnboardingBottomSheetContent again with the modifier, click callback and changed
 * flags captured from the first call, so Compose can restart that composable on its own when it
 * needs recomposing.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParkingPanelUpdate implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 onClick;
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 marks the restarted call as forced so it is not skipped; updateChangedFlags
        // adjusts the other stored bits for the new call.
        ParkingOnboardingBottomSheetKt.ParkingOnboardingBottomSheetContent(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    public ParkingPanelUpdate(int i, Modifier.Companion companion, Function0 function0) {
        this.modifier = companion;
        this.onClick = function0;
        this.changedFlags = i;
    }
}
