/*
 * Runs a stored no-argument action as a Function0 that returns Unit, choosing a branch by variant.
 * Variants 0 and 1 call it directly and need a non-null action; any other variant skips a null
 * action.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NullableBranchingActionWrapper implements Function0 {
    public final int variant;
    public final Function0<Unit> action;
    public NullableBranchingActionWrapper(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }
    @Override
    public final Unit invoke() {
        // Example: variant 1 with a null action throws, while variant 2 with a null action returns
        // Unit.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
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
