/*
 * Restart callback that re-runs SettingsSelectVehicleAdditionalContent with the saved flags, the
 * modifier, a Function1 and a boolean.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final int changedFlags;
    public final Function1 modifier;
    public final Modifier.Companion onChange;
    public final boolean state;

    /**
     * The flags come first in this constructor and also first in the call, unlike the other
     * restart callbacks here.
     */
    public ToggleContent(int i, Modifier.Companion companion, Function1 function1, boolean flag) {
        this.onChange = companion;
        this.state = flag;
        this.modifier = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags get the low bit set, so the restarted call is forced to recompose.
        SettingsSelectVehicleTypeKt.SettingsSelectVehicleAdditionalContent(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.onChange, this.modifier, this.state);
        return Unit.INSTANCE;
    }
}
