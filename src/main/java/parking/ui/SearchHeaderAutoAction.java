/*
 * A coroutine body that, when run, invokes the captured action once if the captured visibility
 * state currently reads true. create makes a new instance with the same action and state for a
 * given continuation, and invoke creates and runs it with Unit. invokeSuspend does the single
 * check without suspending, so the coroutine completes in one step.
 */
package parking.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetContentKt$SearchHeader$1$1", f = "ParkingBottomSheetContent.kt", l = {}, m = "invokeSuspend")
public final class SearchHeaderAutoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> $onAction;
    public final State<Boolean> $visibleState;

    // The action and state are captured by reference, so the state is read only when the body
    // runs, not at construction.
    public SearchHeaderAutoAction(Function0<Unit> function0, State<Boolean> state, Continuation<? super SearchHeaderAutoAction> continuation) {
        super(2, (Continuation) continuation);
        this.$onAction = function0;
        this.$visibleState = state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchHeaderAutoAction(this.$onAction, this.$visibleState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchHeaderAutoAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        // The state is read once, at start. Later changes to it do not trigger the action from
        // this coroutine. When the value is false, nothing runs and Unit is returned. The value is
        // unboxed directly, so a null value would throw.
        if (this.$visibleState.getValue().booleanValue()) {
            this.$onAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
