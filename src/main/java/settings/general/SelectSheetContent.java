/*
 * Restart callback that re-runs SettingsSelectVehicleType with the modifier, vehicle type view
 * model, a Function1 and the saved changed flags.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectSheetContent implements Function2 {
    public final int changedFlags;
    /**
     * modifier holds the Function1 callback, and state holds the Modifier.Companion.
     */
    public final Function1 modifier;
    public final Modifier.Companion state;
    public final SelectVehicleTypeViewModel viewModel;

    public SelectSheetContent(Modifier.Companion companion, SelectVehicleTypeViewModel selectVehicleTypeViewModel, Function1 function1, int i) {
        this.state = companion;
        this.viewModel = selectVehicleTypeViewModel;
        this.modifier = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags get the low bit set, so the restarted call is forced to recompose.
        SettingsSelectVehicleTypeKt.SettingsSelectVehicleType(this.state, this.viewModel, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
