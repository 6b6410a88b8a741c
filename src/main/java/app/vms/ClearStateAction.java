/*
 * No-argument callback that writes into a Compose MutableState: variant 0 sets it to true, any
 * other variant sets it to the empty string, and both return Unit.
 */
package app.vms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
    // Selects which of the two lambdas sharing this class runs
    public final int variant;
    public final MutableState $state$delegate;

    public ClearStateAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Object value;
        // The value type is not checked here, so variant 0 must be paired with a Boolean state and
        // other variants with a String state.
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.$state$delegate;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.$state$delegate;
                value = "";
                mutableState2.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
