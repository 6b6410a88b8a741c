/*
 * Continuation that keeps the saved locals of BaseCitsService.buildRegistration across its
 * suspension points: a flag, a service reference and the vehicle info. On resume, invokeSuspend
 * stores the result and calls buildRegistration again with this object.
 */
package app.cits4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import landeto.cits.sdk.core.model.request.VehicleInfo;

@DebugMetadata(c = "nl.talririx.fmcore.service.cits.BaseCitsService", f = "BaseCitsService.kt", l = {341,342}, m = "getCITSRegistration"
)
public final class CitsRegistrationContinuation extends ContinuationImpl {
    public boolean flag;
    public BaseCitsService service;
    public VehicleInfo vehicleInfo;

    public Object result;
    public int label;

    // The final service whose buildRegistration is resumed, held apart from the mutable service
    // field above.
    public final BaseCitsService owner;

    public CitsRegistrationContinuation(BaseCitsService owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    final public Object invokeSuspend(final Object o) {
        this.result = o;
        // The sign bit ORed into label marks this as a resumed call before the method is entered
        // again.
        this.label |= Integer.MIN_VALUE;
        return BaseCitsService.buildRegistration(this.owner, this);
    }
}
