package nl.talririx.services.parking;

import alerts.AlertUtils;

import bus.MessageBus;

import kotlin.Lazy;

public final class Parking4411BusKt {
    /**
     * Created on the first getBus4411Update call, then the same bus instance is returned to every
     * caller.
     */
    private static final Lazy bus4411UpdateDelegate = AlertUtils.lazy(Parking4411BusKt$bus4411Update$2.INSTANCE);

    public static final MessageBus<Parking4411Update> getBus4411Update() {
        // Cast is unchecked; the delegate only ever produces the MessageBus built by
        // Parking4411BusKt$bus4411Update$2.
        return (MessageBus) bus4411UpdateDelegate.getValue();
    }
}
