/*
 * Content lambda for the report bottom sheet that renders ReportDetails for the captured report
 * with the default Modifier. It skips the whole group when Compose reports nothing changed.
 * Otherwise it wraps the render in trace start and end events, but only while a trace is active.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import nl.talririx.fmx.models.data.report.Report;
import kotlin.jvm.functions.Function2;

public final class ReportDetailsBottomSheetContent implements Function2 {

    public final Report report;

    public ReportDetailsBottomSheetContent(Report report) {
        this.report = report;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        int changed = ((Number)b).intValue();
        // Low two bits equal to 2 mean no change for this lambda: changed 6 gives 6 & 3 = 2, so
        // with a skipping composer the group is jumped over.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(348080609, changed, -1, "nl.talririx.fmx.composables.reportBottomSheet.ReportDetailsBottomSheet.<anonymous> (ReportDetailsBottomSheet.kt:157)");
            }
            ReportDetailsKt.ReportDetails(Modifier.Companion, report, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
