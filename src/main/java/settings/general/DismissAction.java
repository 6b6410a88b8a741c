/*
 * No-argument action whose behaviour depends on variant: 0 sends the look-ahead settings
 * destination to the callback, and any other value sends false.
 */
package settings.general;

import app.navigation4.SettingsDestination;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissAction implements Function0 {
    public final int variant;
    public final Function1 state;

    public DismissAction(Function1 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.invoke(SettingsDestination.LookAheadDestination.INSTANCE);
                return Unit.INSTANCE;
            default:
                Function1 function1 = this.state;
                // Variant 0 needs a non-null callback. Other variants accept null and then do
                // nothing.
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
