/*
 * Callback that returns Unit for every kind, with no side effect; the kinds 0 to 2 and the default
 * branch are equivalent.
 */
package parking.topnotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitAction implements Function0 {
    /**
     * Set once by the constructor; no value of it changes what invoke returns.
     */
    public final int kind;

    public UnitAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
