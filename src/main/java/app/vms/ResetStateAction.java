/*
 * No-argument callback that resets a Compose MutableState: variant 0 writes false, any other
 * variant writes null, and both return Unit.
 */
package app.vms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    // Selects which of the two lambdas sharing this class runs
    public final int variant;
    public final MutableState $state$delegate;

    public ResetStateAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Object value;
        // Variant 0 expects a Boolean state; the other variant needs a state of a nullable type,
        // because it stores null.
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.$state$delegate;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.$state$delegate;
                value = null;
                mutableState2.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
