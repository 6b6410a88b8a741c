package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.models.enums.RouteStates;
import nl.talririx.fmcore.models.eventbuses.RouteEvent;
import nl.talririx.views.parking.ParkingMapLayout;

/**
 * Bus handlers R8 merged into one class; {@code kind} picks the body. Kind 12: a route event tells
 * the map's parking layout whether a route is active (any state but stopped or reached) and
 * refreshes its views.
 */
public final class AlertSubscriber implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public AlertSubscriber(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 12) {
            ParkingMapLayout layout = (ParkingMapLayout) target;
            int state = ((RouteEvent) value).getRouteState();
            layout.hasActiveRoute = state != RouteStates.STOPPED && state != RouteStates.STOPPED_NOT_LOADED && state != RouteStates.REACHED;
            layout.updateViewOrButton();
        }
        return Unit.INSTANCE;
    }
}
