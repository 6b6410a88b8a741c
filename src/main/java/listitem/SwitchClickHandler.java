/*
 * Click handler for a switch row that toggles a shared MutableState. It flips the state and
 * notifies onToggle only when the row is both enabled and toggleable. In every other case it calls
 * onFallback instead.
 */
package listitem;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchClickHandler implements Function0 {
    public final boolean enabled;
    public final boolean toggleable;
    public final Function1 onToggle;
    public final Function0 onFallback;
    public final MutableState checkedState;

    public SwitchClickHandler(boolean enabled, boolean toggleable, Function1 onToggle,
                               Function0 onFallback, MutableState checkedState) {
        this.enabled = enabled;
        this.toggleable = toggleable;
        this.onToggle = onToggle;
        this.onFallback = onFallback;
        this.checkedState = checkedState;
    }

    @Override
    public final Object invoke() {
        if (enabled && toggleable) {
            MutableState state = checkedState;
            // Writing the state first means onToggle reads the value just stored. For example,
            // checked true becomes false, and onToggle is called with false.
            state.setValue(!(Boolean) state.getValue());
            Function1 toggle = onToggle;
            if (toggle != null) {
                // Re-reading from the state, rather than negating a local, keeps the callback in
                // step with what the state holds.
                Boolean newValue = (Boolean) state.getValue();
                newValue.getClass();
                toggle.invoke(newValue);
            }
        } else {
            // The checked state stays untouched here, and with no fallback the click has no
            // effect.
            Function0 fallback = onFallback;
            if (fallback != null) {
                fallback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
