/*
 * Restart callback that Compose calls to redraw vmsDanger with the arguments captured on the first
 * call. The composer comes from the call, but the changed flags come from the captured field, not
 * from changedArg.
 */
package design.vms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class VmsDefaultUpdate implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean active;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting bit 0 of the captured flags forces this call to recompose. updateChangedFlags
        // then turns the stored flags into a form that is valid for the restart.
        VmsDangerKt.vmsDanger(this.index, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.enabled, this.active);
        return Unit.INSTANCE;
    }

    public final int index;
    public final int changed;

    /**
     * Stores every argument unchanged, so a restart repeats the original call exactly.
     */
    public VmsDefaultUpdate(int index, int changed, Modifier.Companion modifier, boolean enabled, boolean active) {
        this.modifier = modifier;
        this.index = index;
        this.enabled = enabled;
        this.active = active;
        this.changed = changed;
    }
}
