/*
 * Zero-argument callback that, each time it runs, hands one fixed destination to the stored
 * navigate function and returns Unit; the integer chosen at construction decides which of two
 * destinations is sent.
 */
package settings.general;

import app.navigation4.BriviNoWarning;
import app.navigation4.SettingsDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DispatchEventAction implements Function0<Unit> {
    // Selects which destination this action navigates to.
    public final int variant;
    /**
     * Receives the chosen destination object; it is called exactly once per invoke, so each invoke
     * causes one navigation request.
     */
    public final Function1 $navigateTo;

    public DispatchEventAction(Function1 navigateTo, int variant) {
        this.variant = variant;
        this.$navigateTo = navigateTo;
    }

    @Override
    public final Unit invoke() {
        // Only 0 selects CurrentSpeedDestination. Every other value, negative numbers included,
        // navigates to BriviNoWarning.
        switch (this.variant) {
            case 0:
                SettingsDestination.CurrentSpeedDestination currentSpeedDestination = SettingsDestination.CurrentSpeedDestination.INSTANCE;
                this.$navigateTo.invoke(currentSpeedDestination);
                return Unit.INSTANCE;
            default:
                this.$navigateTo.invoke(BriviNoWarning.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
