/*
 * Click action that flips a captured expanded flag, writes the result into a Compose MutableState
 * and then reports it to onChanged.
 */
package app.report.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0<Unit> {

    public final boolean expanded;
    public final Function1 onChanged;
    public final MutableState state;

    public ToggleAction(boolean expanded, Function1 onChanged, MutableState state) {
        this.expanded = expanded;
        this.onChanged = onChanged;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        // The flip uses the captured expanded value, not the state's current value, so repeated
        // calls on one instance always write the same result.
        boolean next = !expanded;
        state.setValue(next);
        onChanged.invoke(next);
        return Unit.INSTANCE;
    }
}
