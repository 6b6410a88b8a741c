/*
 * Click action that reports a boolean to onValueChange and may then dismiss. The value sent is the
 * inverse of flag only when checked is true, enabled is false and selected is true. In every other
 * case flag is sent as it is.
 */
package listitem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConditionalDismissAction implements Function0 {
    public final boolean checked;
    public final boolean enabled;
    public final boolean flag;
    public final Function0 onDismiss;
    public final Function1 onValueChange;
    public final boolean selected;

    public ConditionalDismissAction(boolean checked, boolean enabled, boolean selected, Function1 onValueChange, boolean flag, Function0 onDismiss) {
        this.checked = checked;
        this.enabled = enabled;
        this.selected = selected;
        this.onValueChange = onValueChange;
        this.flag = flag;
        this.onDismiss = onDismiss;
    }

    /**
     * Example: with checked=true, enabled=false, selected=true and flag=false, onValueChange
     * receives true and onDismiss is not called. With checked=false, flag is sent unchanged and
     * onDismiss then runs. A null callback is skipped.
     */
    @Override
    public final Object invoke() {
        if (this.checked && !this.enabled && this.selected) {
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
        if (!this.checked) {
            Function0 function0 = this.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
