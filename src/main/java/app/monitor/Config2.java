/*
 * Holds the app's settings that GeofenceMonitor reads once in its constructor: the required
 * callback, an optional push configuration and the supported countries.
 */
package app.monitor;

import java.util.Arrays;

import api.ClientCallback;
import api.Defaults;
import api.PushConfig;

/**
 * Configuration provided by the app.
 */
public final class Config2 {
    public final ClientCallback callback;

    /**
     * Null means no push: GeofenceMonitor then creates no PushService and StartupChecker skips the
     * push checks.
     */
    public PushConfig pushConfig;

    /**
     * List of supported countries.
     */
    public String[] supportedCountries = Defaults.SUPPORTED_COUNTRIES;

    public Config2(final ClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "Config{" +
                "wdwClientCallback=" + callback +
                ", fleetId='" + "FM_FleetID" + '\'' +
                ", pushConfig=" + pushConfig +
                ", logLevel=" + null +
                ", supportedCountries=" + Arrays.toString(supportedCountries) +
                '}';
    }
}
