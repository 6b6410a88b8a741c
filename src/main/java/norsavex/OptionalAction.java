/*
 * Runs a stored no-argument action and returns Unit. The kind decides whether a null action is
 * checked first.
 */
package norsavex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalAction implements Function0 {
    // 0 runs the action directly, any other value tolerates a null action
    public final int kind;
    public final Function0 action;

    public OptionalAction(Function0 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // There is no null check here, so a null action throws NullPointerException.
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                Function0 function0 = this.action;
                // For any nonzero kind, a null action is simply skipped and Unit is still
                // returned.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
