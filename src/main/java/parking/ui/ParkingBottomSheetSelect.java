/*
 * Reports BottomSheetValue.PartiallyExpanded through the onResult callback when it is launched in
 * a coroutine scope. create and invoke give each launch its own instance with its own
 * continuation.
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

/**
 * Suspend block that reports the partially expanded position to onResult. It has no suspension
 * point, so it finishes in its first run.
 */
@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetKt$ParkingBottomSheet$1$4$4$2$1$2", f = "ParkingBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ParkingBottomSheetSelect extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the new sheet position; it is held as given and shared by every copy that create
    // makes.
    public final Function1<BottomSheetValue, Unit> onResult;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ParkingBottomSheetSelect(this.onResult, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but the body never uses it; a failed cast throws
        // ClassCastException before the callback runs.
        return ((ParkingBottomSheetSelect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before onResult is called, so the position is
        // reported only on a normal start.
        ResultKt.throwOnFailure(obj);
        this.onResult.invoke(BottomSheetValue.PartiallyExpanded);
        return Unit.INSTANCE;
    }

    public ParkingBottomSheetSelect(Function1<? super BottomSheetValue, Unit> onResult, Continuation<? super ParkingBottomSheetSelect> continuation) {
        // The arity of 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.onResult = (Function1<BottomSheetValue, Unit>) onResult;
    }
}
