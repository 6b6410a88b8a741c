/*
 * Coroutine body that animates the map overlay's route-overview hint toward 0, passing a
 * DispatchLambda built from the same binding to AnimationUtils.animateTo. invoke builds a new
 * instance through create and runs it at once. The body has no suspension point, so it completes
 * within that call.
 */
package app.map2;

import app.binding.MapScreenBinding;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import animation.AnimationUtils;
import app.report.sheet.DispatchLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.fragments.map.MapFragment$showRouteOverviewHint$1$2", f = "MapFragment.kt", l = {}, m = "invokeSuspend")
public final class RouteOverviewHintContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The binding whose overlay holds the hint view; it is the only state the body needs.
    public final MapScreenBinding init;

    public RouteOverviewHintContinuation(MapScreenBinding mapScreenBinding, Continuation<? super RouteOverviewHintContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.init = mapScreenBinding;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The CoroutineScope passed in is dropped, because the body never reads it.
        return (Continuation<Unit>) (Continuation) new RouteOverviewHintContinuation(this.init, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteOverviewHintContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resume value instead of starting the animation.
        ResultKt.throwOnFailure(obj);
        MapScreenBinding mapScreenBinding = this.init;
        AnimationUtils.animateTo(mapScreenBinding.mapOverlayBinding.routeOverviewHint, 0.0f, new DispatchLambda(mapScreenBinding, 6));
        return Unit.INSTANCE;
    }
}
