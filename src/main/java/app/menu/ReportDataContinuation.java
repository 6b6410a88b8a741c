/*
 * Continuation that resumes the jam-length lookup for report data. invokeSuspend records the
 * resumed value, sets the sign bit of label and calls
 * ObtainReportDataContinuation.fetchJamLengthKm with zero, null and itself.
 */
package app.menu;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "nl.talririx.fmx.activities.menu.MenuViewModel$obtainReportDataForCountry$1",
        f = "MenuViewModel.kt",
        l = {317},
        m = "invokeSuspend$getBackUpTrafficJamLengthInKilometers"
)
public final class ReportDataContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    // Stub constructor: always throws.
    public ReportDataContinuation() {
        super(null);
        throw null;
    }

    // The given continuation becomes the completion that ContinuationImpl hands control back to
    // once this step finishes.
    public ReportDataContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ObtainReportDataContinuation.fetchJamLengthKm(0, null, this);
    }
}
