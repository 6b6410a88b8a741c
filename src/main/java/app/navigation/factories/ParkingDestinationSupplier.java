/*
 * Zero-argument function keyed by a fixed id: 0 returns the serializer from
 * ParkingDestinations.Companion and 2 calls createAndroidAutoDarkModeBus. Ids 1 and 3 to 6, and
 * any other value, return Unit.INSTANCE.
 */
package app.navigation.factories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus;
import nl.talririx.parking.domain.navigation.ParkingDestinations;

public final class ParkingDestinationSupplier implements Function0 {
    public final int id;

    public ParkingDestinationSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Takes the serializer from the companion rather than from one destination object,
                // unlike the History and Link suppliers.
                return ParkingDestinations.Companion.serializer();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return AndroidAutoEventBus.createAndroidAutoDarkModeBus();
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
