/*
 * Callback that runs the wrapped Function0 once per invoke and returns Unit, whatever variant it
 * was built with.
 */
package features.bledevices.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoidActionWrapper implements Function0 {

    // Distinguishes the call sites sharing this wrapper; both run the action.
    public final int variant;
    public final Function0 action;

    public VoidActionWrapper(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0 falls to the default branch, so an unexpected value still runs
        // the action.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;

            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
