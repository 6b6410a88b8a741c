/*
 * Returns one value per selector, fixed at construction: a serializer for TutorialDestination, one
 * from ParkingSubDestinations, or one of two event buses from factory calls. The remaining
 * selectors yield Unit.
 */
package app.callbacks5;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import nl.talririx.fmcore.models.eventbuses.StatisticsBus;
import nl.talririx.models.eventbuses.UrlInterceptorBusKt;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class CoreDestinationSupplier implements Function0 {

    /**
     * Any value other than 0 to 3 returns Unit, including the explicit case 4.
     */
    public final int selector;

    public CoreDestinationSupplier(int i) {

        selector = i;
    }

    @Override
    public final Object invoke() {

        switch (selector) {
            case 0:
                // Each call builds a fresh ObjectSerializer whose serial name is the given string,
                // paired with TutorialDestination.INSTANCE.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.AddLicensePlate", NorsavexDestination.TutorialDestination.INSTANCE, new Annotation[0]);
            case 1:
                return ParkingSubDestinations.SelectedPaymentMethod.createObjectSerializer();
            case 2:
                return StatisticsBus.createSprintChangedBus();
            case 3:
                return UrlInterceptorBusKt.createUrlTermsClickedBus();
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
