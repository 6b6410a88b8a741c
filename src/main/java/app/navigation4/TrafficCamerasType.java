/*
 * Describes the traffic cameras settings destination as a shared singleton, supplying the fixed
 * key "traffic_cameras" and the string resource used as its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class TrafficCamerasType extends SettingsDestination {
    public static final TrafficCamerasType INSTANCE = new TrafficCamerasType();

    @Override
    public final String getKey() {
        return "traffic_cameras";
    }

    @Override
    public final int getTitleRes() {
        return R.string.speed_cam_type_traffic_cameras;
    }
}
