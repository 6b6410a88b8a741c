/*
 * Reruns SettingsAutoStartContent with the captured modifier, five change and navigation
 * callbacks, the back callback, the settings UI state and the expanded flag. The defaults mask is
 * passed on exactly as stored.
 */
package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onAutoStartChange;
    public final Function1 onBluetoothChange;
    public final Function1 onMovementChange;
    public final Function1 onDeviceChange;
    public final Function1 onNavigate;
    public final Function0 onBack;
    public final AutoStartViewModel.SettingsUiState uiState;
    public final boolean expanded;
    public final int changed;
    /**
     * Mask of the parameters that the original call left at their defaults; it is replayed
     * unchanged so the rerun makes the same choice.
     */
    public final int defaults;

    public SettingsRowLambda(Modifier.Companion modifier, Function1 onAutoStartChange, Function1 onBluetoothChange, Function1 onMovementChange, Function1 onDeviceChange, Function1 onNavigate, Function0 onBack, AutoStartViewModel.SettingsUiState settingsUiState, boolean expanded, int changed,
            int defaults) {
        this.modifier = modifier;
        this.onAutoStartChange = onAutoStartChange;
        this.onBluetoothChange = onBluetoothChange;
        this.onMovementChange = onMovementChange;
        this.onDeviceChange = onDeviceChange;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.uiState = settingsUiState;
        // A captured value, not a state, so a change in expansion needs a new lambda instance.
        this.expanded = expanded;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The force bit is added only to the changed flags, never to the defaults mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean expanded = this.expanded;
        int defaults = this.defaults;
        SettingsAutoStartKt.SettingsAutoStartContent(modifier, onAutoStartChange, onBluetoothChange, onMovementChange, onDeviceChange, onNavigate, onBack, uiState, expanded, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
