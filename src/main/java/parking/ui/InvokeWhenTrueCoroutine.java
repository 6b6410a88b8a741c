/*
 * A suspend block that reads a Compose State<Boolean> once and runs the stored action only if the
 * value is true at that moment. It never suspends. create copies the two captured values into a
 * fresh instance, invoke starts that instance with Unit, and invokeSuspend checks the state and
 * returns Unit.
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

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetContentKt$ParkingBottomSheetContent$1$1$2$1$1", f = "ParkingBottomSheetContent.kt", l = {}, m = "invokeSuspend")
public final class InvokeWhenTrueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> action;
    public final State<Boolean> condition;

    public InvokeWhenTrueCoroutine(Function0<Unit> function0, State<Boolean> state, Continuation<? super InvokeWhenTrueCoroutine> continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.action = function0;
        this.condition = state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InvokeWhenTrueCoroutine(this.action, this.condition, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every run goes through create, so each launch gets its own instance rather than reusing
        // this one.
        return ((InvokeWhenTrueCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure result instead of Unit.
        ResultKt.throwOnFailure(obj);
        // The value is read once, not observed. If it is false now and turns true later, the
        // action is not run unless this block is launched again.
        if (this.condition.getValue().booleanValue()) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
