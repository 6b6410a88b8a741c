/*
 * Coroutine body that calls either show or hide on the overlay's callback, depending on the
 * overlay's started flag. create builds a new copy bound to a fresh continuation, and invoke runs
 * that copy straight away. The body never suspends.
 */
package overlays.parking;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.overlays.parking.ParkingPinOverlay$setLoadingActive$1", f = "ParkingPinOverlay.kt", l = {}, m = "invokeSuspend")
public final class SetLoadingActiveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParkingPinOverlay overlay;

    public SetLoadingActiveAction(ParkingPinOverlay overlay, Continuation continuation) {
        super(2, continuation);
        this.overlay = overlay;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetLoadingActiveAction(overlay, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new copy built by create, not this instance.
        return ((SetLoadingActiveAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the callback is
        // touched.
        ResultKt.throwOnFailure(result);
        ParkingPinOverlay parkingPinOverlay = this.overlay;
        // started is read when the body runs, not when the action is built. A change made before
        // the coroutine runs therefore decides between show and hide.
        if (parkingPinOverlay.started) {
            parkingPinOverlay.callback.show();
        } else {
            parkingPinOverlay.callback.hide();
        }
        return Unit.INSTANCE;
    }
}
