/*
 * Zero-argument function whose result is chosen by the id fixed at construction. Id 0 gives the
 * serializer for ParkingEntrySource.FromHint, and ids 1 and 3 call the alerted-reports and
 * device-events bus factories. Every other id returns Unit.INSTANCE.
 */
package app.navigation.factories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.eventbuses.AppNotificationBus;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.parking.domain.navigation.ParkingEntrySource;

public final class EntrySourceSupplier implements Function0 {
    public final int id;

    public EntrySourceSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Each invoke re-runs the chosen call; nothing is cached between calls.
        switch (this.id) {
            case 0:
                return ParkingEntrySource.FromHint.INSTANCE.serializer();
            case 1:
                return AppNotificationBus.createAlertedReportsBus();
            case 2:
                return Unit.INSTANCE;
            case 3:
                return ConnectedDeviceBusKt.createDeviceEventsBus();
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
