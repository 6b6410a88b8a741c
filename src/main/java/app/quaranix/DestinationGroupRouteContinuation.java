/*
 * Saved state of a suspended startRouteToGroup call on StartNavigationAutomaticallyUseCase. L$0
 * and L$1 are typed for the use case and a DestinationGroup, and invokeSuspend re-enters the call
 * with this continuation.
 */
package app.quaranix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.fmcore.data.enums.DestinationGroup;

@DebugMetadata(c = "nl.talririx.features.quaranix.usecase.StartNavigationAutomaticallyUseCase", f = "StartNavigationAutomaticallyUseCase.kt", l = {84}, m = "startRouteToDestinationGroup")
public final class DestinationGroupRouteContinuation extends ContinuationImpl {
    public StartNavigationAutomaticallyUseCase L$0;
    public DestinationGroup L$1;
    public int label;
    public Object result;
    public final StartNavigationAutomaticallyUseCase this$0;

    public DestinationGroupRouteContinuation(StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = startNavigationAutomaticallyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and flags label with the sign bit before re-entering. A null
        // group is passed, so the call relies on this continuation's state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startRouteToGroup((DestinationGroup) null, this);
    }
}
