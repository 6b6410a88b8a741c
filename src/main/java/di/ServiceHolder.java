package di;

import app.eventbus.EventBus;
import app.gps.warnings.DataWarningFactory;
import app.gps.warnings.GpsConnectionFactory;
import la.k;
import la.r_2;

public final class ServiceHolder {
    public static final r_2 primaryLazy = k.b(new GpsConnectionFactory(1));
    public static final r_2 secondaryLazy = k.b(new DataWarningFactory(1));

    /**
     * Throws ClassCastException unless primaryLazy holds an EventBus; the element type is not
     * checked.
     */
    public static final EventBus<CloseIconHolder> getCache() {
        return (EventBus) primaryLazy.getValue();
    }
}
