/*
 * Invokes the stored onNavigate callback with a value picked by classId. Id 0 navigates to
 * ExtraFunctionsDestination and id 1 to FocusModeDestination, while any other id passes
 * Boolean.TRUE.
 */
package settings.advanced;

import app.navigation4.SettingsDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final Function1 $onNavigate;
    public final int classId;

    public ToggleCallback(Function1 function1, int i) {
        this.classId = i;
        this.$onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                this.$onNavigate.invoke(SettingsDestination.AdvancedDestination.ExtraFunctionsDestination.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.$onNavigate.invoke(SettingsDestination.FocusModeDestination.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // Only this branch checks for a null callback; ids 0 and 1 throw
                // NullPointerException if it is null.
                Function1 function1 = this.$onNavigate;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
