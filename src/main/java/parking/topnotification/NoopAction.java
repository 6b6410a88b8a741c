/*
 * Callback that returns Unit for every kind with no side effect; kind only chooses between two
 * equivalent branches.
 */
package parking.topnotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopAction implements Function0 {
    /**
     * Stored once at construction; it has no effect on the outcome.
     */
    public final int kind;

    public NoopAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
