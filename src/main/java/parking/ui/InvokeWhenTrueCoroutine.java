package parking.ui;

import androidx.compose.runtime.State;

/**
 * One-shot coroutine that runs the action only if the condition holds when it runs. It reads the
 * state once and does not wait for later changes.
 */
@ra.e(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetContentKt$ParkingBottomSheetContent$1$1$2$1$1", f = "ParkingBottomSheetContent.kt", l = {}, m = "invokeSuspend")
public final class InvokeWhenTrueCoroutine extends ra.i implements za.p_2 {
    public final za.a_2<la.c0_2> action;
    public final State<Boolean> condition;

    public InvokeWhenTrueCoroutine(za.a_2<la.c0_2> function0, State<Boolean> state, pa.e<? super InvokeWhenTrueCoroutine> continuation) {
        super(2, (pa.e) continuation);
        this.action = function0;
        this.condition = state;
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        return (pa.e<la.c0_2>) (pa.e) new InvokeWhenTrueCoroutine(this.action, this.condition, (pa.e) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeWhenTrueCoroutine) (Object) create((td.e0_2) obj, (pa.e) obj2)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(obj);
        // The condition is read when the coroutine runs, not when it is created.
        if (this.condition.getValue().booleanValue()) {
            this.action.invoke();
        }
        return la.c0_2.a;
    }
}
