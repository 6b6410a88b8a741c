/*
 * Supplier whose invoke returns a value chosen by kind. Kinds 0, 2 and 4 and any kind outside 0 to
 * 8 return Unit, and kinds 1 and 3 return serializers. Kinds 5 to 7 return buses from factory
 * calls, and kind 8 throws.
 */
package norsavex;

import app.callbacks5.NorsavexDestination;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import nl.talririx.fmcore.models.eventbuses.RoadClosureValidationBus;
import nl.talririx.lba.bus.LBABus;
import nl.talririx.models.eventbuses.ReportedBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class NavigationEventSupplier implements Function0 {

    public NavigationEventSupplier(int initialKind) {
        this.kind = initialKind;
    }

    public final int kind;
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // The serializer wraps the NorsavexDestination.SettingsDestination singleton under
                // the serial name given here, with no annotations.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivateComplete",
                        NorsavexDestination.SettingsDestination.INSTANCE, new Annotation[0]);

            case 2:
                return Unit.INSTANCE;

            case 3:
                return  ParkingSubDestinations.ActivateSelectedPaymentMethod.INSTANCE.serializer();
            case 4:
                return Unit.INSTANCE;

            case 5:
                return LBABus.createLBABus();

            case 6:
                return RoadClosureValidationBus.createRoadClosureValidationBus();
            case 7:
                return ReportedBus.createUserReportedBus();

            // Kind 8 never returns a value; it throws IllegalStateException on every call.
            case 8:
                throw (new IllegalStateException ("No dimensions provided"));

        }

        // Reached only by kinds outside 0 to 8, such as 9 or -1.
        return Unit.INSTANCE;
    }
}
