/*
 * Coroutine body that unregisters a provider's gps and network listeners from its location
 * manager. It has no suspension points, so one invokeSuspend call does all the work and returns
 * Unit.
 */
package app.location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.service.location.android.AndroidLocationProvider$stopLocationManager$1", f = "AndroidLocationProvider.kt", l = {}, m = "invokeSuspend")
public final class StopLocationManagerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AndroidLocationProvider this$0;

    // Arity 2 matches the scope and continuation that invoke receives.
    public StopLocationManagerJob(AndroidLocationProvider androidLocationProvider, Continuation<? super StopLocationManagerJob> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = androidLocationProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it, so launches share only the
        // outer provider.
        return ((StopLocationManagerJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // The scope argument is dropped; only the provider is carried over.
        return (Continuation<Unit>) (Continuation) new StopLocationManagerJob(this.this$0, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failed result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        AndroidLocationProvider androidLocationProvider = this.this$0;
        // GPS removal runs first; an exception here would skip the network removal below.
        LocationUtilsKt.removeLocationUpdates(androidLocationProvider.getLocationManager(), androidLocationProvider.context, androidLocationProvider.gpsListener, "gps");
        AndroidLocationProvider androidLocationProvider2 = this.this$0;
        LocationUtilsKt.removeLocationUpdates(androidLocationProvider2.getLocationManager(), androidLocationProvider2.context, androidLocationProvider2.networkListener, "network");
        return Unit.INSTANCE;
    }
}
