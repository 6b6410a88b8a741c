/*
 * Runs as a two-argument suspend lambda over a DriveState. When that state reports driving or
 * having driven, it asks the captured MapFragment to refresh its map state; otherwise it does
 * nothing. invoke builds a fresh instance through create, which stores the DriveState in init, and
 * then runs invokeSuspend on it at once. The body has no suspension point, so it always finishes
 * within that one call.
 */
package app.map2;

import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.models.enums.DriveState;

@DebugMetadata(c = "nl.talririx.fmx.fragments.map.MapFragment$onMapReady$20", f = "MapFragment.kt", l = {}, m = "invokeSuspend")
public final class DrivingStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object init;
    public final MapFragment parseString;

    public DrivingStateContinuation(MapFragment mapFragment, Continuation<? super DrivingStateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.parseString = mapFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DrivingStateContinuation drivingStateContinuation = new DrivingStateContinuation(this.parseString, (Continuation) continuation);
        // invokeSuspend reads its DriveState from init, so without this assignment the call there
        // would throw on null.
        drivingStateContinuation.init = obj;
        return (Continuation<Unit>) (Continuation) drivingStateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DrivingStateContinuation) (Object) create((DriveState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value before the state is touched.
        ResultKt.throwOnFailure(obj);
        if (((DriveState) this.init).isDrivingOrHasDriven()) {
            List<Pair<String, Integer>> list = MapFragment.pinDrawables;
            this.parseString.refreshMapState();
        }
        return Unit.INSTANCE;
    }
}
