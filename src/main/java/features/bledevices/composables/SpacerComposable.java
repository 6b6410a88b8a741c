/*
 * Re-invokes DeviceSettingsContentKt.FMTwoHeaderImage with the captured modifier, change bits and
 * defaults mask when called with a Composer.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final int changed;
    public final int defaults;

    public SpacerComposable(Modifier.Companion companion, int changed, int defaults) {
        this.modifier = companion;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // FMTwoHeaderImage takes the change bits and defaults mask first and the modifier last, so
        // the argument order differs from the constructor's.
        DeviceSettingsContentKt.FMTwoHeaderImage(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, composer, this.modifier);
        return Unit.INSTANCE;
    }
}
