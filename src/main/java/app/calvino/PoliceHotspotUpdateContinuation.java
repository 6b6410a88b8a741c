/*
 * Continuation that carries the state of a suspended updateDataForCountry$suspendImpl call on a
 * PoliceHotspotWorker and resumes that call.
 */
package app.calvino;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
        c = "nl.talririx.fmcore.data.datamanager.calvino.PoliceHotspotDataService",
        f = "PoliceHotspotDataService.kt",
        l = {28},
        m = "updateDataForCountry$suspendImpl"
)
public final class PoliceHotspotUpdateContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final PoliceHotspotWorker this$0;

    public PoliceHotspotUpdateContinuation(PoliceHotspotWorker service, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this continuation as being resumed, and it leaves the lower
        // bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the worker's static implementation and passes this continuation, so the call
        // can pick up its saved result and label.
        return PoliceHotspotWorker.updateDataForCountry$suspendImpl(this.this$0, 0, this);
    }
}
