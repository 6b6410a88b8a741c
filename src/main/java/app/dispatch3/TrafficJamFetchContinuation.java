/*
 * Saved state of TrafficJamOverlay's fetch coroutine. The overlay, collection and iterator live
 * here between its two suspension points, and invokeSuspend stores the resume result before
 * calling fetchReports again with this continuation.
 */
package app.dispatch3;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.TrafficJamReportMapOverlay",
        f = "TrafficJamReportMapOverlay.kt", l = {
        95,
        99}, m = "fetchFromDatabase")
public final class TrafficJamFetchContinuation extends ContinuationImpl {
    public int label;
    // The value or failure the coroutine resumed with, stored before re-entry.
    public Object result;
    public TrafficJamOverlay overlay;
    public Collection collection;
    public Iterator iterator;
    public final TrafficJamOverlay owner;

    public TrafficJamFetchContinuation(TrafficJamOverlay owner,
                                       ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume and leaves the lower bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // Null first argument; the rest comes from this object.
        return this.owner.fetchReports(null, this);
    }
}
