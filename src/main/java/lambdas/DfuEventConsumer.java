package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.views.parking.ParkingMapLayout;

/** Bus handlers R8 merged into one class; {@code kind} picks the body. Kind 15: a parking update sets the map layout's active session and refreshes its views. */
public final class DfuEventConsumer implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public DfuEventConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 15) {
            ParkingMapLayout layout = (ParkingMapLayout) target;
            layout.activeSession = ((Parking4411Update) value).getActiveParkingSession();
            layout.updateViewOrButton();
        }
        return Unit.INSTANCE;
    }
}
