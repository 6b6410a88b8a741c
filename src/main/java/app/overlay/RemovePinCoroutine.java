/*
 * A suspend block that empties the overlay's entries. create binds a new instance to the same
 * overlay, invoke starts it with Unit, and invokeSuspend finishes in one step without suspending.
 */
package app.overlay;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.overlays.location.BaseDestinationOverlay$removePin$1", f = "BaseDestinationOverlay.kt", l = {}, m = "invokeSuspend")
public final class RemovePinCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseDestinationOverlay this$0;

    public RemovePinCoroutine(BaseDestinationOverlay destinationOverlay, Continuation continuation) {
        super(2, continuation);
        this.this$0 = destinationOverlay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemovePinCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemovePinCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only the entries are cleared; this block leaves the map style and its pin image alone,
        // so removing the image is the separate hide-pin step.
        this.this$0.entries.clear();
        return Unit.INSTANCE;
    }
}
