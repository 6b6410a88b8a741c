/*
 * Coroutine lambda that re-applies the fragment's traffic-sign margin and camera padding when
 * invoked with a Boolean. invoke unboxes the argument, builds a fresh instance bound to the same
 * fragment through create, and runs its body at once. The body does no suspending work and returns
 * Unit.
 */
package app.map2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "nl.talririx.fmx.fragments.map.MapFragment$onMapReady$8", f = "MapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapReadyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapFragment this$0;

    public MapReadyAction(MapFragment $receiver, Continuation<? super MapReadyAction> $completion) {
        super(2, (Continuation) $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new MapReadyAction(this.this$0, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object bool, Object continuation) {
        boolean isVisible = ((Boolean) bool).booleanValue();
        return ((MapReadyAction) (Object) create(Boolean.valueOf(isVisible), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before the fragment is touched.
        ResultKt.throwOnFailure($result);
        // Re-applies the stored savedMargin rather than a new value, then the camera padding is
        // recomputed.
        this.this$0.applyTrafficSignMargin(this.this$0.savedMargin);
        this.this$0.updateCameraPadding();
        return Unit.INSTANCE;
    }
}
