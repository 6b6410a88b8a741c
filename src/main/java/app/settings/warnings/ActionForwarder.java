/*
 * Wraps a no-argument callback so that calling this Function0 runs the wrapped callback once and
 * returns Unit.
 */
package app.settings.warnings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionForwarder implements Function0 {
    public final int $switching_field;
    public final Function0 $onAction;

    public ActionForwarder(Function0 onAction, int i) {
        this.$switching_field = i;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call. Whatever int was given as $switching_field, the
        // behavior is the same, and no value is rejected.
        switch (this.$switching_field) {
            case 0:
                this.$onAction.invoke();
                return Unit.INSTANCE;
            default:
                this.$onAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
