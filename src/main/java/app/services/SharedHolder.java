package app.services;

import alerts2.ServiceLocator;

public final class SharedHolder {
    /**
     * The route services' locator the callers read as SharedHolder.mapLibreConfiguration.
     */
    public static ServiceLocator mapLibreConfiguration = ServiceLocator.INSTANCE;

}
