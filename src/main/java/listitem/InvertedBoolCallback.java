package listitem;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Bool callback that ignores its incoming value. It always forwards the negation of the fixed
 * inverted flag, so inverted false sends true every time.
 */
public final class InvertedBoolCallback implements Function1 {
    public final Function1 onValueChange;
    public final boolean inverted;

    public InvertedBoolCallback(Function1 onValueChange, boolean inverted) {
        this.onValueChange = onValueChange;
        this.inverted = inverted;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        Function1 cb = onValueChange;
        // A null listener makes the call a no-op, but the input must still be a non-null Boolean.
        if (cb != null) {
            cb.invoke(!inverted);
        }
        return Unit.INSTANCE;
    }
}
