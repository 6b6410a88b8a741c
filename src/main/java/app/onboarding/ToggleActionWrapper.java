/*
 * Wraps a no-argument action as a Function0 that runs it and returns Unit. Variant 0 and all other
 * values invoke it directly, so the action must be non-null.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleActionWrapper implements Function0 {
    public final int variant;
    public final Function0<Unit> action;
    public ToggleActionWrapper(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }
    @Override
    public final Unit invoke() {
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
