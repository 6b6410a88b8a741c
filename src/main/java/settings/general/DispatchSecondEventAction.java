/*
 * Zero-argument callback that forwards one of two fixed destinations to the stored navigate
 * function each time it runs, picked by the variant given to the constructor.
 */
package settings.general;

import app.navigation4.SettingsDestination;
import app.navigation4.SpeedWarning130;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DispatchSecondEventAction implements Function0<Unit> {
    // Selects which destination this action navigates to.
    public final int variant;
    /**
     * Called once per invoke with the chosen destination.
     */
    public final Function1 $navigateTo;

    public DispatchSecondEventAction(Function1 navigateTo, int variant) {
        this.variant = variant;
        this.$navigateTo = navigateTo;
    }

    @Override
    public final Unit invoke() {
        // Only 0 sends OverlayDestination; any other value, negative ones included, sends
        // SpeedWarning130.
        switch (this.variant) {
            case 0:
                SettingsDestination.OverlayDestination overlayDestination = SettingsDestination.OverlayDestination.INSTANCE;
                this.$navigateTo.invoke(overlayDestination);
                return Unit.INSTANCE;
            default:
                this.$navigateTo.invoke(SpeedWarning130.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
