/*
 * Suspend block that writes a fixed index into a MutableIntState. create builds a fresh copy with
 * the same index and state for a new continuation. invoke runs create and then invokeSuspend,
 * which rethrows a failed result before storing the index and never suspends.
 */
package app.ui.buttons;

import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.design_lib.composables.buttons.ButtonsKt$FMXMultiToggleColumn$1$1", f = "Buttons.kt", l = {}, m = "invokeSuspend")
public final class MultiToggleColumnEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final MutableIntState $state;

    public MultiToggleColumnEffect(int index, MutableIntState state, Continuation<? super MultiToggleColumnEffect> continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.$index = index;
        this.$state = state;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MultiToggleColumnEffect(this.$index, this.$state, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MultiToggleColumnEffect) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is thrown here, so the state is not updated in that case.
        ResultKt.throwOnFailure(result);
        // For example, a block built with index 2 sets the state to 2 on each run.
        this.$state.setIntValue(this.$index);
        return Unit.INSTANCE;
    }
}
