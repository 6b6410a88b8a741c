/*
 * Restart lambda that replays ReportsButton with the stored modifier, report category, enabled
 * flag and click handler. The enabled flag is fixed when the adapter is created, so a change to it
 * shows only after the parent composes again and builds a new adapter, not on a replay of this
 * one.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dispatch2.ReportCategory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleContentAdapter implements Function2 {
    public final int $changed;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final ReportCategory $stateHolder;

    public ToggleContentAdapter(Modifier modifier, ReportCategory reportCategory, boolean enabled, Function0 onClick, int changed) {
        this.$modifier = modifier;
        this.$stateHolder = reportCategory;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed value passed to invoke is ignored, and ReportsButton receives the
        // creation-time flags with bit 0 set so it recomposes.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        boolean enabled = this.$enabled;
        Function0 function0 = this.$onClick;
        ReportsSegmentedButtonKt.ReportsButton(this.$modifier, this.$stateHolder, enabled, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
