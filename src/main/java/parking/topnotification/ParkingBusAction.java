/*
 * Callback where kind 1 returns whatever Parking4411BusKt.createBus4411Update produces, and kind
 * 0, kind 2 and any other kind return Unit.
 */
package parking.topnotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.parking.domain.bus.Parking4411BusKt;

public final class ParkingBusAction implements Function0 {
    public final int kind;

    public ParkingBusAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Only this branch returns a value other than Unit, so a caller using kind 1 must
                // handle that result.
                return Parking4411BusKt.createBus4411Update();
            case 2:
                unit = Unit.INSTANCE;
                return unit;
            default:
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
