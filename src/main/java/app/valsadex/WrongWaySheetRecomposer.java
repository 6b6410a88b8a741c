/*
 * Keeps the full argument list of a SettingsWarningsWrongWay call, including the wrong-way warning
 * state, the sheet state and the enabled flag, so Compose can rerun it on recomposition. Here the
 * content state callback is a Function2, where the incidents and emergency vehicle holders use a
 * Function3.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Recompose lambda: re-runs [SettingsWarningsWrongWay] with the captured arguments.
 */
public final class WrongWaySheetRecomposer implements Function2 {
    public final Function0 footer;
    public final WarningsSettingsViewModel.WrongWayWarningUIState warningData;
    public final boolean enabled;
    public final Function2 contentState;
    public final Function1 onToggle;
    public final Function1 onDismiss;
    public final Function2 header;
    /**
     * Defaults mask from the first call, passed back unchanged.
     */
    public final int $$default;
    /**
     * Changed mask from the first call; the replay forces its low bit on.
     */
    public final int $$changed;
    public final WarningsSettingsViewModel.WarningsSettingsUIState sheetState;
    public final Modifier.Companion modifier;

    public WrongWaySheetRecomposer(Modifier.Companion modifier, Function2 header, Function2 contentState, Function1 onToggle, Function0 footer, Function1 onDismiss, WarningsSettingsViewModel.WrongWayWarningUIState wrongWayWarningUIState, WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState, boolean enabled, int changed, int defaults) {
        this.modifier = modifier;
        this.header = header;
        this.contentState = contentState;
        this.onToggle = onToggle;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.warningData = wrongWayWarningUIState;
        this.sheetState = warningsSettingsUIState;
        this.enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The changed argument from the caller is unboxed but not used.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The composer is the only fresh input. The flags are the captured mask ORed with 1 and
        // mapped through updateChangedFlags, and every other argument returns in its original
        // position.
        SettingsWarningsWrongWayKt.SettingsWarningsWrongWay(this.modifier, this.header, this.contentState, this.onToggle, this.footer, this.onDismiss, this.warningData, this.sheetState, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
