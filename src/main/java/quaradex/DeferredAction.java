/*
 * Zero-argument function whose result depends only on the actionId fixed at construction. Id 1
 * returns the LicensePlateManagement serializer and id 2 calls the Android Auto
 * rating-notification bus factory. Every other id, including values not listed, returns Unit.
 */
package quaradex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus;
import nl.talririx.parking.domain.navigation.ParkingDestinations;

public final class DeferredAction implements Function0 {
    public final int actionId;

    public DeferredAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return ParkingDestinations.LicensePlateManagement.INSTANCE.serializer();
            }
            case 2: {
                // The bus factory is called on every invoke; nothing is cached here.
                return AndroidAutoEventBus.createAndroidAutoWantsNotificationForRatingReportBus();
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
