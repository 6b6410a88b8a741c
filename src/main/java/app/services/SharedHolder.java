package app.services;

import alerts2.ServiceLocator;

public final class SharedHolder {
    /**
     * This is null until some caller assigns it, and any caller can replace it.
     */
    public static ServiceLocator instance;

}
