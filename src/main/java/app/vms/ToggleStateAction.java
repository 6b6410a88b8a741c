/*
 * No-argument callback over a Boolean MutableState: variant 0 sets it to false, any other variant
 * flips the current value, and both return Unit.
 */
package app.vms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    // Selects which of the two lambdas sharing this class runs
    public final int variant;
    public final MutableState $state$delegate;

    public ToggleStateAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.$state$delegate;
        switch (this.variant) {
            case 0:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            default:
                // Unboxing throws if the state holds null or a value that is not a Boolean, so
                // this variant needs a state that always holds a Boolean.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                return Unit.INSTANCE;
        }
    }
}
