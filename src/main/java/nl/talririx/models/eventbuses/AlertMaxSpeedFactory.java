package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Li/a/d/a/j/d;", "", "invoke", "()Li/a/d/a/j/d;", "<anonymous>"}, mv = {1, 1, 15})
public final class AlertMaxSpeedFactory extends Lambda<EventBus<Boolean>> implements Function0<EventBus<Boolean>> {
    public static final AlertMaxSpeedFactory INSTANCE = new AlertMaxSpeedFactory();

    public AlertMaxSpeedFactory() {
        super(0);
    }

    @Override
    public final EventBus<Boolean> invoke() {
        return new EventBus<>("BusAlertMaxSpeed", 0);
    }
}
