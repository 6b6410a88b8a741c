/*
 * Zero-argument function keyed by a fixed id: 0 returns the ParkingDestinations.Link serializer
 * and 2 calls createAndroidAutoCarConnectionBus. Ids 1, 3, 4 and any other value return
 * Unit.INSTANCE.
 */
package app.navigation.factories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus;
import nl.talririx.parking.domain.navigation.ParkingDestinations;

public final class LinkDestinationSupplier implements Function0 {
    public final int id;

    public LinkDestinationSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // The id is final, so one instance yields the same kind of result on every invoke.
        switch (this.id) {
            case 0:
                return ParkingDestinations.Link.INSTANCE.serializer();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return AndroidAutoEventBus.createAndroidAutoCarConnectionBus();
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
