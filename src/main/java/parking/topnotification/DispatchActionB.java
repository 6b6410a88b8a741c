/*
 * Callback whose kind picks a switch branch; every branch, including the default for kinds outside
 * 0 to 3, returns Unit with no side effect.
 */
package parking.topnotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchActionB implements Function0 {
    /**
     * Set once in the constructor and only read by invoke.
     */
    public final int kind;

    public DispatchActionB(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
