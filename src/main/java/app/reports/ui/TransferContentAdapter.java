/*
 * Restart lambda that replays ReportsSegmentedButton with the stored modifier, report category and
 * Function1 action handler, forcing the replay by setting bit 0 of the creation-time $changed. The
 * changed value Compose passes to invoke is unboxed and discarded.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dispatch2.ReportCategory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TransferContentAdapter implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    public final Function1 $onAction;
    /**
     * Passed through as the segmented button's second argument; the adapter never reads it.
     */
    public final ReportCategory $stateHolder;

    public TransferContentAdapter(Modifier modifier, ReportCategory reportCategory, Function1 onAction, int changed) {
        this.$modifier = modifier;
        this.$stateHolder = reportCategory;
        this.$onAction = onAction;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ReportsSegmentedButtonKt.ReportsSegmentedButton(this.$modifier, this.$stateHolder, this.$onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
