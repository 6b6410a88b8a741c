/*
 * Returns a value chosen by the classId given at construction. Id 1 yields the serializer from
 * LicensePlateManagementDestinations.Main, and id 3 yields the user-logged-out bus from
 * AccountBus. Every other id, including ones outside 0 to 6, yields Unit.
 */
package settings.advanced;

import nl.talririx.fmcore.models.eventbuses.AccountBus;
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DestinationProvider implements Function0 {
    public final int classId;

    public DestinationProvider(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return LicensePlateManagementDestinations.Main.createSerializer();
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return AccountBus.getUserLoggedOutBus();
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 6: {
                return Unit.INSTANCE;
            }
            // Negative ids and ids above 6 land here and behave like the Unit cases 0, 2, 4, 5 and
            // 6.
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
