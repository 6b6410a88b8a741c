/*
 * Creates one MutableStateFlow at class load, seeded with ServiceLocator.getVersionCode().
 * settingsFlowRef is the same flow object, so writes through either name reach both.
 */
package app.country;

import app.services.ServiceLocator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A mutable state flow seeded with {@link ServiceLocator#getVersionCode()}.
 */
public final class PreferenceFlows {

    public static final MutableStateFlow settingsFlow;
    public static final MutableStateFlow settingsFlowRef;

    static {
        settingsFlow = StateFlowKt.MutableStateFlow(ServiceLocator.getVersionCode());
        settingsFlowRef = settingsFlow;
    }
}
