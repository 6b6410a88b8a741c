/*
 * Produces one value per invoke from the branch fixed by the constructor's int: a tracker helper
 * result, a destination serializer, a new SpeedTracker, an object serializer, or one of two event
 * buses.
 */
package androidx.room;

import java.lang.annotation.Annotation;

import kotlin.Unit;

import app.callbacks5.NorsavexDestination;
import nl.talririx.fmcore.models.eventbuses.RouteBus;
import nl.talririx.models.eventbuses.MelsaVikBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;
import nl.talririx.views.DynamicMaxSpeedWidgetView;

import serializers.ComposableDestination;

import speed.SpeedTracker;

import kotlin.jvm.functions.Function0;

/**
 * Same int-picked layout; case 2 and every value above 6 return Unit.INSTANCE.
 */
public final class t_2 implements Function0 {
    public final int a;

    public t_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TriggerBasedInvalidationTracker.a();
            case 1:
                // Builds a ComposableDestination from the serial name string and the
                // ReportDestination singleton, passing an empty annotation array.
                return new ComposableDestination<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateSelectLicensePlate", NorsavexDestination.ReportDestination.INSTANCE, new Annotation[0]);
            case 2:
                return Unit.INSTANCE;
            case 3:
                int i = DynamicMaxSpeedWidgetView.DEFAULT_VALUE;
                // Returns a new SpeedTracker on each call, so callers never share tracker state
                // through this callback.
                return new SpeedTracker();
            case 4:
                return ParkingSubDestinations.Onboarding.createObjectSerializer();
            case 5:
                return RouteBus.createUpdatedBus();
            case 6:
                return MelsaVikBus.createTalneLioBus();
            default:
                return Unit.INSTANCE;
        }
    }
}
