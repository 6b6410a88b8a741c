/*
 * Captures all arguments of a SettingsWarningsEmergencyVehicle call, including the header, both UI
 * states and the enabled flag, so Compose can repeat that call when the scope is recomposed.
 * Invoke passes the captured values back in the original parameter order with the new composer.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * Recompose lambda: re-runs [SettingsWarningsEmergencyVehicle] with the captured arguments.
 */
public final class SafetyVehicleSheetRecomposer implements Function2 {
    public final Function0 footer;
    public final WarningsSettingsViewModel.BasicWarningUIState warningData;
    public final boolean enabled;
    public final Function3 contentState;
    public final Function1 onToggle;
    public final Function1 onDismiss;
    public final Function2 header;
    /**
     * Defaults mask of the original call. It is passed as is, so parameters omitted then are
     * defaulted again.
     */
    public final int $$default;
    /**
     * Original changed mask; only its low bit is forced on for the replay.
     */
    public final int $$changed;
    public final WarningsSettingsViewModel.WarningsSettingsUIState sheetState;
    public final Modifier.Companion modifier;

    public SafetyVehicleSheetRecomposer(Modifier.Companion modifier, Function2 header, Function3 contentState, Function1 onToggle, Function0 footer, Function1 onDismiss, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState, boolean enabled, int changed, int defaults) {
        this.modifier = modifier;
        this.header = header;
        this.contentState = contentState;
        this.onToggle = onToggle;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.warningData = basicWarningUIState;
        this.sheetState = warningsSettingsUIState;
        this.enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The incoming changed argument is unboxed and discarded; the flags come from the captured
     * mask.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The argument order must match SettingsWarningsEmergencyVehicle's signature exactly, and
        // the constructor takes the same order. A new parameter therefore needs a field, a
        // constructor slot and a place in this call.
        SettingsWarningsEmergencyVehicleKt.SettingsWarningsEmergencyVehicle(this.modifier, this.header, this.contentState, this.onToggle, this.footer, this.onDismiss, this.warningData, this.sheetState, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
