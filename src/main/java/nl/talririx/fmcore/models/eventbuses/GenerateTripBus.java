package nl.talririx.fmcore.models.eventbuses;

import app.core.shared.common.bus.DataBus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class GenerateTripBus {
    /**
     * Created on first access. Kotlin's default lazy mode is synchronized, so every caller gets
     * the same bus.
     */
    private static final Lazy busGeneratedTripDelegate = LazyKt.lazy(
            (Function0) new Function0<DataBus<Boolean>>() {
                public final DataBus<Boolean> invoke() {
                    return new DataBus<Boolean>("busGenerateTrip", 1);
                }
            }
    );

    public static final DataBus<Boolean> getBusGeneratedTrip() {
        return (DataBus) busGeneratedTripDelegate.getValue();
    }
}
