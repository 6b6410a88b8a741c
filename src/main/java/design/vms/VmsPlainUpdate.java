/*
 * Restart callback that redraws VmsInactive with the captured modifier, enabled and active values
 * when Compose restarts that scope.
 */
package design.vms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class VmsPlainUpdate implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is set on the stored flags to force the restart, then normalised by
        // updateChangedFlags; the changedArg passed in goes unused.
        VmsInactiveKt.VmsInactive(this.modifier, this.enabled, this.active, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean active;
    public final int changed;

    /**
     * Holds the original arguments so each restart repeats the same call.
     */
    public VmsPlainUpdate(Modifier.Companion modifier, boolean enabled, boolean active, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.active = active;
        this.changed = changed;
    }
}
