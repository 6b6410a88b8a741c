/*
 * Wraps one callback as a no-argument function that runs it once and returns Unit.
 */
package app.dialogs3;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Invokes the wrapped callback.
 */
public final              class CallbackSequence implements Function0 {
    public final int kind;

    public CallbackSequence(final Function0 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public final Function0 callback;

    @Override
    public final Object invoke() {
        // Both branches call the callback the same way, so kind does not change the outcome. A
        // null callback throws here.
        switch (kind) {
            case 0: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
