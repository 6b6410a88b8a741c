/*
 * Wraps a Function0 so that calling it runs the wrapped action and always yields Unit, whatever
 * the action itself returns. The variant only selects between two branches that have the same
 * effect.
 */
package app.valsadex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Both variants invoke the wrapped action. */
public final class RunnableAdapter implements Function0 {
    public final int variant;
    public final Function0 action;

    public RunnableAdapter(Function0 action, int variant) {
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
