package sheets;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.views.parking.ParkingMapLayout;

/** Bus handlers R8 merged into one class; {@code kind} picks the body. Kind 24: the map's parking layout keeps the latest real-time location. */
public final class AlertedReportsConsumer implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public AlertedReportsConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 24) {
            ((ParkingMapLayout) target).location = (Location) value;
        }
        return Unit.INSTANCE;
    }
}
