package mv;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;

/**
 * Bus handlers R8 merged into one class; {@code kind} picks the body. Kind 11: the map alert
 * view's vertical offset moves the active-alert column with it.
 */
public final class BusClickListener implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public BusClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 11) {
            ((MapActivateAlertContainerView) target).setTranslationY((Float) value);
        }
        return Unit.INSTANCE;
    }
}
