/*
 * A singleton settings destination whose route key is "service_vehicle" and whose title comes from
 * the common_service_vehicles string resource.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class ServiceVehicleSetting extends SettingsDestination {

    /**
     * The only instance of this destination. Routing code refers to it instead of constructing new
     * ones.
     */
    public static final ServiceVehicleSetting INSTANCE = new ServiceVehicleSetting();

    @Override
    public final String getKey() {
        return "service_vehicle";
    }

    @Override
    public final int getTitleRes() {
        return R.string.common_service_vehicles;
    }
}
