/*
 * Coroutine body that removes every overlay through the controller's overlay manager. It has no
 * suspension points, so a single step finishes it and it returns Unit. The constructor arity of 2
 * matches the scope and continuation arguments it takes.
 */
package app.map.controller;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "nl.talririx.fmcore.controllers.MapLibreMapController$removeAllOverlays$1",
        f = "MapLibreMapController.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RemoveAllOverlaysCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MapController controller;

    public RemoveAllOverlaysCoroutine(MapController controller, Continuation<? super RemoveAllOverlaysCoroutine> completion) {
        super(2, (Continuation) completion);
        this.controller = controller;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh instance bound to the same controller, so this body can be
        // launched any number of times.
        return (Continuation<Unit>) (Continuation) new RemoveAllOverlaysCoroutine(controller, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Entry point used when the coroutine is started. It creates a fresh instance and runs its
        // body at once, with Unit as the resumed value.
        return ((RemoveAllOverlaysCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that failure is rethrown here before any
        // overlay is touched.
        ResultKt.throwOnFailure(result);

        controller.overlayManager.clearOverlays();
        return Unit.INSTANCE;
    }

}
