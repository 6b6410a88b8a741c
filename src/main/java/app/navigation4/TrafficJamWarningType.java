/*
 * Singleton settings destination keyed "traffic_jam" and titled from the common traffic-jams
 * string resource; it holds no state, so the one shared INSTANCE is used everywhere.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class TrafficJamWarningType extends SettingsDestination {
    public static final TrafficJamWarningType INSTANCE = new TrafficJamWarningType();

    @Override
    public final String getKey() {
        return "traffic_jam";
    }

    @Override
    public final int getTitleRes() {
        return R.string.common_traffic_jams;
    }
}
