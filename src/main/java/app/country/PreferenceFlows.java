package app.country;

import app.services.ServiceLocator;

import kotlinx.coroutines.flow.MutableStateFlow;
import flow.internal.StateFlowSupport;

/**
 * A mutable state flow seeded with {@link ServiceLocator#getVersionCode()}.
 */
public final class PreferenceFlows {

    public static final MutableStateFlow settingsFlow;
    public static final MutableStateFlow settingsFlowRef;

    static {
        // The version code is read once, at class load. settingsFlowRef refers to this same flow.
        settingsFlow = StateFlowSupport.createState(ServiceLocator.getVersionCode());
        settingsFlowRef = settingsFlow;
    }
}
