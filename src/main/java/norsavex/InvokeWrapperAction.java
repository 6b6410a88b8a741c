/*
 * Function0 that calls the wrapped action and returns Unit. All kinds take the same path, and the
 * action's own return value is dropped.
 */
package norsavex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapperAction implements Function0 {

    public final int kind;

    public InvokeWrapperAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }


    /**
     * Must be non-null, since every branch of invoke calls it.
     */
    public final Function0 action;
}
