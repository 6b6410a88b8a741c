package nl.talririx.models.eventbuses;

import mq.RegisterViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class MaximumSpeedBus$busAlertMaxSpeed$2 extends Lambda<RegisterViewModel<Boolean>> implements Function0<RegisterViewModel<Boolean>> {
    public static final MaximumSpeedBus$busAlertMaxSpeed$2 INSTANCE = new MaximumSpeedBus$busAlertMaxSpeed$2();

    public MaximumSpeedBus$busAlertMaxSpeed$2() {
        super(0);
    }

    @Override
    public final RegisterViewModel<Boolean> invoke() {
        // Each call builds a new Boolean bus named BusAlertMaxSpeed, with 0 as the second
        // argument.
        return new RegisterViewModel<>("BusAlertMaxSpeed", 0);
    }
}
