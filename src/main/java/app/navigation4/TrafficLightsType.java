/*
 * Describes the traffic lights settings destination as a shared singleton, supplying the fixed key
 * "traffic_lights" and the string resource used as its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class TrafficLightsType extends SettingsDestination {
    public static final TrafficLightsType INSTANCE = new TrafficLightsType();

    @Override
    public final String getKey() {
        return "traffic_lights";
    }

    @Override
    public final int getTitleRes() {
        return R.string.settings_traffic_lights;
    }
}
