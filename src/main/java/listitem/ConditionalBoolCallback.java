/*
 * Bool callback that ignores the incoming value, apart from requiring a non-null Boolean, and
 * forwards a fixed value, or its negation.
 */
package listitem;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConditionalBoolCallback implements Function1 {
    public final boolean allowInvert;
    public final boolean locked;
    public final boolean requiresConfirm;
    public final Function1 callback;
    public final boolean value;

    public ConditionalBoolCallback(Function1 callback, boolean allowInvert, boolean locked,
                                   boolean requiresConfirm, boolean value) {
        this.allowInvert = allowInvert;
        this.locked = locked;
        this.requiresConfirm = requiresConfirm;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        // Negates only when all three flags allow it. For example, value true with allowInvert,
        // requiresConfirm and not locked sends false, while locked sends true.
        if (allowInvert && !locked && requiresConfirm) {
            if (callback != null) {
                callback.invoke(!value);
            }
        } else if (callback != null) {
            callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
