/*
 * Restart lambda that replays signalReportProgressItem with the stored signal model, modifier and
 * Function1 action handler whenever that scope recomposes. The fields are final, so a replay
 * always shows the model captured at creation, and a newer model appears only once the parent
 * composes again and builds a new adapter.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.SignalViewModel;

public final class SignalContentAdapter implements Function2 {
    public final int $changed;
    public final Modifier.Companion $modifier;
    public final Function1 $onAction;
    public final SignalViewModel.SignalModel $signal;

    public SignalContentAdapter(SignalViewModel.SignalModel signalModel, Modifier.Companion companion, Function1 onAction, int changed) {
        this.$signal = signalModel;
        this.$modifier = companion;
        this.$onAction = onAction;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 forces the replay to run rather than skip, and updateChangedFlags adjusts the
        // remaining bits of the creation-time flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function1 function1 = this.$onAction;
        ReportProgressItemKt.signalReportProgressItem(this.$signal, this.$modifier, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
