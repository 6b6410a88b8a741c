/*
 * Invokes the wrapped no-argument callback and returns Unit. kind chooses a switch branch, and
 * both branches call the same stored function, so the visible effect is the same for any kind.
 */
package app.lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CallbackDelegate implements Function0 {
    public final int kind;
    public final Function0 function0;

    public CallbackDelegate(Function0 function0, int n) {
        this.kind = n;
        this.function0 = function0;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function0 onBack = this.function0;
                onBack.invoke();
                return Unit.INSTANCE;
            }
            default: {
                Function0 onBack = this.function0;
                onBack.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
