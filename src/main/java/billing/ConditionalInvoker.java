/*
 * Runs actions chosen by a response code. For codes -1, 1, 3 and 12, onSpecial runs first and then
 * onDefault. For any other code, only onDefault runs. The result is always Unit.
 */
package billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    public final Integer code;
    public final Function0 onSpecial;
    public final Function0 onDefault;

    public ConditionalInvoker(Integer code, Function0 onSpecial, Function0 onDefault) {
        this.code = code;
        this.onSpecial = onSpecial;
        this.onDefault = onDefault;
    }

    @Override
    public final Object invoke() {
        // Unboxing a null code throws a NullPointerException before either action runs.
        int codeValue = this.code;
        Function0 action;
        if (codeValue == -1 || codeValue == 1 || codeValue == 3 || codeValue == 12) {
            action = this.onSpecial;
            action.invoke();
            action = this.onDefault;
            action.invoke();
        } else {
            action = this.onDefault;
            action.invoke();
        }

        return Unit.INSTANCE;
    }
}
