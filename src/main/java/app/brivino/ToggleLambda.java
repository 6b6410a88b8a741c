/*
 * Captures the arguments of one HideCountrySwitch call, namely the modifier, the checked state and
 * the change callback, so that Compose can call it again with a new Composer.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final Function1 onCheckedChange;
    /**
     * Flags from the captured call. Bit 0 is set before reuse.
     */
    public final int changed;

    public ToggleLambda(Modifier modifier, boolean checked, Function1 onCheckedChange, int changed) {
        this.modifier = modifier;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws NullPointerException for a null flag object and ignores its value.
        changedArg.getClass();
        // For example, a captured 0 becomes 1, which forces the switch to run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean checked = this.checked;
        Function1 onCheckedChange = this.onCheckedChange;
        // checked is the value at capture time, so a different state needs a new instance.
        BriviNoBottomSheetKt.HideCountrySwitch(this.modifier, checked, onCheckedChange, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
