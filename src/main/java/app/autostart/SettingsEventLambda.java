/*
 * Click callback that sends a fixed destination to the navigator. Variant 0 sends the motion-start
 * destination, and any other variant sends the general auto-start destination.
 */
package app.autostart;

import app.navigation4.SettingsDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsEventLambda implements Function0 {
    public final int variant;
    /**
     * Receives the destination object; its return value is ignored.
     */
    public final Function1 navigator;

    public SettingsEventLambda(Function1 navigator, int variant) {
        this.variant = variant;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    SettingsDestination.AutostartDestination.MotionStartDestination destination = SettingsDestination.AutostartDestination.MotionStartDestination.INSTANCE;
                    navigator.invoke(destination);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0, negative values included, ends up here.
            default:
                {
                    SettingsDestination.AutostartDestination destination = SettingsDestination.AutostartDestination.INSTANCE;
                    navigator.invoke(destination);
                    return Unit.INSTANCE;
                }
        }
    }
}
