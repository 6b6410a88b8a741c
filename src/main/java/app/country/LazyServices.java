package app.country;

import app.callbacks5.MapStyleSupplier;
import app.eventbus.EventBus;

import kotlin.LazyKt;
import kotlin.Lazy;

import norsavex.DestinationProvider;

/**
 * Holds lazily created services.
 */
public final class LazyServices {

    /**
     * Lazy holder for the {@link EventBus} returned by {@link #getService()}.
     */
    public static final Lazy serviceLazy = LazyKt.lazy(new MapStyleSupplier(7));

    /**
     * Built on its first getValue() call, the same way as serviceLazy.
     */
    public static final Lazy secondaryServiceLazy = LazyKt.lazy(new DestinationProvider(6));

    /**
     * Gets the lazily-initialized {@link EventBus} instance.
     */
    public static EventBus getService() {
        // The cast fails if the supplier yields anything other than an EventBus.
        return (EventBus) serviceLazy.getValue();
    }

    /**
     * Gets the lazily-initialized {@link EventBus} of the bordering countries, from {@link #secondaryServiceLazy}.
     */
    public static EventBus getEventBus() {
        return (EventBus) secondaryServiceLazy.getValue();
    }
}
