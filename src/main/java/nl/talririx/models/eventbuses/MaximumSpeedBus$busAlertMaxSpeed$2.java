/*
 * Builds, when invoked, a new Boolean event bus named BusAlertMaxSpeed; MaximumSpeedBus wraps the
 * shared INSTANCE in a lazy delegate.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class MaximumSpeedBus$busAlertMaxSpeed$2 extends Lambda<EventBus<Boolean>> implements Function0<EventBus<Boolean>> {
    public static final MaximumSpeedBus$busAlertMaxSpeed$2 INSTANCE = new MaximumSpeedBus$busAlertMaxSpeed$2();

    public MaximumSpeedBus$busAlertMaxSpeed$2() {
        super(0);
    }

    @Override
    public final EventBus<Boolean> invoke() {
        return new EventBus<>("BusAlertMaxSpeed", 0);
    }
}
