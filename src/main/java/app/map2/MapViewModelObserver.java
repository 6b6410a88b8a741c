/*
 * Coroutine lambda that switches the fragment's back-press callback on or off for a LocationState.
 * create copies the incoming state into value on a new instance bound to the same fragment. invoke
 * builds that instance and runs its body at once, and invokeSuspend reads the state back from
 * value.
 */
package app.map2;

import app.map2.MapLocationViewModel.LocationState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.fragments.map.MapFragment$setUpViewModelObservers$1", f = "MapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapViewModelObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the argument given to create; read once by invokeSuspend.
    public Object value;
    public final MapFragment this$0;

    public MapViewModelObserver(MapFragment $receiver, Continuation<? super MapViewModelObserver> $completion) {
        super(2, (Continuation) $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        MapViewModelObserver $result = new MapViewModelObserver(this.this$0, (Continuation) $completion);
        $result.value = value;
        return (Continuation<Unit>) (Continuation) $result;
    }

    @Override
    public final Object invoke(Object locationState, Object continuation) {
        return ((MapViewModelObserver) (Object) create((LocationState) locationState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object state;
        ResultKt.throwOnFailure($result);
        state = (LocationState) this.value;
        // Enabled for every state except UnavailableState; e.g. an unavailable location disables
        // the callback, so back presses are not handled by it.
        this.this$0.backPressedCallback.setEnabled(!(state instanceof LocationState.UnavailableState));
        return Unit.INSTANCE;
    }
}
