/*
 * Holds every argument of one SettingsWarningsIncidents call so Compose can run that call again
 * when its scope is invalidated. Invoking it replays the same arguments with the composer it is
 * given.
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
 * Recompose lambda: re-runs [SettingsWarningsIncidents] with the captured arguments.
 */
public final class HazardSheetRecomposer implements Function2 {
    public final Function0 footer;
    public final WarningsSettingsViewModel.IncidentWarningUIState warningData;
    public final boolean enabled;
    public final Function3 contentState;
    public final Function1 onToggle;
    public final Function1 onDismiss;
    public final boolean showDivider;
    /**
     * Defaults mask from the first call. It is replayed unchanged, so the same parameters fall
     * back to their defaults again.
     */
    public final int $$default;
    /**
     * Changed mask from the first call; the replay sets its low bit before passing it on.
     */
    public final int $$changed;
    public final Modifier.Companion modifier;

    public HazardSheetRecomposer(Modifier.Companion modifier, Function1 onToggle, Function3 contentState, Function0 footer, WarningsSettingsViewModel.IncidentWarningUIState incidentWarningUIState, boolean enabled, boolean showDivider, Function1 onDismiss, int changed, int defaults) {
        this.modifier = modifier;
        this.onToggle = onToggle;
        this.contentState = contentState;
        this.footer = footer;
        this.warningData = incidentWarningUIState;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The changed value passed in is read but ignored; the flags come from the captured mask
     * instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // ORing 1 into the captured mask and running it through updateChangedFlags yields the
        // flags for this rerun. The composer is the only argument not taken from the fields.
        SettingsWarningsIncidentsKt.SettingsWarningsIncidents(this.modifier, this.onToggle, this.contentState, this.footer, this.warningData, this.enabled, this.showDivider, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
