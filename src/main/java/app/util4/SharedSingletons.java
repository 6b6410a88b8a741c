package app.util4;

import app.callbacks5.ScreenSupplier;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class SharedSingletons {
    /**
     * Assigned once at class load. Every reader shares this one reference.
     */
    public static final Lazy instance = LazyKt.lazy(new ScreenSupplier(3));

    /** The same "RequestSent" bus, under the name the data usage service reads it by. */
    public static final Lazy eventBus = instance;
}
