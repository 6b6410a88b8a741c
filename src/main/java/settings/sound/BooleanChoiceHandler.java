/*
 * Routes a boolean choice: when enabled was true at construction, the received value goes to
 * onConfirm; otherwise the value is dropped and onCancel runs instead.
 */
package settings.sound;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanChoiceHandler implements Function1 {
    public final boolean enabled;
    public final Function1 onConfirm;
    public final Function0 onCancel;

    public BooleanChoiceHandler(boolean enabled, Function1 onConfirm, Function0 onCancel) {
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; any other type throws ClassCastException before either
        // callback runs.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        if (this.enabled) {
            this.onConfirm.invoke(Boolean.valueOf(zBooleanValue));
        } else {
            this.onCancel.invoke();
        }
        return Unit.INSTANCE;
    }
}
