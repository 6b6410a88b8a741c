/*
 * Holds one lazily built Boolean max-speed alert bus.
 */
package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import kotlin.Lazy;

import app.eventbus.EventBus;

public final class MaximumSpeedBus {
    public static final MaximumSpeedBus INSTANCE = new MaximumSpeedBus();

    private MaximumSpeedBus() {};

    private static final Lazy busAlertMaxSpeed$delegate = LazyKt.lazy(MaximumSpeedBus$busAlertMaxSpeed$2.INSTANCE);

    /**
     * Unlike the other bus getters here, this is an instance method, so callers go through
     * INSTANCE; the bus itself is static.
     */
    public final EventBus<Boolean> getBusAlertMaxSpeed() {
        return (EventBus) busAlertMaxSpeed$delegate.getValue();
    }
}
