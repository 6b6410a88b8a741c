/*
 * Handles two kinds of event. Kind 0 toggles the boolean in state and publishes the new value to
 * FeatureFlags.flagL; any other kind saves the IntSize passed in as the new state value.
 */
package about;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import app.car.callbacks.FeatureFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FlagToggleLambdaL implements Function1 {
    public final int kind;
    public final MutableState state;

    public FlagToggleLambdaL(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public Object invoke(Object o) {
        switch(kind){
            case 0:
                ((Boolean)o).booleanValue();
                // Only the current state decides the outcome: it is read, negated and written
                // back, so a stored false becomes true.
                state.setValue(!((Boolean)state.getValue()));
                FeatureFlags.flagL = (Boolean) state.getValue();
                return Unit.INSTANCE;
            default:
                Object it = (IntSize) o;
                state.setValue(it);
                return Unit.INSTANCE;
        }
    }
}
