/*
 * Function0 wrapper that runs the stored action and returns Unit; the kind value only decides
 * whether a null action is tolerated.
 */
package app.ui.composables;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionCallbackWrapper implements Function0 {
    public final Function0 action;
    public final int kind;

    public ActionCallbackWrapper(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            // Only kinds other than 0 and 1 skip a null action; kinds 0 and 1 call it directly and
            // throw NullPointerException when it is null.
            default:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
