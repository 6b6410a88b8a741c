/*
 * Wraps a no-argument callback as a Function0 that returns Unit in place of the callback's own
 * value.
 */
package settings.advanced;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackAdapter implements Function0 {
    public final Function0 callback;
    public final int kind;

    public UnitCallbackAdapter(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // All four branches run the callback the same way, so kind has no effect on the outcome.
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
