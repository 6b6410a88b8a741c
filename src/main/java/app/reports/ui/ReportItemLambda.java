/*
 * Captures a report, a modifier, a callback and a flags word so that reportProgressItemForReport
 * can be called again later with the same arguments. Invoke takes the Composer and an Integer and
 * forwards them.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.models.data.report.Report;

public final class ReportItemLambda implements Function2 {

    public final Report report;
    public final Modifier modifier;
    public final Function1 callback;
    public final int changed;

    public ReportItemLambda(Report report, Modifier modifier, Function1 callback, int changed) {
        this.report = report;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The second argument must be a non-null Integer; it is unboxed and its value is ignored.
        num.intValue();
        // The low bit of the captured flags is set before they pass through updateChangedFlags,
        // and the result replaces the original flags in the call below.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReportProgressItemKt.reportProgressItemForReport(this.report, this.modifier, this.callback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
