package sheets;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.models.data.PopupMovementState;
import nl.talririx.models.enums.State;
import nl.talririx.views.BaseDrivingModeView;
import nl.talririx.views.parking.ParkingMapLayout;

/** Bus handlers R8 merged into one class; {@code kind} picks the body. Kind 24: the map's parking layout keeps the latest real-time location. Kind 5: an information popup's movement slides the driving-mode panels out (it comes up) or in (it slides down). */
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
        } else if (kind == 5) {
            // An information popup coming up from below moves the driving-mode panels out of its
            // way; they come back as it slides down.
            BaseDrivingModeView drivingModeView = (BaseDrivingModeView) target;
            State state = ((PopupMovementState) value).getState();
            if (state == State.BEFORE_SHOWING || state == State.SLIDING_UP) {
                drivingModeView.slideOut();
            } else if (state == State.SLIDING_DOWN) {
                drivingModeView.slideIn();
            }
        }
        return Unit.INSTANCE;
    }
}
