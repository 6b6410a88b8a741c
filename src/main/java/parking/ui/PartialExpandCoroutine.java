/*
 * One-shot coroutine body that reports BottomSheetValue.PartiallyExpanded to a captured callback;
 * it never suspends, so a single invokeSuspend call completes it.
 */
package parking.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetKt$ParkingBottomSheet$1$4$4$3$1$1", f = "ParkingBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class PartialExpandCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<BottomSheetValue, Unit> $onSheetStateChange;

    // Arity 2 matches invoke(scope, continuation); the callback is the only capture.
    public PartialExpandCoroutine(Function1<? super BottomSheetValue, Unit> function1, Continuation<? super PartialExpandCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$onSheetStateChange = (Function1<BottomSheetValue, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PartialExpandCoroutine(this.$onSheetStateChange, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on the fresh instance right away and returns its Unit result.
        return ((PartialExpandCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure the coroutine was resumed with is rethrown before the callback runs.
        ResultKt.throwOnFailure(obj);
        this.$onSheetStateChange.invoke(BottomSheetValue.PartiallyExpanded);
        return Unit.INSTANCE;
    }
}
