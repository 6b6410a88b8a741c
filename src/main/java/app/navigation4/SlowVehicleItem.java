/*
 * Declares the singleton settings destination with route key "slow_vehicle", titled by the
 * slow_moving_vehicle string resource; callers use INSTANCE rather than constructing it.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class SlowVehicleItem extends SettingsDestination {
    public static final SlowVehicleItem INSTANCE = new SlowVehicleItem();

    @Override
    public final String getKey() {
        return "slow_vehicle";
    }

    @Override
    public final int getTitleRes() {
        return R.string.slow_moving_vehicle;
    }
}
