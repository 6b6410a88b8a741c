/*
 * State holder for IncidentOverlay's fetch coroutine, which has two suspension points. Besides the
 * overlay, collection and iterator, it keeps an incidents list, and invokeSuspend resumes by
 * calling fetchReports with itself.
 */
package app.dispatch3;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.IncidentReportMapOverlay",
        f = "IncidentReportMapOverlay.kt", l = {
        123,
        127}, m = "fetchFromDatabase")
public final class IncidentFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public IncidentOverlay overlay;
    public Collection collection;
    // List of incidents kept between the two suspensions.
    public List incidents;
    public Iterator iterator;
    public final IncidentOverlay owner;

    public IncidentFetchContinuation(IncidentOverlay owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume and leaves the lower bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // Null first argument, with this object as the continuation.
        return this.owner.fetchReports(null, this);
    }
}
