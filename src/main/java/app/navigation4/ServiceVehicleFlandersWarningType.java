/*
 * Singleton settings destination keyed "service_vehicle_flanders", with its title taken from the
 * Flanders service-vehicles string; it has no fields of its own, so one shared INSTANCE is enough.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class ServiceVehicleFlandersWarningType extends SettingsDestination {
    public static final ServiceVehicleFlandersWarningType INSTANCE = new ServiceVehicleFlandersWarningType();

    @Override
    public final String getKey() {
        return "service_vehicle_flanders";
    }

    @Override
    public final int getTitleRes() {
        return R.string.service_vehicles_flanders;
    }
}
