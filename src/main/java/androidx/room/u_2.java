package androidx.room;

import java.lang.annotation.Annotation;

import kotlin.Unit;

import app.callbacks5.NorsavexDestination;
import nl.talririx.fmcore.models.eventbuses.RouteBus;
import nl.talririx.models.eventbuses.SearchTextBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.jvm.functions.Function0;

/**
 * Values 0, 1 and 6 onward all return Unit.INSTANCE, so only 2, 3, 4 and 5 do distinct work. Kind 0
 * was Room's own TriggerBasedInvalidationTracker lambda (the library's copy runs); nothing
 * constructs kind 0, so it falls to the default.
 */
public final class u_2 implements Function0 {
    public final int kind;

    public u_2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return Unit.INSTANCE;
            case 2:
                // The string names the object passed with it and must change with it if that
                // object is renamed.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateSelectedPaymentMethod", NorsavexDestination.ConfirmDestination.INSTANCE, new Annotation[0]);
            case 3:
                return ParkingSubDestinations.PaymentMethod.INSTANCE.serializer();
            case 4:
                return RouteBus.createAlternativeRoutesBus();
            case 5:
                return SearchTextBus.createSearchTextBus();
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
