package app.map2;

import app.map2.LocationState;

@ra.e(c = "nl.talririx.fmx.fragments.map.MapFragment$setUpViewModelObservers$1", f = "MapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapViewModelObserver extends ra.i implements za.p_2 {
    public Object value;
    public final MapFragment this$0;

    public MapViewModelObserver(MapFragment $receiver, pa.e<? super MapViewModelObserver> $completion) {
        super(2, (pa.e) $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final pa.e<la.c0_2> create(Object value, pa.e<?> $completion) {
        MapViewModelObserver $result = new MapViewModelObserver(this.this$0, (pa.e) $completion);
        $result.value = value;
        return (pa.e<la.c0_2>) (pa.e) $result;
    }

    @Override
    public final Object invoke(Object locationState, Object continuation) {
        return ((MapViewModelObserver) (Object) create((LocationState) locationState, (pa.e) continuation)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object state;
        la.p_2.b($result);
        state = (LocationState) this.value;
        // Back handling is off only for UnavailableState; every other state, and null, enables it.
        this.this$0.backPressedCallback.setEnabled(!(state instanceof LocationState.UnavailableState));
        return la.c0_2.a;
    }
}
