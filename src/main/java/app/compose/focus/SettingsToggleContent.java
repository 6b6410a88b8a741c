package app.compose.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.room.coroutines.a_2;

import la.Unit;

import za.Function1;
import za.Function2;

/**
 * Restart lambda that calls SettingsFocusMode again with the arguments captured when it was first
 * composed.
 */
public final class SettingsToggleContent implements Function2 {
    public final a_2 callback;
    public final boolean enabled;
    public final Modifier.Companion modifier;
    public final Function1 onToggle;
    public final FocusModeViewModel state;
    public final int changed;

    public SettingsToggleContent(Modifier.Companion modifier, FocusModeViewModel focusModeViewModel, boolean enabled, a_2 callback, Function1 onToggle, int changed) {
        this.modifier = modifier;
        this.state = focusModeViewModel;
        this.enabled = enabled;
        this.callback = callback;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override // za.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is OR-ed into the captured flags before they are normalised, so the restarted call
        // is forced to run instead of being skipped.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion modifier = this.modifier;
        FocusModeViewModel focusModeViewModel = this.state;
        boolean enabled = this.enabled;
        a_2 callback = this.callback;
        Function1 onToggle = this.onToggle;
        SettingsFocusModeKt.SettingsFocusMode(modifier, focusModeViewModel, enabled, callback, onToggle, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
