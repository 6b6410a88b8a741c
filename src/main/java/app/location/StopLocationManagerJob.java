package app.location;

import la.c0_2;

import ra.i;

import td.e0_2;

import za.p_2;

/**
 * Coroutine body without suspension points: it finishes on its first resume and never hands back
 * the suspended marker.
 */
@ra.e(c = "nl.talririx.fmcore.service.location.android.AndroidLocationProvider$stopLocationManager$1", f = "AndroidLocationProvider.kt", l = {}, m = "invokeSuspend")
public final class StopLocationManagerJob extends i implements p_2 {
    public final AndroidLocationProvider this$0;

    public StopLocationManagerJob(AndroidLocationProvider androidLocationProvider, pa.e<? super StopLocationManagerJob> continuation2) {
        super(2, (pa.e) continuation2);
        this.this$0 = androidLocationProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for every call, so each run owns its own state.
        return ((StopLocationManagerJob) (Object) create((e0_2) obj, (pa.e) obj2)).invokeSuspend(c0_2.a);
    }

    @Override
    public final pa.e<c0_2> create(Object obj, pa.e<?> continuation2) {
        return (pa.e<c0_2>) (pa.e) new StopLocationManagerJob(this.this$0, (pa.e) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(obj);
        AndroidLocationProvider androidLocationProvider = this.this$0;
        // GPS updates are removed before network updates. The two removals are independent calls,
        // so both providers are stopped from one run.
        LocationUtilsKt.removeLocationUpdates(androidLocationProvider.getLocationManager(), androidLocationProvider.context, androidLocationProvider.gpsListener, "gps");
        AndroidLocationProvider androidLocationProvider2 = this.this$0;
        LocationUtilsKt.removeLocationUpdates(androidLocationProvider2.getLocationManager(), androidLocationProvider2.context, androidLocationProvider2.networkListener, "network");
        return c0_2.a;
    }
}
