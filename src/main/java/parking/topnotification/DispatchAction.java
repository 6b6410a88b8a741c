/*
 * Callback whose kind picks a branch of the switch; every branch, including the default for kinds
 * outside 0 to 5, returns Unit without side effects.
 */
package parking.topnotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    /**
     * Fixed at construction; it only selects a branch and never changes the result.
     */
    public final int kind;

    public DispatchAction(int kind) {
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
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
