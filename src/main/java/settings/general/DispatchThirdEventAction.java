/*
 * Zero-argument callback that forwards one of two fixed destinations to the stored navigate
 * function each time it runs, picked by the variant given to the constructor.
 */
package settings.general;

import app.navigation4.SettingsDestination;
import app.navigation4.TrafficLightsType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DispatchThirdEventAction implements Function0<Unit> {
    // Selects which destination this action navigates to.
    public final int variant;
    /**
     * Called once per invoke with the chosen destination.
     */
    public final Function1 $navigateTo;

    public DispatchThirdEventAction(Function1 navigateTo, int variant) {
        this.variant = variant;
        this.$navigateTo = navigateTo;
    }

    @Override
    public final Unit invoke() {
        // Only 0 sends ParkingDestination; any other value, negative ones included, sends
        // TrafficLightsType.
        switch (this.variant) {
            case 0:
                SettingsDestination.ParkingDestination parkingDestination = SettingsDestination.ParkingDestination.INSTANCE;
                this.$navigateTo.invoke(parkingDestination);
                return Unit.INSTANCE;
            default:
                this.$navigateTo.invoke(TrafficLightsType.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
