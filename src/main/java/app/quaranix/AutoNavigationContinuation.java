/*
 * Saved state of a suspended checkAndStartNavigation call on StartNavigationAutomaticallyUseCase.
 * L$0, label and result hold its progress, and invokeSuspend re-enters that method with this
 * object to resume it.
 */
package app.quaranix;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "nl.talririx.features.quaranix.usecase.StartNavigationAutomaticallyUseCase", f = "StartNavigationAutomaticallyUseCase.kt", l = {38, 41, 43, 44}, m = "startNavigationAutomaticallyIfRequirementsAreMet")
public final class AutoNavigationContinuation extends ContinuationImpl {
    public StartNavigationAutomaticallyUseCase L$0;
    public Object result;
    public int label;
    public final StartNavigationAutomaticallyUseCase this$0;

    public AutoNavigationContinuation(StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = startNavigationAutomaticallyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks label as a resume, the flag Kotlin suspend functions check before
        // reusing a continuation passed to them.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAndStartNavigation(this);
    }
}
