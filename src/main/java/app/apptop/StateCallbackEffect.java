/*
 * Effect coroutine that passes the current ObservableScope of a state to a callback once per run.
 * It reads the state when the body runs, not at construction, so each restart hands over the
 * latest value. The body never suspends.
 */
package app.apptop;

import androidx.compose.runtime.State;

import app.flow.combine.AppTopContentViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.apptop.AppTopContentKt$AppTopContent$5$1", f = "AppTopContent.kt", l = {}, m = "invokeSuspend")
public final class StateCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<AppTopContentViewModel.ObservableScope, Unit> callback;
    public final State<AppTopContentViewModel.ObservableScope> stateHolder;

    public StateCallbackEffect(Function1<? super AppTopContentViewModel.ObservableScope, Unit> callback, State<AppTopContentViewModel.ObservableScope> stateHolder, Continuation<? super StateCallbackEffect> continuation) {
        super(2, (Continuation) continuation);
        // The cast only narrows the wildcard type so the callback can be invoked with an
        // ObservableScope; generics are erased, so no runtime check happens.
        this.callback = (Function1<AppTopContentViewModel.ObservableScope, Unit>) callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh instance for a new run that shares the same callback and state.
        return (Continuation<Unit>) (Continuation) new StateCallbackEffect(this.callback, this.stateHolder, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates the run for this scope and executes it immediately with Unit as the resumed
        // value.
        return ((StateCallbackEffect) (Object) this.create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Whatever the state holds at this moment, including null, is given to the callback
        // unchanged.
        this.callback.invoke(this.stateHolder.getValue());
        return Unit.INSTANCE;
    }
}
