/*
 * Adapts a Function0 so that invoking it runs the wrapped callback once and returns Unit. Both
 * switch branches do the same thing, so mode does not change the outcome.
 */
package smiley;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CallbackWrapper implements Function0 {
    public final int mode;
    public final Function0 callback;

    public CallbackWrapper(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                callback.invoke();
                return Unit.INSTANCE;
            default:
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
