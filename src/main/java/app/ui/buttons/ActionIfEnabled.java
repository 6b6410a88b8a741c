/*
 * Click action that, when enabled, reports false to an optional callback. When it is disabled, or
 * the callback is null, it does nothing and returns Unit.
 */
package app.ui.buttons;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionIfEnabled implements Function0 {
    public final boolean $enabled;
    public final Function1 $callback;

    public ActionIfEnabled(boolean enabled, Function1 callback) {
        this.$enabled = enabled;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        if (this.$enabled) {
            Function1 function1 = this.$callback;
            if (function1 != null) {
                // Always passes false, never the current state.
                function1.invoke(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
