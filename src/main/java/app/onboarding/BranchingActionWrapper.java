/*
 * Turns a stored no-argument action into a Function0 whose invoke runs that action and returns
 * Unit. The variant number picks a branch: 0 to 4 call the action directly, so it must be non-null
 * there, while any other value checks for null first.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class BranchingActionWrapper implements Function0 {
    public final int variant;
    public final Function0<Unit> action;
    public BranchingActionWrapper(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }
    @Override
    public final Unit invoke() {
        // Example: variant 2 with a null action throws NullPointerException, whereas variant 7
        // with a null action just returns Unit.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // This variant allows the callback to be absent
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
