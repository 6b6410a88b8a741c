/*
 * Function0 that builds the EventBus of Parking4411Update named "Bus4411Update"; Parking4411BusKt
 * passes its shared INSTANCE to LazyKt.lazy, so the bus is built on the first getBus4411Update
 * call and then reused.
 */
package nl.talririx.services.parking;

import app.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class Parking4411BusKt$bus4411Update$2 extends Lambda<EventBus<Parking4411Update>> implements Function0<EventBus<Parking4411Update>> {
    public static final Parking4411BusKt$bus4411Update$2 INSTANCE = new Parking4411BusKt$bus4411Update$2();

    @Override
    public final EventBus<Parking4411Update> invoke() {
        return new EventBus<>("Bus4411Update", 0);
    }

    public Parking4411BusKt$bus4411Update$2() {
        super(0);
    }
}
