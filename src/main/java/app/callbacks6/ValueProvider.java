/*
 * Supplies a value chosen by the providerType given at construction, as a Kotlin Function0. Type 0
 * gives a new SpeedTracker, 1 the serializer for the onboarding parking destination, 3 the bus
 * returned by createAndroidAutoInvalidateBus, and every other value Unit.
 */
package app.callbacks6;

import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus;
import nl.talririx.parking.domain.navigation.ParkingDestinations;
import nl.talririx.views.StaticMaxSpeedWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import speed.SpeedTracker;

public final class ValueProvider implements Function0<Object> {
    public final int providerType;

    public ValueProvider(int type) {
        this.providerType = type;
    }

    @Override
    public final Object invoke() {

        switch(this.providerType) {
            case 0:
                // A new tracker is built on every invoke, so each caller gets its own instance.
                return new SpeedTracker();
            case 1:
                return ParkingDestinations.Onboarding.INSTANCE.serializer();
            case 2:
                return Unit.INSTANCE;
            case 3:
                return AndroidAutoEventBus.createAndroidAutoInvalidateBus();
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            // Unknown types fall through to Unit, the same result as types 2 and 4 to 7.
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
