/*
 * Holds the ten values needed to call SettingsWarningsGalbeZoKt.GalbeZoContent and replays them on
 * each invocation with a Composer. Those values are a Modifier.Companion, a SettingToggleCallback,
 * a Function1, three Function2 values, a Function0, a boolean and a BasicWarningUIState. One
 * change-flag word, $$changed, travels with them. Nothing is computed from the captured values;
 * they are read from final fields and forwarded unchanged.
 */
package draneza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import app.navigation4.SettingToggleCallback;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for GalbeZoContent. Each captured value is passed back in its original
 * position.
 */
public final class SignalListRenderer implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final boolean audibleWarnings;
    public final Function1 clearActions;
    public final Function2 currentActions;
    public final Function2 distanceUnit;
    public final SettingToggleCallback filterState;
    public final WarningsSettingsViewModel.BasicWarningUIState highlightedText;
    public final Function2 isHighlighted;
    public final Function0 onToggleExpand;

    /**
     * The parameter order here is the argument order of GalbeZoContent. Placing a Function2 in a
     * different position would silently hand it to another parameter, because all three Function2
     * values share one type. The final int is the only flag word this call has.
     */
    public SignalListRenderer(Modifier.Companion companion, SettingToggleCallback settingToggleCallback, Function1 function1, Function2 function2, Function2 function22, Function2 function23, Function0 coroutineAction, boolean z, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, int i) {
        this.$modifier = companion;
        this.filterState = settingToggleCallback;
        this.clearActions = function1;
        this.currentActions = function2;
        this.isHighlighted = function22;
        this.distanceUnit = function23;
        this.onToggleExpand = coroutineAction;
        this.audibleWarnings = z;
        this.highlightedText = basicWarningUIState;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast fails on a non-Composer, and the following getClass throws on a null Integer.
        // The Integer's value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces recomposition of GalbeZoContent. updateChangedFlags adapts the stored
        // flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SettingToggleCallback settingToggleCallback = this.filterState;
        Function0 coroutineAction = this.onToggleExpand;
        boolean z = this.audibleWarnings;
        WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState = this.highlightedText;
        Function2 function2 = this.distanceUnit;
        // The Composer and the single adjusted flag word come after the nine captured values. Unit
        // is returned regardless of what GalbeZoContent does.
        SettingsWarningsGalbeZoKt.GalbeZoContent(this.$modifier, settingToggleCallback, this.clearActions, this.currentActions, this.isHighlighted, function2, coroutineAction, z, basicWarningUIState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
