package nl.talririx.services.parking;

import kotlin.LazyKt;

import app.eventbus.EventBus;

import kotlin.Lazy;

public final class Parking4411BusKt {
    /**
     * Created on the first getBus4411Update call, then the same bus instance is returned to every
     * caller.
     */
    private static final Lazy bus4411UpdateDelegate = LazyKt.lazy(Parking4411BusKt$bus4411Update$2.INSTANCE);

    public static final EventBus<Parking4411Update> getBus4411Update() {
        // Cast is unchecked; the delegate only ever produces the EventBus built by
        // Parking4411BusKt$bus4411Update$2.
        return (EventBus) bus4411UpdateDelegate.getValue();
    }
}
