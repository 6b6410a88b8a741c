package yv;

import kotlin.jvm.functions.Function0;

import nl.talririx.views.alerts.v2.map.AlertViewFactory;
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;

/**
 * Lazy initialisers R8 merged into one class; {@code kind} picks the body. Kind 1: the third alert
 * slot of the map's active-alert column, the factory's view of type 2.
 */
public final class LayoutInitializer implements Function0<Object> {
    public final Object target;
    public final int kind;

    public LayoutInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return new AlertViewFactory(2, target).invoke();
        }
        throw new IllegalStateException("LayoutInitializer kind " + kind + " is created nowhere");
    }
}
