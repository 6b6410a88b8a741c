package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import mc.d;

import mq.RegisterViewModel;

public final class MaximumSpeedBus {
    /**
     * Single instance; the private constructor blocks other instances, and the delegate field is
     * static.
     */
    public static final MaximumSpeedBus INSTANCE = new MaximumSpeedBus();

    private MaximumSpeedBus() {};

    private static final d busAlertMaxSpeed$delegate = LazyKt.lazy(MaximumSpeedBus$busAlertMaxSpeed$2.INSTANCE);

    public final RegisterViewModel<Boolean> getBusAlertMaxSpeed() {
        return (RegisterViewModel) busAlertMaxSpeed$delegate.getValue();
    }
}
