/*
 * Coroutine body that runs exactly one of two callbacks, chosen by a boolean fixed at
 * construction, and then finishes without suspending. create copies the captured boolean and
 * callbacks into a fresh instance bound to the given completion. invoke builds that instance and
 * runs it straight away, so each launch works on its own copy.
 */
package design.vms;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "nl.talririx.design_lib.composables.vms.VmsDefaultKt$VmsDefault$1$1$1",
        f = "VmsDefault.kt",
        l = {},
        m = "invokeSuspend"
)
public final class VmsConditionalClick extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean condition;
    public final Function0<Unit> onTrue;
    public final Function0<Unit> onFalse;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before either callback runs.
        ResultKt.throwOnFailure(result);
        // For example, with condition true only onTrue runs; onFalse is never touched.
        if (this.condition) {
            this.onTrue.invoke();
        } else {
            this.onFalse.invoke();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Function0<Unit> onTrue = this.onTrue;
        Function0<Unit> onFalse = this.onFalse;
        // A new object is needed for each start because a coroutine instance carries its own
        // completion and cannot be reused.
        return (Continuation<Unit>) (Continuation) (new VmsConditionalClick(this.condition, onTrue, onFalse, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope and only used as create's value argument.
        return ((VmsConditionalClick) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public VmsConditionalClick(boolean condition, Function0<Unit> onTrue, Function0<Unit> onFalse, Continuation<? super VmsConditionalClick> completion) {
        // The arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) completion);
        this.condition = condition;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }
}
