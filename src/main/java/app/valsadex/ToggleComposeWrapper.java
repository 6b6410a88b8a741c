/*
 * Captures one SettingsWarningsVms call so the Compose runtime can repeat it on recomposition by
 * invoking this object with a composer. It keeps the modifier, the dismiss callback, the two VMS
 * toggle callbacks, the register action, the VMS warning state and the enabled flag. The change
 * flags are recomputed, while the defaults mask is passed through untouched as the last argument.
 * Arguments the first call left to their defaults therefore stay defaulted.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.WarningsSettingsViewModel;

/* Restart lambda that calls SettingsWarningsVms again with the captured arguments. */
public final class ToggleComposeWrapper implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onDismiss;
    public final Function1 onVmsToggleActive;
    public final Function0 register;
    public final Function1 onVmsToggleDistance;
    public final WarningsSettingsViewModel.VMSWarningUIState state;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ToggleComposeWrapper(Modifier.Companion modifier, Function1 onDismiss, Function1 onVmsToggleActive, Function0 register, Function1 onVmsToggleDistance, WarningsSettingsViewModel.VMSWarningUIState state, boolean enabled, int changed, int defaults) {
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onVmsToggleActive = onVmsToggleActive;
        this.register = register;
        this.onVmsToggleDistance = onVmsToggleDistance;
        this.state = state;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forcing bit 0 and then running updateChangedFlags yields the flags for the rerun. Only
        // the composer argument is used from the runtime's call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsWarningsVmsKt.SettingsWarningsVms(this.modifier, this.onDismiss, this.onVmsToggleActive, this.register, this.onVmsToggleDistance, this.state, this.enabled, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
