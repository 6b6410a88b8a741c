/*
 * Callback that returns Unit for every kind, whether 0, 1 or any other value, with no side effect.
 */
package parking.topnotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchActionC implements Function0 {
    /**
     * Only selects a branch; no value changes the result.
     */
    public final int kind;

    public DispatchActionC(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
