/*
 * Wraps a no-argument action so it can be passed where a Function0 is expected. Invoking it runs
 * the wrapped action once and returns Unit, whatever the variant.
 */
package app.reports.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualAction implements Function0 {
    public final int variant;
    public final Function0 action;

    public DualAction(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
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
