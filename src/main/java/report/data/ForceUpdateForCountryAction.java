/*
 * Coroutine body that does no work. invoke creates a fresh instance and runs its invokeSuspend,
 * which only checks the resume value for failure and returns Unit.
 */
package report.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.data.datamanager.BaseReportDataManager$forceUpdateForCountry$1$2", f = "BaseReportDataManager.kt", l = {}, m = "invokeSuspend")
public final class ForceUpdateForCountryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 matches the scope and continuation that invoke takes; the incoming scope is not
        // kept.
        return (Continuation<Unit>) (Continuation) new ForceUpdateForCountryAction(2, continuation);
    }

    @Override
    public final Object invoke(Object e, Object obj) {
        return ((ForceUpdateForCountryAction) (Continuation) this.create((CoroutineScope) e, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons ci = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resume is rethrown here. Otherwise the body finishes at
        // once without suspending.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public ForceUpdateForCountryAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
