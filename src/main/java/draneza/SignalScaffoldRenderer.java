/*
 * Replays SettingsWarningsSpeedCamKt.SettingsWarningsSpeedCam with eleven captured values whenever
 * Compose invokes this Function2 with a Composer. The values are a Modifier.Companion, four
 * Function2 values, a Function3, a Function0, two Function1 values, a WarningSettingsUiState and a
 * boolean. Three ints travel alongside: two change-flag words and $$default. Only the first flag
 * word is given bit 0.
 */
package draneza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SignalScaffoldRenderer implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final Function2 $content;
    public final Modifier.Companion $modifier;
    public final Function3 items;
    public final Function2 page;
    /**
     * Passed to SettingsWarningsSpeedCam as stored, without going through updateChangedFlags.
     */
    public final int $$default;
    public final Function0 signals;
    public final Function2 snackbar;
    public final Function2 speed;
    public final Function1 snackbarHostState;
    public final Function1 onToggleExpand;
    public final WarningsSettingsViewModel.WarningSettingsUiState audibleWarnings;
    public final boolean isHighlighted;

    /**
     * The constructor order matches the call order. The four Function2 parameters share one type,
     * so swapping any two here would compile and swap their roles in the composable.
     */
    public SignalScaffoldRenderer(Modifier.Companion companion, Function2 function2, Function2 function22, Function2 function23, Function3 function3, Function2 function24, Function0 function0, Function1 function1, Function1 function12, WarningsSettingsViewModel.WarningSettingsUiState warningSettingsUiState, boolean z, int i, int i2, int i3) {
        this.$modifier = companion;
        this.$content = function2;
        this.page = function22;
        this.snackbar = function23;
        this.items = function3;
        this.speed = function24;
        this.signals = function0;
        this.snackbarHostState = function1;
        this.onToggleExpand = function12;
        this.audibleWarnings = warningSettingsUiState;
        this.isHighlighted = z;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is added only to the first word. The second word is adjusted as stored, and
        // $$default is left alone.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Function2 function2 = this.page;
        Function2 function22 = this.speed;
        Function0 function0 = this.signals;
        Function1 function1 = this.snackbarHostState;
        Function1 function12 = this.onToggleExpand;
        // The Composer comes after the eleven values, followed by the two adjusted flag words and
        // then $$default.
        SettingsWarningsSpeedCamKt.SettingsWarningsSpeedCam(this.$modifier, this.$content, function2, this.snackbar, this.items, function22, function0, function1, function12, this.audibleWarnings, this.isHighlighted, composer, updateChangedFlags, updateChangedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
