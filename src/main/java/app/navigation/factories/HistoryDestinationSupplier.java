/*
 * Zero-argument function picking its result by the fixed id: 0 yields the
 * ParkingDestinations.History serializer, 2 the Android Auto service-active bus and 5 a Handler.
 * All other ids give Unit.INSTANCE.
 */
package app.navigation.factories;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus;
import nl.talririx.parking.domain.navigation.ParkingDestinations;

public final class HistoryDestinationSupplier implements Function0 {
    public final int id;

    public HistoryDestinationSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ParkingDestinations.History.INSTANCE.serializer();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return AndroidAutoEventBus.createAndroidAutoServiceActiveBus();
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                // Builds a new Handler on every call, bound to the main thread's Looper, so work
                // posted to it runs on the main thread.
                return new Handler(Looper.getMainLooper());
            default:
                return Unit.INSTANCE;
        }
    }
}
