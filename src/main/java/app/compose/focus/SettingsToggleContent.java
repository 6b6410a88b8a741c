/*
 * Restart lambda that lets Compose redraw the focus mode settings toggle. It calls
 * SettingsFocusMode again with the modifier, view model, enabled flag and callbacks captured at
 * construction.
 */
package app.compose.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsToggleContent implements Function2 {
    public final Function0 callback;
    public final boolean enabled;
    public final Modifier.Companion modifier;
    public final Function1 onToggle;
    public final FocusModeViewModel state;
    public final int changed;

    public SettingsToggleContent(Modifier.Companion modifier, FocusModeViewModel focusModeViewModel, boolean enabled, Function0 callback, Function1 onToggle, int changed) {
        this.modifier = modifier;
        this.state = focusModeViewModel;
        this.enabled = enabled;
        this.callback = callback;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the captured flags is set before updateChangedFlags, so a stored value
        // of 6 becomes 7. The final 0 passed to SettingsFocusMode is the same on every redraw.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion modifier = this.modifier;
        FocusModeViewModel focusModeViewModel = this.state;
        boolean enabled = this.enabled;
        Function0 callback = this.callback;
        Function1 onToggle = this.onToggle;
        SettingsFocusModeKt.SettingsFocusMode(modifier, focusModeViewModel, enabled, callback, onToggle, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
