package report.data;

import la.Unit;

import td.CoroutineScope;

import za.Function2;

/**
 * Suspend lambda of arity two. Its body only checks the resumed result and completes with Unit,
 * without ever suspending.
 */
@ra.DebugMetadata(c = "nl.talririx.fmcore.data.datamanager.BaseReportDataManager$forceUpdateForCountry$1$2", f = "BaseReportDataManager.kt", l = {}, m = "invokeSuspend")
public final class ForceUpdateForCountryAction extends ra.SuspendLambda implements Function2 {
    @Override
    public final pa.Continuation<Unit> create(Object obj, pa.Continuation<?> continuation) {
        // Each start gets a fresh instance, so no state carries over between calls.
        return (pa.Continuation<Unit>) (pa.Continuation) new ForceUpdateForCountryAction(2, continuation);
    }

    @Override
    public final Object invoke(Object e, Object obj) {
        return ((ForceUpdateForCountryAction) this.create((CoroutineScope) e, (pa.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qa.CoroutineSingletons ci = qa.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure rather than completing normally.
        la.ResultKt.throwIfFailure(result);
        return Unit.INSTANCE;
    }

    public ForceUpdateForCountryAction(int arity, pa.Continuation continuation) {
        super(arity, continuation);
    }
}
