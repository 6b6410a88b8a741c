/*
 * Saved state for RoadworksLayer's fetch coroutine, holding the layer, collection and iterator
 * across two suspension points. invokeSuspend resumes it by calling fetchReports with itself.
 */
package app.dispatch3;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.RoadWorksReportMapOverlay",
        f = "RoadWorksReportMapOverlay.kt", l = {106,
        108}, m = "fetchFromDatabase")
public final class RoadWorksFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public RoadworksLayer layer;
    public Collection collection;
    public Iterator iterator;
    public final RoadworksLayer owner;

    public RoadWorksFetchContinuation(RoadworksLayer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the resume, and the lower bits stay the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchReports(null, this);
    }
}
