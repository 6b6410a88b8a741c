/*
 * Provides one process-wide EventBus of Boolean values named busGenerateTrip. The bus is created
 * lazily on the first getBusGeneratedTrip call and the same instance is returned afterwards.
 * Kotlin's default lazy synchronises that first creation across threads.
 */
package nl.talririx.fmcore.models.eventbuses;

import app.eventbus.EventBus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class GenerateTripBus {
    private static final Lazy busGeneratedTripDelegate = LazyKt.lazy(
            (Function0) new Function0<EventBus<Boolean>>() {
                public final EventBus<Boolean> invoke() {
                    return new EventBus<Boolean>("busGenerateTrip", 1);
                }
            }
    );

    public static final EventBus<Boolean> getBusGeneratedTrip() {
        return (EventBus) busGeneratedTripDelegate.getValue();
    }
}
