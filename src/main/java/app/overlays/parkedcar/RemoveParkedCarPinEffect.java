/*
 * Runs as a coroutine body that clears the parked car pin from the map. Each launch gets a fresh
 * instance bound to the same overlay through create, and invoke builds that instance and runs its
 * body at once. invokeSuspend does the work with no suspension point, so it finishes in a single
 * step.
 */
package app.overlays.parkedcar;

import org.maplibre.android.maps.Style;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Removes the parked car pin image from the overlay's loaded map style.
 */
@DebugMetadata(c = "nl.talririx.overlays.parkedcar.ParkedCarOverlay$hidePin$1", f = "ParkedCarOverlay.kt", l = {}, m = "invokeSuspend")
public final class RemoveParkedCarPinEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The overlay's loaded style is read when the body runs, not when the coroutine is created.
    public final ParkedCarOverlay overlay;

    public RemoveParkedCarPinEffect(ParkedCarOverlay parkedCarOverlay, Continuation<? super RemoveParkedCarPinEffect> continuation) {
        super(2, (Continuation) continuation);
        this.overlay = parkedCarOverlay;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveParkedCarPinEffect(this.overlay, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RemoveParkedCarPinEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Style loadedStyle = this.overlay.getLoadedStyle();
        // When no style is loaded yet, nothing is removed and the coroutine still completes
        // normally.
        if (loadedStyle != null) {
            loadedStyle.removeImage("parked-car-pin");
        }
        return Unit.INSTANCE;
    }
}
