/*
 * Click handler that, while expanded, flips two shared boolean states and reports the result
 * through onConfirm, and otherwise only calls onDismiss. The expanded flag is fixed when the
 * action is built, so the branch taken does not follow later changes to the expanded state.
 */
package app.ui.buttons;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpandToggleAction implements Function0 {

    public final boolean expanded;
    public final Function2 onConfirm;
    public final List options;
    public final Function0 onDismiss;
    public final MutableState firstToggle;
    public final MutableState secondToggle;

    public ExpandToggleAction(boolean expanded, Function2 onConfirm, List options, Function0 onDismiss, MutableState firstToggle, MutableState secondToggle) {
        this.expanded = expanded;
        this.onConfirm = onConfirm;
        this.options = options;
        this.onDismiss = onDismiss;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
    }

    @Override
    public final Object invoke() {
        if(expanded) {
            // Both toggles flip together, so toggles that start equal stay equal; for example,
            // false and false both become true, and onConfirm then receives true with the first
            // option.
            firstToggle.setValue(!((Boolean) firstToggle.getValue()));
            secondToggle.setValue(!((Boolean) secondToggle.getValue()));
            // Reports the options only while at least one toggle is on
            if(((Boolean) firstToggle.getValue()) || ((Boolean) secondToggle.getValue())) {
                // Throws if options is empty, because first has no element to return.
                onConfirm.invoke(true, CollectionsKt.first(options));
            } else {
                onConfirm.invoke(false, "");
            }
        } else {
            Function0 onDismiss = this.onDismiss;
            if (onDismiss != null) {onDismiss.invoke();}
        }
        return Unit.INSTANCE;
    }
}
