/*
 * A one-shot suspend block that asks the bottom sheet to expand by passing
 * BottomSheetValue.Expanded to the stored callback. create copies the callback into a fresh
 * instance bound to a new continuation, and invoke runs that copy at once with Unit. invokeSuspend
 * has no suspension point, so the callback runs within the first step and the block completes with
 * Unit.
 */
package parking.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetKt$ParkingBottomSheet$1$4$4$2$1$1", f = "ParkingBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ParkingBottomSheetExpand extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<BottomSheetValue, Unit> onStateChange;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ParkingBottomSheetExpand(this.onStateChange, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance, so repeated launches never share a label or a
        // continuation.
        return ((ParkingBottomSheetExpand) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, so the callback is skipped in that
        // case.
        ResultKt.throwOnFailure(obj);
        this.onStateChange.invoke(BottomSheetValue.Expanded);
        return Unit.INSTANCE;
    }

    public ParkingBottomSheetExpand(Function1<? super BottomSheetValue, Unit> onStateChange, Continuation<? super ParkingBottomSheetExpand> continuation) {
        super(2, (Continuation) continuation);
        this.onStateChange = (Function1<BottomSheetValue, Unit>) onStateChange;
    }
}
