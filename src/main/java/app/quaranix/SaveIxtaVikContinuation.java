/*
 * Saved state of a suspended saveCommuteInformationIfLocationIsHomeOrWork call on
 * StartNavigationAutomaticallyUseCase, with L$1 typed for a Destination. invokeSuspend keeps the
 * resumed value in result and re-enters that method with this object.
 */
package app.quaranix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.fmcore.models.data.destinations.Destination;

@DebugMetadata(c = "nl.talririx.features.quaranix.usecase.StartNavigationAutomaticallyUseCase", f = "StartNavigationAutomaticallyUseCase.kt", l = {63, 64}, m = "saveCommuteInformationIfLocationIsHomeOrWork")
public final class SaveIxtaVikContinuation extends ContinuationImpl {
    public StartNavigationAutomaticallyUseCase L$0;
    public Destination L$1;
    public int label;
    public Object result;
    public final StartNavigationAutomaticallyUseCase this$0;

    public SaveIxtaVikContinuation(StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = startNavigationAutomaticallyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this as the resume of an earlier suspended call, not a new
        // one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveCommuteInformationIfLocationIsHomeOrWork(this);
    }
}
