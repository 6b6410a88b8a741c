package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SettingsAutoStartContent. It replays all nine arguments when its scope
 * recomposes.
 */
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
     * defaults records which arguments took their default values. It is passed unchanged and,
     * unlike changed, never gets the force bit.
     */
    public final int defaults;

    public SettingsRowLambda(Modifier.Companion companion, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function0, AutoStartViewModel.SettingsUiState settingsUiState, boolean z, int i,
            int i2) {
        this.modifier = companion;
        this.onAutoStartChange = function1;
        this.onBluetoothChange = function12;
        this.onMovementChange = function13;
        this.onDeviceChange = function14;
        this.onNavigate = function15;
        this.onBack = function0;
        this.uiState = settingsUiState;
        this.expanded = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 forces the replayed call to recompose instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean expanded = this.expanded;
        int defaults = this.defaults;
        SettingsAutoStartKt.SettingsAutoStartContent(modifier, onAutoStartChange, onBluetoothChange, onMovementChange, onDeviceChange, onNavigate, onBack, uiState, expanded, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
