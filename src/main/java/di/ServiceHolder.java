/*
 * Holds two lazily built, process-wide values, and getCache returns the first one cast to an
 * EventBus.
 */
package di;

import app.eventbus.EventBus;
import app.gps.warnings.DataWarningFactory;
import app.gps.warnings.GpsConnectionFactory;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class ServiceHolder {
    /**
     * Kotlin's default lazy is synchronized, so each factory runs at most once.
     */
    public static final Lazy primaryLazy = LazyKt.lazy(new GpsConnectionFactory(1));
    public static final Lazy secondaryLazy = LazyKt.lazy(new DataWarningFactory(1));

    public static final EventBus<ColorScheme> getCache() {
        return (EventBus) primaryLazy.getValue();
    }
}
