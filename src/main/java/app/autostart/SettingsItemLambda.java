package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for AutoStartEnabledContent. It replays the captured modifier, callback and state
 * when its scope recomposes.
 */
public final class SettingsItemLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onCheckedChange;
    public final AutoStartViewModel.AutoStartState state;
    public final int changed;

    public SettingsItemLambda(Modifier.Companion modifier, Function1 onCheckedChange, AutoStartViewModel.AutoStartState autoStartState, int changed) {
        this.modifier = modifier;
        this.onCheckedChange = onCheckedChange;
        this.state = autoStartState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The force bit (1) makes the replayed call recompose rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 onCheckedChange = this.onCheckedChange;
        AutoStartViewModel.AutoStartState state = this.state;
        AutoStartSettingsKt.SettingsAutoStartWithDeviceEnabled(modifier, onCheckedChange, state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
