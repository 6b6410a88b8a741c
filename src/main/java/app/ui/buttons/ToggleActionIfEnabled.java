/*
 * Click action that, when enabled, sends the negation of the captured value to an optional
 * callback, so a captured true is reported as false.
 */
package app.ui.buttons;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleActionIfEnabled implements Function0 {
    public final boolean $enabled;
    public final Function1 $callback;
    public final boolean $value;

    public ToggleActionIfEnabled(boolean enabled, boolean value, Function1 callback) {
        this.$enabled = enabled;
        this.$callback = callback;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        if (this.$enabled) {
            Function1 function1 = this.$callback;
            // A null callback, or a disabled action, makes the click do nothing beyond returning
            // Unit.
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(!this.$value));
            }
        }
        return Unit.INSTANCE;
    }
}
