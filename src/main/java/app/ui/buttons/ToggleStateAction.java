/*
 * Click handler that first reports the negation of the current checked state through onChecked.
 * Then, only when notifyOnToggle is set, it flips both the checked and the expanded states.
 */
package app.ui.buttons;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleStateAction implements Function0 {
    public final MutableState checkedState;
    public final MutableState expandedState;
    public final Function1 onChecked;
    public final boolean notifyOnToggle;

    public ToggleStateAction(Function1 onChecked, boolean notifyOnToggle, MutableState checkedState, MutableState expandedState) {
        this.onChecked = onChecked;
        this.notifyOnToggle = notifyOnToggle;
        this.checkedState = checkedState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        // This runs before any state change. For example, when checked is false it passes true,
        // and with notifyOnToggle set, checked then becomes true as well.
        onChecked.invoke(!((Boolean)checkedState.getValue()));
        if (notifyOnToggle) {
            checkedState.setValue(!((Boolean)checkedState.getValue()));
            expandedState.setValue(!((Boolean)expandedState.getValue()));
        }
        return Unit.INSTANCE;
    }
}
