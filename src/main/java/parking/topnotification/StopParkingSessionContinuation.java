/*
 * Continuation state for the suspending stopSession of ParkingStopViewModel. When resumed, it
 * stores the incoming result, sets the sign bit of label and calls stopSession again with itself,
 * so the function can continue from its saved point. If stopSession suspends again, the suspended
 * marker goes back to the caller; otherwise the result is boxed with ResultBox.boxResult.
 */
package parking.topnotification;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ParkingTopNotificationViewModel.kt */
@DebugMetadata(c = "nl.talririx.fmx.composables.parking.top_notification.ParkingTopNotificationViewModel", f = "ParkingTopNotificationViewModel.kt", l = 30, m = "stopParkingSession-IoAF18A")
public final class StopParkingSessionContinuation extends ContinuationImpl {
    /**
     * Resume point read by stopSession; its sign bit is set on every resume.
     */
    public int label;
    /**
     * Value the suspended call resumed with, stored before stopSession re-enters so it can read
     * it.
     */
    public Object result;
    public final ParkingStopViewModel this$0;

    public StopParkingSessionContinuation(ParkingStopViewModel parkingStopViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = parkingStopViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.stopSession(this);
        // The suspended marker must be passed up unboxed so the coroutine machinery sees the
        // suspension.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return ResultBox.boxResult(obj);
    }
}
