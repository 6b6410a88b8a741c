/*
 * Supplier whose invoke returns a value chosen by kind. Kinds 0, 5 and 6 return Unit, and kinds 1
 * and 2 return serializers. Kinds 3 and 4 and any other kind return a new EventBus.
 */
package norsavex;

import kotlinx.serialization.internal.ObjectSerializer;

import app.navigation3.OnboardingDestination;

import app.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import nl.talririx.fmcore.models.eventbuses.HypervisorBus;
import nl.talririx.models.eventbuses.DestinationSelectBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class NavigationBusSupplier implements Function0<Object> {

    public final int kind;
    public NavigationBusSupplier(int initialKind) {
        this.kind = initialKind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;

            case 1:
                return  ParkingSubDestinations.ActivateAddLicensePlate.INSTANCE.serializer();

            // Builds a new ObjectSerializer for the OnboardingDestination.ProPurchase singleton,
            // with no annotations, on each call.
            case 2:
                return new ObjectSerializer<>("nl.talririx.features.onboarding.composables.navigation.OnboardingDestinations.ProPurchase",
                        OnboardingDestination.ProPurchase.INSTANCE, new Annotation[0]);

            case 3:
                return new EventBus<>("BusETAChanged", 0);

            case 4:
                return new EventBus<>("DestinationSelectBus", 1);

            case 5:
                return Unit.INSTANCE;

            case 6:
               return Unit.INSTANCE;

            // Any kind outside 0 to 6, such as 7 or -1, reaches this branch and gets a new bus on
            // each call.
            default:
                return new EventBus<>("Location250M", 0);


        }
    }
}
