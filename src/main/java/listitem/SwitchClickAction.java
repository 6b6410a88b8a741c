/*
 * Click action for a switch list item. When both enabled and toggleable, it flips the checked
 * state and then reports the new value. Otherwise it runs the fallback and leaves the state as it
 * was.
 */
package listitem;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchClickAction implements Function0 {
    public final boolean enabled;
    public final boolean toggleable;
    public final Function1 onToggle;
    public final Function0 onFallback;
    public final MutableState checkedState;

    public SwitchClickAction(boolean enabled, boolean toggleable, Function1 onToggle, Function0 onFallback, MutableState checkedState) {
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
            // The flip happens before the callback, so onToggle sees the updated value. For
            // example, false becomes true and onToggle receives true. The state must hold a
            // non-null Boolean.
            state.setValue(!(Boolean) state.getValue());
            Function1 toggle = onToggle;
            if (toggle != null) {
                Boolean newValue = (Boolean) state.getValue();
                newValue.getClass();
                toggle.invoke(newValue);
            }
        } else {
            // Reached when either flag is false, for example a disabled switch. A null fallback
            // makes the click do nothing.
            Function0 fallback = onFallback;
            if (fallback != null) {
                fallback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
