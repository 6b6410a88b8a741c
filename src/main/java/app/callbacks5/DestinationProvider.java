/*
 * Returns one of several values chosen by the case index fixed at construction, serving as the
 * initializer that a kotlin Lazy runs on first access. Case 0 builds the serializer for the
 * activate-phone-number route. Cases 1 to 3 forward to factory methods on other classes, and index
 * 4 or any other value returns Unit.
 */
package app.callbacks5;

import java.lang.annotation.Annotation;

import nl.talririx.fmcore.models.eventbuses.RoadInfoBus;
import nl.talririx.models.eventbuses.MelsaVikBus;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

public final class DestinationProvider implements Function0 {
    public final int caseIndex;

    public DestinationProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex){
            case 0: {
                // The object serializer pairs a serial name with the single instance it returns
                // when decoding, and it is given an empty annotation array.
                return new ObjectSerializer<>("nl.talririx.features.common4411.norsavex.navigation.NorsavexNavigationScreens.ActivatePhoneNumber",
                        NorsavexDestination.ActivatePhoneNumberDestination.INSTANCE,
                        new Annotation[0]
                );
            }
            case 1: {
                return ParkingSubDestinations.Home.createObjectSerializer();
            }
            case 2: {
                return RoadInfoBus.createMaxSpeedBus();
            }
            case 3: {
                return MelsaVikBus.createMelsaVikStateBus();
            }
            case 4: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
