/*
 * Runs a coroutine block as a SuspendLambda that calls GPSTask.onLocationChanged with the location
 * captured at construction. create builds a fresh instance bound to the given completion. invoke
 * builds such an instance and at once runs its invokeSuspend with Unit. invokeSuspend never
 * returns COROUTINE_SUSPENDED, so the block always finishes in one step.
 */
package landeto.cits.sdk.core.service.task;

import android.location.Location;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that forwards a received location to the GPS task.
 */
@DebugMetadata(c = "landeto.cits.sdk.core.service.task.GPSTask$locationCallback$1$1$1", f = "GPSTask.kt", l = {}, m = "invokeSuspend")
public final class LocationUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GPSTask task;
    public final Location location;

    public LocationUpdateContinuation(GPSTask task, Location location, Continuation<? super LocationUpdateContinuation> continuation) {
        // Arity 2 matches Function2: the block receives a coroutine scope and a continuation.
        super(2, (Continuation) continuation);
        this.task = task;
        this.location = location;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets its own instance, carrying the same task and location but the new
        // completion.
        return (Continuation<Unit>) (Continuation) new LocationUpdateContinuation(task, location, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LocationUpdateContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the coroutine was resumed with a failure, so
        // onLocationChanged is skipped in that case.
        ResultKt.throwOnFailure(result);
        task.onLocationChanged(location);
        return Unit.INSTANCE;
    }
}
