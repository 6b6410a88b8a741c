package listitem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Action that sends a boolean to onValueChange and ignores any other input.
 */
public final class DualFlagAction implements Function0 {
    public final boolean enabled;
    public final boolean flag;
    public final Function1 onValueChange;
    public final boolean selected;

    public DualFlagAction(Function1 onValueChange, boolean enabled, boolean selected, boolean flag) {
        this.enabled = enabled;
        this.selected = selected;
        this.onValueChange = onValueChange;
        this.flag = flag;
    }

    /**
     * The inverse of flag is sent only when enabled and selected are both true. For example,
     * enabled=true, selected=false and flag=true sends true. A null callback means nothing
     * happens.
     */
    @Override
    public final Object invoke() {
        if (this.enabled && this.selected) {
            Function1 function1 = this.onValueChange;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(!this.flag));
            }
        } else {
            Function1 function12 = this.onValueChange;
            if (function12 != null) {
                function12.invoke(Boolean.valueOf(this.flag));
            }
        }
        return Unit.INSTANCE;
    }
}
