/*
 * Zero-argument function returning, by its fixed id, the ParkingEntrySource.InsideZone serializer
 * (0), the early-warning notification bus (2), a GasStationPopup EventBus (3) or the device
 * battery-status bus (5). Ids 1, 4, 6 and any other value give Unit.INSTANCE.
 */
package app.navigation.factories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.eventbuses.AppNotificationBus;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.parking.domain.navigation.ParkingEntrySource;

import app.eventbus.EventBus;

public final class InsideZoneSupplier implements Function0 {
    public final int id;

    public InsideZoneSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ParkingEntrySource.InsideZone.INSTANCE.serializer();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return AppNotificationBus.createEarlyWarningNotificationBus();
            case 3:
                // A new EventBus named GasStationPopup is created on each call, so two invocations
                // never share one instance.
                return new EventBus<>("GasStationPopup", 0);
            case 4:
                return Unit.INSTANCE;
            case 5:
                return ConnectedDeviceBusKt.createDeviceBatteryStatusBus();
            case 6:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
