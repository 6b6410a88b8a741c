/*
 * Action on one MutableState: kind 0 clears it to null, and any other kind flips the Boolean it
 * holds.
 */
package app.callbacks5;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ToggleStateAction(MutableState state,int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0: {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState = state;
                // The cast and unboxing throw if the state holds null or a non-Boolean, so a state
                // used with the toggle kinds must start with a Boolean.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
        }
    }
}
