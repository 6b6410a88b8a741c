/*
 * Recompose callback for VmsSpeedLimit that replays the captured speed limit, modifier and
 * selected and enabled flags with the given Composer. The Integer argument is only null-checked.
 * The stored changed mask gets its lowest bit set and then goes through updateChangedFlags; for
 * example, 4 becomes 5 before that adjustment.
 */
package app.vms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ModifierUpdater implements Function2 {
    public final boolean $enabled;
    public final int $speedLimit;
    public final Modifier.Companion $modifier;
    public final boolean $selected;
    public final int $$changed;

    public ModifierUpdater(int i, int i2, Modifier.Companion companion, boolean z, boolean z2) {
        this.$speedLimit = i;
        this.$modifier = companion;
        this.$selected = z;
        this.$enabled = z2;
        this.$$changed = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)  obj;
        ((Integer)  obj2).getClass();
        VmsSpeedLimitKt.VmsSpeedLimit(this.$speedLimit, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$selected, this.$enabled);
        return Unit.INSTANCE;
    }
}
