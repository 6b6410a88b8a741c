/*
 * Saved state of a suspended startNavigationIfNeeded call, with L$1 typed for CommuteInformation.
 * invokeSuspend stores the resumed value in result and re-enters the method with this
 * continuation.
 */
package app.quaranix;

import app.commute.CommuteInformation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.quaranix.usecase.StartNavigationAutomaticallyUseCase", f = "StartNavigationAutomaticallyUseCase.kt", l = {77, 78}, m = "startNavigationIfNeeded")
public final class NavigationIfNeededContinuation extends ContinuationImpl {
    public StartNavigationAutomaticallyUseCase L$0;
    public CommuteInformation L$1;
    public int label;
    public Object result;
    public final StartNavigationAutomaticallyUseCase this$0;

    public NavigationIfNeededContinuation(StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = startNavigationAutomaticallyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the re-entered method that it is resuming rather
        // than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startNavigationIfNeeded(this);
    }
}
