/*
 * Saved state for AvgSpeedCheckLayer's fetch coroutine. The layer, collection and iterator survive
 * its two suspension points, and resuming hands this continuation back to fetchReports.
 */
package app.dispatch3;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.AvgSpeedCheckReportMapOverlay",
        f = "AvgSpeedCheckReportMapOverlay.kt", l = {53,
        54},
        m = "fetchFromDatabase")
public final class AvgSpeedCheckFetchContinuation extends ContinuationImpl {
    // Resume point of the state machine; invokeSuspend sets its high bit.
    public int label;
    public Object result;
    public AvgSpeedCheckLayer layer;
    public Collection collection;
    public Iterator iterator;
    public final AvgSpeedCheckLayer owner;

    public AvgSpeedCheckFetchContinuation(AvgSpeedCheckLayer owner,
                                          ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume and leaves the lower bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchReports with null as the first argument and this continuation.
        return this.owner.fetchReports(null, this);
    }
}
