/*
 * Turns a boolean Compose MutableState into a no-argument action. Each call writes a new Boolean
 * into the state, and the variant decides which one.
 */
package app.reports.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateAction implements Function0 {
    // 0 sets the state to true, any other value toggles it
    public final int variant;
    public final MutableState state;

    public MutableStateAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                MutableState mutableState = this.state;
                // Reads the current value as a Boolean and writes its negation, so false becomes
                // true and true becomes false; a null or non-Boolean value makes the cast or
                // unboxing throw.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
