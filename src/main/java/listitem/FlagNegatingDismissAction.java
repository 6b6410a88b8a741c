/*
 * Action that sends the inverse of flag to onValueChange and then calls onDismiss unless
 * skipDismiss is set.
 */
package listitem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FlagNegatingDismissAction implements Function0 {
    public final boolean flag;
    public final Function1 onValueChange;
    public final boolean skipDismiss;
    public final Function0 onDismiss;

    public FlagNegatingDismissAction(Function1 onValueChange, boolean flag, boolean skipDismiss, Function0 onDismiss) {
        this.onValueChange = onValueChange;
        this.flag = flag;
        this.skipDismiss = skipDismiss;
        this.onDismiss = onDismiss;
    }

    /**
     * The value is reported before the dismiss, so onValueChange runs first. Example: flag=true
     * and skipDismiss=false sends false and then dismisses. Either callback is skipped when it is
     * null.
     */
    @Override
    public final Object invoke() {
        Function1 function1 = this.onValueChange;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(!this.flag));
        }
        if (!this.skipDismiss) {
            Function0 function0 = this.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
