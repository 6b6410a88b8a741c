/*
 * One-argument callback that ignores its input and sends the inverse of the stored flag to
 * callback. A null callback is skipped.
 */
package listitem;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FlagNegatingListener implements Function1 {
    public final Function1 callback;
    public final boolean flag;

    public FlagNegatingListener(Function1 callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * Unboxing the argument makes a null or non-Boolean input throw before the callback runs.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(!this.flag));
        }
        return Unit.INSTANCE;
    }
}
