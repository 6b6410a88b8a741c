package app.map2;

@ra.e(c = "nl.talririx.fmx.fragments.map.MapFragment$onMapReady$8", f = "MapFragment.kt", l = {}, m = "invokeSuspend")
public final class MapReadyAction extends ra.i implements za.p_2 {
    public final MapFragment this$0;

    public MapReadyAction(MapFragment $receiver, pa.e<? super MapReadyAction> $completion) {
        super(2, (pa.e) $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final pa.e<la.c0_2> create(Object value, pa.e<?> $completion) {
        return (pa.e<la.c0_2>) (pa.e) new MapReadyAction(this.this$0, (pa.e) $completion);
    }

    @Override
    public final Object invoke(Object bool, Object continuation) {
        boolean isVisible = ((Boolean) bool).booleanValue();
        return ((MapReadyAction) (Object) create(Boolean.valueOf(isVisible), (pa.e) continuation)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The margin is reapplied from savedMargin before camera padding is recomputed, in this
        // order on every call.
        la.p_2.b($result);
        this.this$0.applyTrafficSignMargin(this.this$0.savedMargin);
        this.this$0.updateCameraPadding();
        return la.c0_2.a;
    }
}
