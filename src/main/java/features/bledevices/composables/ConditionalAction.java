/*
 * Callback that runs the wrapped action only when skip is false and returns Unit either way, so a
 * skipped call still completes normally.
 */
package features.bledevices.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {

    public final boolean skip;
    public final Function0 action;

    public ConditionalAction(boolean skip, Function0 action) {
        this.skip = skip;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        boolean skip = this.skip;
        Function0 action = this.action;
        if (!skip) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
