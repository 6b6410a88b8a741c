/*
 * Supplier whose invoke returns a value chosen by kind. Kinds 0, 4, 6 and 7 return Unit, and kinds
 * 1 and 2 return serializers. Kinds 3 and 5 and any other kind return a new EventBus.
 */
package norsavex;

import kotlinx.serialization.internal.ObjectSerializer;

import app.navigation3.OnboardingDestination;

import app.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import nl.talririx.fmcore.models.eventbuses.InformationPriotitybusKt;
import nl.talririx.models.eventbuses.GoogleSignInBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class EventBusSupplier implements Function0 {
    public EventBusSupplier(int kind) {
        this.kind = kind;
    }

    public final int kind;
    @Override
    public final Object invoke() {

        final int switching = kind;
        switch (switching) {

            case 0:
                return Unit.INSTANCE;

            case 1:
                return ParkingSubDestinations.ActivateComplete.INSTANCE.serializer();

            // Builds a new ObjectSerializer for the OnboardingDestination.Register singleton on
            // each call.
            case 2:
                return new ObjectSerializer<>("nl.talririx.features.onboarding.composables.navigation.OnboardingDestinations.Register",
                        OnboardingDestination.Register.INSTANCE, new Annotation[0]);

            // Each call constructs a separate EventBus instance rather than returning a shared
            // one.
            case 3:
                return new EventBus<>("busInformationPriority", 1);
            case 4:
                return Unit.INSTANCE;
            case 5:
                return new EventBus<>("GoogleSignIn", 1);

            case 6:
                return Unit.INSTANCE;

            case 7: return Unit.INSTANCE;

            // Any kind outside 0 to 7, including negatives, reaches this branch.
            default:
                return new EventBus<>("LocationRealTimeInterpolated", 0);
        }
    }
}
