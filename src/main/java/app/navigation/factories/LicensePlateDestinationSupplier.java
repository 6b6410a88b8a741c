/*
 * Zero-argument function: id 0 returns the LicensePlateManagementDestinations.Add serializer and
 * ids 1 to 4 return Unit.INSTANCE.
 */
package app.navigation.factories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations;
import speed.SpeedTracker;

public final class LicensePlateDestinationSupplier implements Function0 {
    public final int id;

    public LicensePlateDestinationSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LicensePlateManagementDestinations.Add.INSTANCE.serializer();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            // Unlike the other suppliers, the fallback is not Unit: any id outside 0 to 4,
            // negatives included, builds a new SpeedTracker on each call.
            default:
                return new SpeedTracker();
        }
    }
}
