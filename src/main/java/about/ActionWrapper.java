/*
 * Stores a no-argument callback as a Function0; invoking it runs the callback and returns Unit.
 */
package about;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    public final Function0<Unit> action;
    /**
     * Selects a branch of the switch in invoke; values other than 0 and 1 fall to the default
     * branch.
     */
    public final int kind;

    public ActionWrapper(Function0<Unit> onClick, int kind) {
        this.kind = kind;
        this.action = onClick;
    }

    public Object invoke() {
        switch(kind){
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
