package app.valsadex;

import androidx.room.coroutines.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Both variants invoke the wrapped action. */
public final class RunnableAdapter implements Function0 {
    public final int variant;
    public final a_2 action;

    public RunnableAdapter(a_2 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0 takes the default branch. Both branches return Unit no matter
        // what the action does.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
