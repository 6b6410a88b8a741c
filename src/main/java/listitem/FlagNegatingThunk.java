/*
 * No-argument action that sends the inverse of the stored flag to callback, or does nothing when
 * callback is null.
 */
package listitem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FlagNegatingThunk implements Function0 {
    public final Function1 callback;
    public final boolean flag;

    public FlagNegatingThunk(Function1 callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * The result does not change between runs, because flag is final. For example, flag=false
     * sends true each time.
     */
    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(!this.flag));
        }
        return Unit.INSTANCE;
    }
}
