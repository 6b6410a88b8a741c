/*
 * Adapts a captured no-argument action into a Function0 that calls it once per invoke and returns
 * Unit.
 */
package app.valsadex;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/** Runs the wrapped action; every value of the switch key does the same. */
public final class SwitchableAction implements Function0 {
    public final int $switch_key;
    public final Function0 action;

    public SwitchableAction(Function0 action, int switchKey) {
        this.$switch_key = switchKey;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Case 0 and default run identical code, so any int key, negative included, calls the
        // action once.
        switch (this.$switch_key) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
