/*
 * Re-invokes DeviceSettingsBatteryKt.DeviceSettingsBatteryHeader with the captured modifier when
 * called with a Composer, ignoring the Int it is given.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {

    public final Modifier modifier;
    public final int changed;

    public ModifierComposable(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The change bits passed on are the captured value with its lowest bit set, run through
        // updateChangedFlags.
        DeviceSettingsBatteryKt.DeviceSettingsBatteryHeader(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
