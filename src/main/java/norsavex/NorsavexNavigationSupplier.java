/*
 * Supplier whose invoke returns a value chosen by kind. Kinds 1 and 2 return serializers, and
 * kinds 4 and 6 return buses from factory calls. Kinds 0, 3, 5 and 7 and any other kind return
 * Unit.
 */
package norsavex;

import app.callbacks5.NorsavexDestination;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import nl.talririx.fmcore.models.eventbuses.NavigationInstructionVisibilityBusKt;
import nl.talririx.models.eventbuses.MainDrawerBusKt;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class NorsavexNavigationSupplier implements Function0 {

    public NorsavexNavigationSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Fixed at construction; picks the branch that invoke takes.
     */
    public final int kind;
    @Override
    public final Object invoke() {

            switch (kind) {
                case 0:
                    return Unit.INSTANCE;
                case 1:
                // The serializer wraps the NorsavexDestination.OverviewDestination singleton under
                // the serial name given here, with no annotations, and is rebuilt on each call.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateAcceptTerms",
                        NorsavexDestination.OverviewDestination.INSTANCE, new Annotation[0]);
            case 2:
                return ParkingSubDestinations.ActivatePaymentMethod.INSTANCE.serializer();

                case 3:
                    return Unit.INSTANCE;

                case 4:
                return NavigationInstructionVisibilityBusKt.createNavigationInstructionVisibilityBus();

                case 5:
                    return  Unit.INSTANCE;

                case 6:
                    return MainDrawerBusKt.createMainDrawerBus();
                case 7:
                    return Unit.INSTANCE;
                // Kinds outside 0 to 7 get Unit, the same as kind 7.
                default:
                    return Unit.INSTANCE;
            }

    }
}
