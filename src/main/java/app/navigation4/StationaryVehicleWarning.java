/*
 * Singleton settings destination that identifies itself by the key "stationary_vehicle" and
 * supplies a string resource id for its title.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class StationaryVehicleWarning extends SettingsDestination {
    public static final StationaryVehicleWarning INSTANCE = new StationaryVehicleWarning();

    @Override
    public final String getKey() {
        return "stationary_vehicle";
    }

    @Override
    public final int getTitleRes() {
        return R.string.wegafsluiting;
    }
}
