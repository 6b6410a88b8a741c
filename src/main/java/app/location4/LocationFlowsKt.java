/*
 * Exposes location event buses as lazily built singletons. Each delegate runs its supplier on the
 * first getter call and returns that same bus on every later call, so all callers share one bus
 * per getter. Only the speed, primary and last location buses have getters.
 */
package app.location4;

import android.location.Location;

import app.callbacks5.ProviderFactory;

import app.navigation.factories.CarWarningAlertSupplier;

import app.eventbus.EventBus;

import kotlin.Lazy;
import kotlin.LazyKt;

import norsavex.ActionSupplier;
import norsavex.DestinationLambda;
import norsavex.EventBusSupplier;
import norsavex.NavigationBusSupplier;

public final class LocationFlowsKt {
    public static final Lazy speedLocation$delegate = LazyKt.lazy(new CarWarningAlertSupplier(9));

    public static final Lazy primaryLocation$delegate = LazyKt.lazy(new ActionSupplier(8));

    public static final Lazy lastLocation$delegate = LazyKt.lazy(new DestinationLambda(12));

    public static final Lazy headingValue$delegate = LazyKt.lazy(new NavigationBusSupplier(7));

    public static final Lazy accuracyValue$delegate = LazyKt.lazy(new EventBusSupplier(8));

    static {
        LazyKt.lazy(new ProviderFactory(8));
    }

    public static final EventBus<Location> getSpeedLocation() {
        // The cast relies on the supplier producing an EventBus. The default lazy mode is
        // synchronized, so concurrent first calls still receive one shared bus.
        return (EventBus)speedLocation$delegate.getValue();
    }

    public static final EventBus<Location> getPrimaryLocation() {
        return (EventBus)primaryLocation$delegate.getValue();
    }

    public static final EventBus<Location> getLastLocation() {
        return (EventBus)lastLocation$delegate.getValue();
    }
}
