package listitem;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Boolean consumer that forwards flag, or its inverse, to callback. The value it receives is used
 * only for the type check.
 */
public final class DualFlagConsumer implements Function1 {
    public final Function1 callback;
    public final boolean enabled;
    public final boolean flag;
    public final boolean selected;

    public DualFlagConsumer(Function1 callback, boolean enabled, boolean selected, boolean flag) {
        this.enabled = enabled;
        this.selected = selected;
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * A null or non-Boolean argument throws on the check. The inverse of flag is sent only when
     * enabled and selected are both true. A null callback is skipped.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        if (this.enabled && this.selected) {
            Function1 function1 = this.callback;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(!this.flag));
            }
        } else {
            Function1 function12 = this.callback;
            if (function12 != null) {
                function12.invoke(Boolean.valueOf(this.flag));
            }
        }
        return Unit.INSTANCE;
    }
}
