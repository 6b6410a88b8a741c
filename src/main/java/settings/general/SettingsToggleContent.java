/*
 * Restart lambda for SettingsEmployee. It stores the modifier, three Boolean flags and a
 * one-argument toggle callback, and calls SettingsEmployee with them and the supplied composer
 * when invoked.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsToggleContent implements Function2 {
    public final int $$changed;
    public final boolean $isWarningLowSpeedForZoneEnabled;
    public final boolean $isWazeIncidentEnabled;
    public final boolean $isWazeReportingIncidentEnabled;
    public final Function1 $onToggle;
    public final Modifier.Companion $this_SettingsEmployee;

    /**
     * The Booleans are assigned by position, first to the incident flag, second to the
     * reporting-incident flag and third to the low-speed-zone warning, so swapping them compiles
     * silently.
     */
    public SettingsToggleContent(Modifier.Companion modifier, boolean z, boolean z2, boolean z3, Function1 onToggle, int i) {
        this.$this_SettingsEmployee = modifier;
        this.$isWazeIncidentEnabled = z;
        this.$isWazeReportingIncidentEnabled = z2;
        this.$isWarningLowSpeedForZoneEnabled = z3;
        this.$onToggle = onToggle;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Flags are passed in construction order, not field declaration order; the mask gets its
        // lowest bit set before updateChangedFlags.
        SettingsContentKt.SettingsEmployee(this.$this_SettingsEmployee, this.$isWazeIncidentEnabled, this.$isWazeReportingIncidentEnabled, this.$isWarningLowSpeedForZoneEnabled, this.$onToggle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
